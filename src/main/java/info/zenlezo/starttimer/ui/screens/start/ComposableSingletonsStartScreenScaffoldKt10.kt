/*
 * Row slot body held directly as lambda18, showing the Start string in capitals by the default
 * locale's rules.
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
 * TextAlign.Center centres each line within the Text's bounds, which shows once the label wraps
 * onto two lines.
 */
@JvmField
internal val ComposableSingletonsStartScreenScaffoldKt10: @Composable RowScope.() -> Unit =
    {
        Text(stringResource(R.string.Start).uppercase(Locale.getDefault()), textAlign = TextAlign.Center)
    }
