/*
 * Displays the selected logo string in black-weight text, or the LogoNotSelected string while the
 * shared logo state is null. Reading the state makes the text recompose whenever the logo changes.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import info.zenlezo.starttimer.R

@Suppress("UNUSED", "CAST_NEVER_SUCCEEDS", "RedundantSuppression")
internal class ClassFlagViewLogoText(
    private val logoDelegate: MutableState<String?>
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val logo = logoDelegate.value
        Text(
            text = logo ?: stringResource(id = R.string.LogoNotSelected),
            fontWeight = FontWeight.Black
        )
    }
}
