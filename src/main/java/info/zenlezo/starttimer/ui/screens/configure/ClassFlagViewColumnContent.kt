/*
 * Renders one InternationalFlag as a padded, centred column, with a square flag image above the
 * flag's name. The name is looked up through whatever StarterService the service LiveData holds at
 * composition time. Because the class is itself a composable function of the flag, an instance can
 * be passed wherever an (InternationalFlag) -> Unit composable is expected.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.components.SimpleFlagView

/**
 * Only the LiveData is kept, not its value, and reading value inside composition does not observe
 * it, so a later service change alone does not recompose this content.
 */
@Suppress("UNUSED", "CAST_NEVER_SUCCEEDS", "RedundantSuppression")
internal class ClassFlagViewColumnContent(
    private val service: LiveData<StarterService?>
): @Composable (InternationalFlag) -> Unit {

    @Composable
    override fun invoke(it: InternationalFlag) {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // aspectRatio(1.0f) makes the image square at the column's width, and the bottom
            // padding spaces it from the name.
            SimpleFlagView(
                flag = it.flag,
                modifier = Modifier
                    .aspectRatio(1.0f)
                    .padding(bottom = 8.dp)
            )
            // service.value must be non-null here, or the !! throws a NullPointerException.
            Text(
                text = service.value!!.flagName(it.flag),
                textAlign = TextAlign.Center,
            )
        }
    }
}
