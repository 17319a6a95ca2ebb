package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp

/**
 * Text at the largest size from minTextSize up to maxTextSize that fits the space the modifier
 * gives, placed by alignment within that space. Sizing is Compose's own step-based auto size.
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    minTextSize: TextUnit = 12.sp,
    maxTextSize: TextUnit = TextUnit.Unspecified,
    color: Color = Color.Unspecified,
    fontFamily: FontFamily? = null,
    alignment: Alignment = Alignment.TopStart,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    val textColor = color.takeOrElse { style.color.takeOrElse { LocalContentColor.current.copy(alpha = LocalContentAlpha.current) } }
    Box(modifier, contentAlignment = alignment) {
        BasicText(
            text,
            style = style.merge(color = textColor, fontFamily = fontFamily, textAlign = textAlign ?: TextAlign.Unspecified),
            overflow = overflow,
            maxLines = maxLines,
            autoSize = TextAutoSize.StepBased(
                minFontSize = minTextSize,
                maxFontSize = if (maxTextSize.isSpecified) maxTextSize else 112.sp
            )
        )
    }
}

// Marks a value as stable for Compose, so a list of sizes can be a remember key
@Immutable
data class ImmutableWrapper<T>(val value: T)
