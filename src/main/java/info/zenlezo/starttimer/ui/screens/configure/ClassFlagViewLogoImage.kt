/*
 * Shows a small square image for the selected logo string. ClassFlag.foregroundResourceId maps
 * that string to a drawable resource. Nothing is drawn when the logo state is null or when the
 * lookup returns null.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starttimer.ui.foregroundResourceId

@Suppress("UNUSED", "CAST_NEVER_SUCCEEDS", "RedundantSuppression")
internal class ClassFlagViewLogoImage(
    private val logoDelegate: MutableState<String?>
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val logo = logoDelegate.value
        logo?.let {
            // The logo string doubles as the content description. The image area is 30 dp high
            // and, through aspectRatio(1.0f), 30 dp wide, with the 8 dp start padding outside it,
            // making it 38 dp wide overall.
            ClassFlag.foregroundResourceId(it)?.let { classFlagResourceId ->
                Image(
                    painter = painterResource(id = classFlagResourceId),
                    contentDescription = logo,
                    modifier = Modifier
                        .height(30.dp)
                        .padding(start = 8.dp)
                        .aspectRatio(1.0f)
                )
            }
        }
    }
}
