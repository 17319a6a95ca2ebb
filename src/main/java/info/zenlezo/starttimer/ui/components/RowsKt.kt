/*
 * Compose rows for a settings list: a circular color swatch, a color picker row, an interval
 * editor row and section headers. ColorRow turns each nullable Color into a pair of color and
 * display name, and ColorOption draws each pair as an optional dot beside its label. IntervalRow
 * places an IntervalEdit inside a ListRow. The HeaderRow overload that takes a resource id
 * resolves it to a string and calls the String overload. The preview functions draw sample items.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import info.zenlezo.starterkit.common.Color
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.ui.toColor
import info.zenlezo.starttimer.ui.uiName
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope

/**
 * Draws one option entry: the swatch comes from the pair's color and the text from its name.
 */
@Composable
internal fun ColorOption(pair: Pair<Color?, String>) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A null color draws the label alone with no dot, as for the entry named by noneName.
        pair.first?.let {
            ColorDot(it, Modifier
                .padding(4.dp)
                .requiredHeight(24.dp))
        }
        Text(text = pair.second, modifier = Modifier.padding(8.dp))
    }
}

@Composable
fun ColorDot(color: Color, modifier: Modifier = Modifier) {
    // Only a 24dp minimum width is set, and aspectRatio(1f) keeps the box square, so a caller that
    // gives only a height still gets a circle. The border and the fill both use CircleShape, so
    // the outline follows the fill.
    Box(modifier = modifier
        .defaultMinSize(minWidth = 24.dp)
        .aspectRatio(1f)
        .border(BorderStroke(1.dp, MaterialTheme.colors.onSurface), CircleShape)
        .background(color.toColor(), CircleShape)
        .clip(CircleShape),
        propagateMinConstraints = true) {}
}

@Composable
fun ColorRow(
    count: Int,
    selected: Color?,
    options: List<Color?>,
    modifier: Modifier = Modifier,
    extra: List<Color> = emptyList(),
    enabled: Boolean = true,
    showLabel: Boolean = true,
    style: OptionsStyle = OptionsStyle.MENU,
    label: String? = null,
    noneName: String = "None",
    onSelected: (Color?) -> Unit,
) {
    // Null options get noneName as their label, so listOf(null, red) becomes (null, "None") and
    // (red, red.uiName()). Extra colors cannot be null, so they need no fallback.
    OptionsRow(
        title = count,
        selected = selected,
        options = options.map { it to (it?.uiName() ?: noneName) },
        modifier = modifier,
        extraOptions = extra.map { it to it.uiName() },
        style = style,
        subtitle = label,
        enabled = enabled,
        clickable = showLabel,
        { option -> ColorOption(option) },
        {
            // It uses the same padding and 24dp height as ColorOption, so this entry lines up with
            // the color entries.
            Icon(Icons.Default.ExpandMore, null, Modifier
                .padding(4.dp)
                .requiredHeight(24.dp))
            Text(text = stringResource(R.string.More), modifier = Modifier.padding(8.dp))
        },
        {
            // When nothing is selected, this slot draws nothing.
            selected?.let {
                ColorDot(it, Modifier.requiredHeight(24.dp))
            }
        },
        null,
        onSelected = onSelected,
    )
}

@Composable
fun ColorOptionPreview() {
    Row(verticalAlignment = Alignment.Top) {
        ColorOption(Color.yellow to Color.yellow.uiName())
    }
}

@Composable
fun ColorDotPreview() {
    ColorDot(Color.red, modifier = Modifier
        .padding(1.dp)
        .size(36.dp))
}

/**
 * The default step returns 1.0 for any value, so the edit moves in fixed steps unless the caller
 * passes a step.
 */
@Composable
fun IntervalRow(
    title: Int,
    value: Double,
    modifier: Modifier = Modifier,
    minimum: Double = 0.0,
    maximum: Double = 100.0,
    enabled: Boolean = true,
    visible: Boolean = true,
    description: String? = null,
    text: @Composable () -> Unit,
    step: (Double) -> Double = { 1.0 },
    onChanged: (Double) -> Unit
) {
    // The caller's modifier applies to the row only. The inner editor gets a new Modifier.
    ListRow(title, modifier, visible, subtitle = description) {
        IntervalEdit(value, Modifier, minimum, maximum, enabled, text, step, onChanged)
    }
}

@Composable
fun HeaderRow(
    title: Int,
    modifier: Modifier = Modifier,
    control: @Composable () -> Unit = {}
) {
    // It reads the string resource, then uses the String overload, so both overloads look the
    // same.
    HeaderRow(stringResource(id = title), modifier, control)
}

@Composable
fun HeaderRow(
    title: String,
    modifier: Modifier = Modifier,
    control: @Composable () -> Unit = {}
) {
    // With SpaceBetween across the full width, the title stays at the start and the control at the
    // end.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title the width that the control leaves, so a long title wraps
        // instead of pushing the control off the row.
        Text(
            title,
            Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .weight(1f),
            style = MaterialTheme.typography.h6
        )
        // The default control is an empty lambda, but this box still takes 32dp of width because
        // of its horizontal padding.
        Box(Modifier.padding(horizontal = 16.dp)) {
            control()
        }
    }
}

// Each composable in items is shown as its own list entry below the header.
fun LazyListScope.section(
    title: Int,
    vararg items: @Composable LazyItemScope.() -> Unit,
    sectionButton: @Composable () -> Unit = {},
    headerKey: Any? = null,
    enabled: Boolean = true
) {
    // Parameters after a vararg can only be passed by name, so callers must name sectionButton,
    // headerKey and enabled. The items are copied into a list, and each one is invoked in its own
    // item scope.
    section(title, items.toList(), headerKey, enabled, sectionButton, itemContent = ComposableSingletonsRows.lambda7)
}
