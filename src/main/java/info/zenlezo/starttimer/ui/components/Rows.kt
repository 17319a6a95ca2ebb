package info.zenlezo.starttimer.ui.components

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ListRow(
    @StringRes title: Int,
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    icon: ImageVector? = null,
    comment: String? = null,
    control: (@Composable () -> Unit)? = null
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        // The modifier goes on the ListItem inside AnimatedVisibility, so its click handling
        // leaves along with the row. Once hidden, the row collapses and takes no space.
        ListItem(
            text = { Text(text = stringResource(title)) },
            secondaryText = comment?.let { { Text(text = it) } },
            trailing = control,
            icon = icon?.let { { Icon(imageVector = it, contentDescription = null) } },
            modifier = modifier
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ListRow(
    title: @Composable (() -> Unit),
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    icon: @Composable (() -> Unit)? = null,
    comment: @Composable (() -> Unit)? = null,
    control: (@Composable () -> Unit)? = null
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        ListItem(
            text = title,
            secondaryText = comment,
            trailing = control,
            icon = icon,
            modifier = modifier
        )
    }
}

@Composable
fun ClickableListRow(
    @StringRes titleRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    visible: Boolean = true,
    icon: ImageVector? = null,
    comment: String? = null,
    control: (@Composable () -> Unit)? = null
) {
    ListRow(
        title = titleRes,
        visible = visible,
        control = control,
        comment = comment,
        icon = icon,
        modifier = modifier.clickable(enabled = enabled, onClick = onClick)
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ClickableListRow(
    title: @Composable (() -> Unit),
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    visible: Boolean = true,
    onLongClick: (() -> Unit)? = null,
    onDoubleClick: (() -> Unit)? = null,
    icon: @Composable (() -> Unit)? = null,
    comment: @Composable (() -> Unit)? = null,
    control: (@Composable () -> Unit)? = null
) {
    ListRow(
        title = title,
        visible = visible,
        control = control,
        comment = comment,
        icon = icon,
        modifier = modifier.combinedClickable(
            enabled = enabled,
            onLongClick = onLongClick,
            onDoubleClick = onDoubleClick,
            onClick = onClick
        )
    )
}
