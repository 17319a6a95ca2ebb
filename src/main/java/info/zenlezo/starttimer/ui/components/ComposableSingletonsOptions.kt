/*
 * Holds two fixed composable slot lambdas as object properties, so callers pass the same instance
 * on every recomposition.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsOptions {
    /**
     * Needs a RowScope receiver, so only a row-shaped slot can invoke it.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = OptionsIcon,
            contentDescription = ""
        )
    }

    internal val lambda2: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }
}
