/*
 * Shows a horizontal radio row for choosing what a class flag displays: a class logo, text or a
 * signal flag, each with its own icon. The chosen option's integer is written to flagKind and
 * modify is then called. Other items read flagKind to decide which colour picker to show.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.TextFormat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.components.HorizontalRadioOptionsTextIcon

@Composable
internal fun ClassFlagKindItem(
    flag: PersistentClassFlag,
    readonly: Boolean,
    modify: () -> Unit,
    flagKind: MutableState<Int>,
) {
    val flagKindInt = flagKind.value
    // The integers 0, 1 and 2 are the values stored in flagKind; ClassFlagColorItem.Content treats
    // 0 as logo and 1 as text, and shows no colour row for 2.
    val buttons = listOf(
        Triple(
            0,
            stringResource(R.string.ClassLogo),
            Icons.Default.Image,
        ),
        Triple(
            1,
            stringResource(R.string.Text),
            Icons.Default.TextFormat,
        ),
        Triple(
            2,
            stringResource(R.string.SignalFlag),
            Icons.Default.Flag,
        ),
    )
    // Like the other flag items, the options lock when either the flag or the screen is read-only.
    val selectEnabled = !flag.isReadonly && !readonly
    HorizontalRadioOptionsTextIcon(
        selected = flagKindInt,
        options = buttons,
        modifier = Modifier.padding(horizontal = 8.dp),
        enabled = selectEnabled,
    ) {
        flagKind.value = it
        modify()
    }
}
