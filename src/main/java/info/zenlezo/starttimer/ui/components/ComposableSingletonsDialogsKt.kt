/*
 * Keeps composable content in mutable static fields: an empty block and two Cancel labels in
 * button typography, upper-cased by the default locale (a Turkish locale turns i into İ) or by the
 * root locale.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import info.zenlezo.starttimer.R

import java.util.Locale

object ComposableSingletonsDialogsKt {
  
  /**
   * Emits nothing, so any slot given this block stays blank.
   */
  @JvmField
  var lambda_1: @Composable () -> Unit = {
  }
  
  // Cancel button label, upper-cased with the default locale
  @JvmField
  var lambda_2: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.Cancel).uppercase(Locale.getDefault()), style = MaterialTheme.typography.button)
  }
  
  // Cancel button label, upper-cased with the root locale
  @JvmField
  var lambda_3: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.Cancel).uppercase(
        Locale.ROOT
      ), style = MaterialTheme.typography.button)
  }
}
