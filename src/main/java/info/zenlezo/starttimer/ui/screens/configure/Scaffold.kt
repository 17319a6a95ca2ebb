package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R
import java.util.Locale

/**
 * Upper-cased with the device's default locale, so case mapping follows the user's language rather
 * than a fixed one.
 */
val scaffoldDismissButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.Dismiss).uppercase(Locale.getDefault()))
}

/**
 * Same locale-dependent upper-casing as the dismiss button.
 */
val scaffoldContinueEditingButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.ContinueEditing).uppercase(Locale.getDefault()))
}

val scaffoldDiscardChangesText: @Composable () -> Unit = {
    Text(stringResource(R.string.AreYouSureYouWantToDismissChanges))
}

/**
 * The Save string is the icon's content description for screen readers and is not drawn on screen.
 */
val scaffoldSaveIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Done, stringResource(R.string.Save))
}

val scaffoldMoreIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.MoreVert, stringResource(R.string.More))
}

val scaffoldOkButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.OK))
}

val scaffoldDeleteButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.Delete))
}

val scaffoldCancelButton: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.Cancel))
}
