package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import info.zenlezo.starterkit.synchronization.RaceArea

// Read-only list item showing the club of the shared race area.
internal fun sharedRaceClubField(
    sharedArea: RaceArea,
): @Composable LazyItemScope.() -> Unit = {
    OutlinedTextField(
        value = sharedArea.club,
        onValueChange = {},
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        enabled = false,
        label = { Text("Club") },
        isError = false,
        singleLine = true,
    )
}
