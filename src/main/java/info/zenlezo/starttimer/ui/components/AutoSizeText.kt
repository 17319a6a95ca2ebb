package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.foundation.text.modifiers.TextAutoSizeLayoutScope
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.takeOrElse

/**
 * Text at the largest size from minTextSize up to maxTextSize that fits the space the modifier
 * gives without breaking a word across lines, placed by alignment within that space. With no
 * maxTextSize the text grows no larger than its style's font size.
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
            autoSize = WholeWordsAutoSize(minTextSize, maxTextSize.takeOrElse { style.fontSize })
        )
    }
}

/**
 * The largest size, in quarter-sp steps from min to max, at which the text fits its constraints
 * and no line ends inside a word; min when none does. Larger sizes are taken to fit no better.
 */
private data class WholeWordsAutoSize(val min: TextUnit, val max: TextUnit) : TextAutoSize {
    override fun TextAutoSizeLayoutScope.getFontSize(constraints: Constraints, text: AnnotatedString): TextUnit {
        var fitting = 0
        var tooLarge = ((max.value - min.value) / 0.25f).toInt() + 1
        while (tooLarge - fitting > 1) {
            val step = (fitting + tooLarge) / 2
            if (fits(performLayout(constraints, text, (min.value + step * 0.25f).sp), text)) fitting = step else tooLarge = step
        }
        return (min.value + fitting * 0.25f).sp
    }

    private fun fits(layout: TextLayoutResult, text: AnnotatedString) =
        !layout.hasVisualOverflow && (0 until layout.lineCount - 1).none { line ->
            val end = layout.getLineEnd(line)
            end < text.length && !text[end - 1].isWhitespace() && !text[end].isWhitespace()
        }
}

// Marks a value as stable for Compose, so a list of sizes can be a remember key
@Immutable
data class ImmutableWrapper<T>(val value: T)
