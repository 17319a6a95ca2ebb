/*
 * Renders one lazy-list row for a shared race area: a right-aligned button that opens a dropdown
 * of the area's roles that have tokens. The class holds the area and an Android context and hands
 * them, with the filtered role-token list and one menu-open state, to SharedRaceMenu and
 * SharedRaceButtonLabel, so the menu, its items and the button label all see the same flag.
 * Clicking the button sets the flag true, and dismissing the menu sets it false.
 */
package info.zenlezo.starttimer.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.synchronization.RaceArea
import info.zenlezo.starterkit.synchronization.RaceRole

internal class SharedRaceItemContent(
    private val sharedArea: RaceArea,
    private val context: Context,
) {

    @Composable
    fun LazyItemScope.Content() {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        )
        {
            // Only roles that have a token are offered; the button opens a menu
            // listing them and is disabled when there are none
            val tokens: List<Pair<RaceRole, String?>> = RaceRole.entries
                .map { role ->
                    role to sharedArea.tokens?.get(role)
                }.filter { (_, token) ->
                    token != null
                }
            // remember keeps the flag across recompositions; without it each recomposition would
            // reset the menu to closed.
            val showMenu = remember { mutableStateOf(value = false) }
            // The dropdown and the button share this Box, so the menu is positioned relative to
            // the button.
            Box(contentAlignment = Alignment.TopStart) {
                DropdownMenu(
                    expanded = showMenu.value,
                    onDismissRequest = { showMenu.value = false }
                ) {
                    SharedRaceMenu(
                        tokens = tokens,
                        context = context,
                        area = sharedArea,
                        showMenu = showMenu
                    )
                }
                Button(
                    enabled = tokens.isNotEmpty(),
                    onClick = {
                        showMenu.value = true
                    },
                    colors = ButtonDefaults.outlinedButtonColors()
                ) {
                    SharedRaceButtonLabel(showMenu = showMenu)
                }
            }
        }

    }
}
