/*
 * Holds ten shared composable lambdas that show AutoSizeText with different settings. Each
 * odd-numbered lambda calls AutoSizeText with its own text, alignment, size limits or style, and
 * the even-numbered lambda after it wraps that one in a Surface with a theme colour. All ten are
 * assigned in the init block, which runs the first time the object is used. A lambda reads its
 * partner only when it is composed, and by then all ten are set.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

internal object AutoSizeTextSingletons {
    /**
     * Reading any of these lateinit properties before it is assigned throws
     * UninitializedPropertyAccessException. Only the init block below assigns them, and it sets
     * every one.
     */
    lateinit var lambda1: @Composable () -> Unit
    lateinit var lambda2: @Composable () -> Unit
    lateinit var lambda3: @Composable () -> Unit
    lateinit var lambda4: @Composable () -> Unit
    lateinit var lambda5: @Composable () -> Unit
    lateinit var lambda6: @Composable () -> Unit
    lateinit var lambda7: @Composable () -> Unit
    lateinit var lambda8: @Composable () -> Unit
    lateinit var lambda9: @Composable () -> Unit
    lateinit var lambda10: @Composable () -> Unit

    init {
        // Uses AutoSizeText's default minimum size, with body1 as the starting style. The text is
        // left-aligned and centred vertically.
        lambda1 =
            composableLambdaInstance(-1551647378, false) @Composable {
                AutoSizeText(
                    textToSize = "This is a bunch of text that will be auto sized", // Default - with default min size
                    modifier = Modifier.fillMaxSize(),
                    alignment = Alignment.CenterStart,
                    style = MaterialTheme.typography.body1,
                )
            } as @Composable () -> Unit
        lambda2 =
            composableLambdaInstance(911355178, false) @Composable {
                // lambda1 is passed as the Surface content. The property is read when this block
                // composes, not when lambda2 is assigned.
                Surface(color = MaterialTheme.colors.primary, content = lambda1) // Different color
            } as @Composable () -> Unit
        lambda3 =
            composableLambdaInstance(665840385, false) @Composable {
                // Same text as lambda1, but with a 14.sp floor and Ellipsis overflow. This shows
                // how text that still doesn't fit at that size is handled.
                AutoSizeText(
                    textToSize = "This is a bunch of text that will be auto sized",
                    modifier = Modifier.fillMaxSize(),
                    minTextSize = 14.sp,
                    alignment = Alignment.CenterStart,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.body1,
                )
            } as @Composable () -> Unit
        lambda4 =
            composableLambdaInstance(949458365, false) @Composable {
                // The secondary colour sets this pairing apart from the primary-coloured one
                // above.
                Surface(color = MaterialTheme.colors.secondary, content = lambda3) // Different color
            } as @Composable () -> Unit
        lambda5 =
            composableLambdaInstance(-1440878632, false) @Composable {
                // maxLines = 1 limits the text to a single line, and Alignment.Center centres it
                // both ways.
                AutoSizeText(
                    textToSize = "This is a bunch of text that will be auto sized",
                    modifier = Modifier.fillMaxSize(),
                    alignment = Alignment.Center,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1,
                )
            } as @Composable () -> Unit
        lambda6 =
            composableLambdaInstance(533060500, false) @Composable {
                Surface(color = MaterialTheme.colors.onSurface, content = lambda5) // Different color
            } as @Composable () -> Unit
        // A single character with widthRatioSizer set to 1f. The minimum size is left at
        // AutoSizeText's default.
        lambda7 =
            composableLambdaInstance(-1862298864, false) @Composable {
                AutoSizeText(
                    textToSize = "m", // Use default min size
                    modifier = Modifier.fillMaxSize(),
                    alignment = Alignment.Center,
                    style = MaterialTheme.typography.body1,
                    widthRatioSizer = 1f,
                )
            } as @Composable () -> Unit
        lambda8 =
            composableLambdaInstance(-1358824500, false) @Composable {
                Surface(color = MaterialTheme.colors.error, content = lambda7) // Different color
            } as @Composable () -> Unit
        lambda9 =
            composableLambdaInstance(-127379068, false) @Composable {
                // The style copies body1 and replaces lineHeightStyle. Trim.Both removes the extra
                // line spacing above the first line and below the last. Alignment.Center places
                // the glyph in the middle of its line height.
                AutoSizeText(
                    textToSize = "y", // Use default min size
                    modifier = Modifier.fillMaxSize(),
                    alignment = Alignment.Center,
                    style =
                    MaterialTheme.typography.body1.copy(
                        lineHeightStyle =
                        LineHeightStyle(
                            alignment = LineHeightStyle.Alignment.Center,
                            trim = LineHeightStyle.Trim.Both,
                        )
                    ),
                )
            } as @Composable () -> Unit
        lambda10 =
            composableLambdaInstance(376095296, false) @Composable {
                // Uses the same error colour as lambda8, so the "m" and "y" cases can be compared
                // on the same background.
                Surface(color = MaterialTheme.colors.error, content = lambda9) // Different color
            } as @Composable () -> Unit
    }
}
