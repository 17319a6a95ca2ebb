/*
 * Keeps reusable composable lambdas for row content: an expand label, a color option renderer, a
 * pass-through for item content and several empty slots. Each is built once when the object is
 * first used, so passing it gives a stable instance across recompositions.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starterkit.common.Color
import info.zenlezo.starttimer.R

object ComposableSingletonsRows {
    /**
     * The icon has a null description, so accessibility treats it as decorative and only the
     * localized text beside it is read.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.ExpandMore,
            contentDescription = null
        )
        Text(stringResource(R.string.More))
    }

    internal val lambda2: @Composable () -> Unit = {
    }

    /**
     * Takes a color paired with a string and hands the whole pair on to ColorOption.
     */
    internal val lambda3: @Composable (Pair<Color, String>) -> Unit = {
        ColorOption(it)
    }

    internal val lambda4: @Composable () -> Unit = {
    }

    internal val lambda5: @Composable () -> Unit = {
    }

    internal val lambda6: @Composable () -> Unit = {
    }

    // Renders the given section content inside the item scope
    internal val lambda7: @Composable LazyItemScope.(@Composable LazyItemScope.() -> Unit) -> Unit = {
        it()
    }

    internal val lambda8: @Composable () -> Unit = {
    }

    internal val lambda9: @Composable () -> Unit = {
    }

    internal val lambda10: @Composable () -> Unit = {
    }
}
