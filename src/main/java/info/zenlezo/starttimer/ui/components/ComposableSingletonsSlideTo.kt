/*
 * Supplies fixed composable content: a flag image, an auto-sized swipe prompt and a small caption
 * for cancelling a load. Each lambda is created once with the object, so it passes as a stable
 * slot.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.Image
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import info.zenlezo.starttimer.R

object ComposableSingletonsSlideTo {
    /**
     * A null description marks the image as decorative for accessibility.
     */
    internal val lambda1: @Composable () -> Unit = {
        Image(
            painter = painterResource(
                R.drawable.ic_flag_international_ap
            ),
            contentDescription = null
        )
    }

    internal val lambda2: @Composable () -> Unit = {
        AutoSizeText("Swipe to Postpone")
    }

    internal val lambda3: @Composable RowScope.() -> Unit = {
        Text(
            text = "Cancel loading",
            style = MaterialTheme.typography.caption
        )
    }
}
