/*
 * Converts between dp, sp and pixel units, and between Dp-based and pixel-based sizes and offsets.
 * Each function is an extension on Density that takes the value as a plain argument and delegates
 * to Density's own member conversion, so callers can pass a Density explicitly instead of entering
 * its receiver scope.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified

fun Density.toSp(dp: Dp) = dp.toSp()
fun Density.toPx(dp: Dp) = dp.toPx()
/**
 * Rounds the pixel value to the nearest Int: at density 2.0, 10.3.dp gives 20.6 px, which becomes
 * 21.
 */
fun Density.roundToPx(dp: Dp) = dp.roundToPx()

fun Density.toDp(sp: TextUnit) = sp.toDp()
fun Density.toPx(sp: TextUnit) = sp.toPx()
fun Density.roundToPx(sp: TextUnit) = sp.roundToPx()

fun Density.toDp(px: Float) = px.toDp()
fun Density.toSp(px: Float) = px.toSp()

fun Density.toDp(px: Int) = px.toDp()
fun Density.toSp(px: Int) = px.toSp()

/**
 * Rounds each dimension on its own and has no Unspecified branch, unlike toSize.
 */
fun Density.toIntSize(dpSize: DpSize) = IntSize(dpSize.width.roundToPx(), dpSize.height.roundToPx())
/**
 * An unspecified size maps straight to Size.Unspecified instead of converting its dimensions. The
 * other float-based size and offset conversions below follow the same rule.
 */
fun Density.toSize(dpSize: DpSize) =
	if (dpSize.isSpecified)
		Size(width = dpSize.width.toPx(), height = dpSize.height.toPx()) else
		Size.Unspecified

fun Density.toDpSize(size: Size) =
	if (size.isSpecified)
		DpSize(width = size.width.toDp(), height = size.height.toDp()) else
		DpSize.Unspecified

fun Density.toDpSize(intSize: IntSize) = DpSize(
	width = intSize.width.toDp(),
	height = intSize.height.toDp(),
)

fun Density.toIntOffset(dpOffset: DpOffset) = IntOffset(dpOffset.x.roundToPx(), dpOffset.y.roundToPx())
fun Density.toOffset(dpOffset: DpOffset) =
	if (dpOffset.isSpecified) Offset(dpOffset.x.toPx(), dpOffset.y.toPx()) else Offset.Unspecified

fun Density.toDpOffset(offset: Offset) =
	if (offset.isSpecified) DpOffset(
		x = offset.x.toDp(),
		y = offset.y.toDp()
	) else DpOffset.Unspecified

fun Density.toDpOffset(intOffset: IntOffset) = DpOffset(
	x = intOffset.x.toDp(),
	y = intOffset.y.toDp(),
)
