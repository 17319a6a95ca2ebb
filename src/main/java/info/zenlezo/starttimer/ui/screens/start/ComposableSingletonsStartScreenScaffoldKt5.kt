/*
 * Row slot body held directly as lambda13, showing the Stop string in capitals with centred lines.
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
 * Unlike the literal Stop of lambda11, this label comes from resources and is uppercased by
 * default-locale rules.
 */
@JvmField
internal val ComposableSingletonsStartScreenScaffoldKt5: @Composable RowScope.() -> Unit =
    {
        Text(stringResource(R.string.Stop).uppercase(Locale.getDefault()), textAlign = TextAlign.Center)
    }
