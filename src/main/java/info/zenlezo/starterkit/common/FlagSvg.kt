package info.zenlezo.starterkit.common

import android.text.TextUtils
import kotlin.math.min

fun Flag.Background.svgFragment() =
    "<path fill=\"#${color.hex}\" d=\"M0 0h300v300H0z\"/>" + when (combination) {
        Flag.Background.Combination.Single -> ""

        Flag.Background.Combination.TopBottom -> "<path fill=\"#${color2.hex}\" d=\"M0 150h300v150H0z\"/>"
        Flag.Background.Combination.LeftRight -> "<path fill=\"#${color2.hex}\" d=\"M150 0h300v300H150z\"/>"
        Flag.Background.Combination.TopLeftBottomRight -> "<path fill=\"#${color2.hex}\" d=\"M300 0l0 300H0\"/>"
        Flag.Background.Combination.BottomLeftTopRight -> "<path fill=\"#${color2.hex}\" d=\"M0 0l300 300V0\"/>"
    }

fun Flag.svg(height: Int = 30): String {
    InternationalFlag.from(name)?.svg(height)?.let { return it }

    RaceFlag.from(name)?.svg(height)?.let { return it }

    // No predefined flag matches: draw the background with either the logo or the text on top
    if (logo == null) {
        return "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\">${
            background?.svgFragment() ?: ""
        }<text x=\"50%\" y=\"50%\" style=\"font-size: ${
            if ((text ?: name).isNotBlank()) {
                min(200, 500 / (text ?: name).length)
            } else {
                200
            }
        }px;\" dominant-baseline=\"middle\" text-anchor=\"middle\" fill=\"#${
            foregroundColor?.hex ?: "000"
        }\">${TextUtils.htmlEncode(text ?: name)}</text></svg>"
    } else {
        return "<svg xmlns=\"http://www.w3.org/2000/svg\" height=\"$height\" viewBox=\"0 0 300 300\">${
            background?.svgFragment() ?: ""
        }${Flag.logoSvg(logo, 200, 0, 50, foregroundColor?.let { "#${it.hex}" })}</svg>"
    }
}

/**
 * A class logo has no drawing here: its name stands in its place, size units wide, turned by
 * rotation degrees and set offset units in from the top left.
 */
fun Flag.Companion.logoSvg(logo: String, size: Int, rotation: Int, offset: Int, color: String?) =
    "<g transform=\"translate($offset $offset) rotate($rotation ${size / 2} ${size / 2})\"><text x=\"${size / 2}\" y=\"${size / 2}\" " +
            "style=\"font-size: ${size / maxOf(1, logo.length)}px;\" dominant-baseline=\"middle\" text-anchor=\"middle\" fill=\"${color ?: "#000"}\">${TextUtils.htmlEncode(logo)}</text></g>"
