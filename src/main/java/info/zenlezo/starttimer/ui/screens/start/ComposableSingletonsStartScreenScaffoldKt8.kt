/*
 * Row slot body held directly as lambda16, showing the Resume string in capitals with centred
 * lines.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import info.zenlezo.starttimer.R
import java.util.Locale

/**
 * Built like the Start label of lambda18: default-locale uppercasing first, then centre alignment.
 */
@JvmField
internal val ComposableSingletonsStartScreenScaffoldKt8: @Composable RowScope.() -> Unit =
    {
        Text(stringResource(R.string.Resume).uppercase(Locale.getDefault()), textAlign = TextAlign.Center)
    }
