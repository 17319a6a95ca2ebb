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
 * Shared slot contents for the configure screen: two button labels and seven icons. Each one
 * resolves its text from string resources when it is composed.
 */
class ConfigureSingletons {
  companion object {
    /**
     * The RowScope receiver lets this fill a Button-style content slot, and onPrimary keeps the
     * label readable on a primary-coloured background.
     */
    @JvmField
    var lambda_1: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(R.string.Select), color = MaterialTheme.colors.onPrimary)
    }

    @JvmField
    var lambda_2: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(R.string.Cancel), color = MaterialTheme.colors.onPrimary)
    }

    /**
     * A Share icon with a localised description, which screen readers announce in place of visible
     * text.
     */
    @JvmField
    var lambda_3: @Composable () -> Unit = {
      Icon(imageVector = Icons.Default.Share, contentDescription = stringResource(R.string.Share))
    }

    /**
     * lambda_4 to lambda_9 all use the AddCircle icon, so only the content description tells them
     * apart for accessibility services.
     */
    @JvmField
    var lambda_4: @Composable () -> Unit = {
      Icon(imageVector = Icons.Default.AddCircle, contentDescription = stringResource(R.string.AddFleetStartSequence))
    }

    @JvmField
    var lambda_5: @Composable () -> Unit = {
      Icon(imageVector = Icons.Default.AddCircle, contentDescription = stringResource(R.string.AddTeamStartSequence))
    }

    @JvmField
    var lambda_6: @Composable () -> Unit = {
      Icon(imageVector = Icons.Default.AddCircle, contentDescription = stringResource(R.string.AddFlightStartSequence))
    }

    @JvmField
    var lambda_7: @Composable () -> Unit = {
      Icon(imageVector = Icons.Default.AddCircle, contentDescription = stringResource(R.string.AddRadioStartSequence))
    }

    @JvmField
    var lambda_8: @Composable () -> Unit = {
      Icon(imageVector = Icons.Default.AddCircle, contentDescription = stringResource(R.string.AddStartSequence))
    }

    @JvmField
    var lambda_9: @Composable () -> Unit = {
      Icon(imageVector = Icons.Default.AddCircle, contentDescription = stringResource(R.string.AddClassFlag))
    }

    /**
     * Each getter reads the field on every call, so later callers see any reassignment of the
     * matching var.
     */
    fun `getLambda_1$android_release`(): @Composable RowScope.() -> Unit {
      return ConfigureSingletons.lambda_1
    }

    fun `getLambda_2$android_release`(): @Composable RowScope.() -> Unit {
      return ConfigureSingletons.lambda_2
    }

    fun `getLambda_3$android_release`(): @Composable () -> Unit {
      return ConfigureSingletons.lambda_3
    }

    fun `getLambda_4$android_release`(): @Composable () -> Unit {
      return ConfigureSingletons.lambda_4
    }

    fun `getLambda_5$android_release`(): @Composable () -> Unit {
      return ConfigureSingletons.lambda_5
    }

    fun `getLambda_6$android_release`(): @Composable () -> Unit {
      return ConfigureSingletons.lambda_6
    }

    fun `getLambda_7$android_release`(): @Composable () -> Unit {
      return ConfigureSingletons.lambda_7
    }

    fun `getLambda_8$android_release`(): @Composable () -> Unit {
      return ConfigureSingletons.lambda_8
    }

    fun `getLambda_9$android_release`(): @Composable () -> Unit {
      return ConfigureSingletons.lambda_9
    }
  }
}
