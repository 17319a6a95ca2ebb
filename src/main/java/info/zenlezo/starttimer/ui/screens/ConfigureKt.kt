/*
 * Supplies shared composable content for a configuration screen: Select and Cancel text labels in
 * the theme's onPrimary color, a Share icon, and a set of add icons. Each piece is a lambda held
 * in a mutable @JvmField var on the companion object. Each var is paired with a getter that
 * returns its current value. Strings are looked up with stringResource when a lambda is composed,
 * not when it is assigned, so they follow the current locale.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import info.zenlezo.starttimer.R

/**
 * Has no instance members; callers reach everything through the companion object.
 */
class ConfigureSingletons {
  companion object {
    /**
     * The RowScope receiver matches the content slot of Material buttons, and onPrimary suits text
     * drawn on a primary-colored button background.
     */
    @JvmField
    var selectLabel: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(R.string.Select), color = MaterialTheme.colors.onPrimary)
    }

    /**
     * Same layout as selectLabel; only the string resource differs.
     */
    @JvmField
    var cancelLabel: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(R.string.Cancel), color = MaterialTheme.colors.onPrimary)
    }

    /**
     * With no tint given, the icon takes the surrounding content color.
     */
    @JvmField
    var shareIcon: @Composable () -> Unit = {
      Icon(imageVector = Icons.Default.Share, contentDescription = stringResource(R.string.Share))
    }

    /**
     * addFleetStartIcon to addClassFlagIcon all use the AddCircle icon, so only the content
     * description tells them apart for accessibility services.
     */
    @JvmField
    var addFleetStartIcon: @Composable () -> Unit = {
      Icon(imageVector = Icons.Default.AddCircle, contentDescription = stringResource(R.string.AddFleetStartSequence))
    }

    @JvmField
    var addTeamStartIcon: @Composable () -> Unit = {
      Icon(imageVector = Icons.Default.AddCircle, contentDescription = stringResource(R.string.AddTeamStartSequence))
    }

    @JvmField
    var addFlightStartIcon: @Composable () -> Unit = {
      Icon(imageVector = Icons.Default.AddCircle, contentDescription = stringResource(R.string.AddFlightStartSequence))
    }

    @JvmField
    var addRadioStartIcon: @Composable () -> Unit = {
      Icon(imageVector = Icons.Default.AddCircle, contentDescription = stringResource(R.string.AddRadioStartSequence))
    }

    @JvmField
    var addStartSequenceIcon: @Composable () -> Unit = {
      Icon(imageVector = Icons.Default.AddCircle, contentDescription = stringResource(R.string.AddStartSequence))
    }

    @JvmField
    var addClassFlagIcon: @Composable () -> Unit = {
      Icon(imageVector = Icons.Default.AddCircle, contentDescription = stringResource(R.string.AddClassFlag))
    }

    /**
     * Each getter reads its field at call time, so reassigning a field changes what later calls
     * return, while a lambda fetched earlier keeps drawing the old content.
     */
    fun getSelectLabel(): @Composable RowScope.() -> Unit {
      return ConfigureSingletons.selectLabel
    }

    fun getCancelLabel(): @Composable RowScope.() -> Unit {
      return ConfigureSingletons.cancelLabel
    }

    fun getShareIcon(): @Composable () -> Unit {
      return ConfigureSingletons.shareIcon
    }

    fun getAddFleetStartIcon(): @Composable () -> Unit {
      return ConfigureSingletons.addFleetStartIcon
    }

    fun getAddTeamStartIcon(): @Composable () -> Unit {
      return ConfigureSingletons.addTeamStartIcon
    }

    fun getAddFlightStartIcon(): @Composable () -> Unit {
      return ConfigureSingletons.addFlightStartIcon
    }

    fun getAddRadioStartIcon(): @Composable () -> Unit {
      return ConfigureSingletons.addRadioStartIcon
    }

    fun getAddStartSequenceIcon(): @Composable () -> Unit {
      return ConfigureSingletons.addStartSequenceIcon
    }

    fun getAddClassFlagIcon(): @Composable () -> Unit {
      return ConfigureSingletons.addClassFlagIcon
    }
  }
}
