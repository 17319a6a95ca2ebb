/*
 * Keeps one reusable composable function instance for each piece of import-screen content. Each
 * instance is built by composableLambdaInstance from a lambda class object and a fixed integer
 * key. Callers read these internal fields and invoke them with any item or scope arguments first,
 * then a Composer and an Int of change flags. Each field is created once when the object
 * initializes, so every composition is handed the same instance rather than a fresh lambda.
 */
package info.zenlezo.starttimer.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentFleetStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentFlightStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration

// Composable lambda singletons of the import screen; each wraps its lambda class instance under a fixed key.
@Suppress("FunctionName", "unused", "UNCHECKED_CAST")
public object ComposableSingletonsImportKt {
  /**
   * Takes a ColumnScope and a PersistentClassFlag before the Composer. The cast from the returned
   * lambda object to this function type is unchecked, which is why UNCHECKED_CAST is suppressed.
   */
  internal
      var lambda_1:
      (ColumnScope, PersistentClassFlag, Composer, Int) ->
      Unit =
      composableLambdaInstance(-1619517712, false, `ComposableSingletons$ImportKt$1`.INSTANCE)
          as (ColumnScope, PersistentClassFlag, Composer, Int) -> Unit
  /**
   * The referenced class suffix does not follow the field number, as lambda_2 uses $7 here. Match
   * fields to classes by the referenced name, never by position.
   */
  internal
      var lambda_2:
      (ColumnScope, PersistentStartSequenceConfiguration, Composer, Int) ->
      Unit =
      composableLambdaInstance(-1035451962, false, `ComposableSingletons$ImportKt$7`.INSTANCE)
          as (ColumnScope, PersistentStartSequenceConfiguration, Composer, Int) -> Unit
  /**
   * The false argument is the tracked flag, so this wrapper does not record the composition scopes
   * that call it for later invalidation.
   */
  internal var lambda_3: (RowScope, Composer, Int) -> Unit =
      composableLambdaInstance(-540778640, false, `ComposableSingletons$ImportKt$8`.INSTANCE)
          as (RowScope, Composer, Int) -> Unit
  internal var lambda_4: (RowScope, Composer, Int) -> Unit =
      composableLambdaInstance(-2074368888, false, `ComposableSingletons$ImportKt$9`.INSTANCE)
          as (RowScope, Composer, Int) -> Unit
  internal var lambda_5: (RowScope, Composer, Int) -> Unit =
      composableLambdaInstance(-778423999, false, `ComposableSingletons$ImportKt$10`.INSTANCE)
          as (RowScope, Composer, Int) -> Unit
  internal var lambda_6: (RowScope, Composer, Int) -> Unit =
      composableLambdaInstance(1740468223, false, `ComposableSingletons$ImportKt$11`.INSTANCE)
          as (RowScope, Composer, Int) -> Unit
  internal var lambda_7: (Composer, Int) -> Unit =
      composableLambdaInstance(-396840709, false, `ComposableSingletons$ImportKt$12`.INSTANCE)
          as (Composer, Int) -> Unit
  internal var lambda_8: (Composer, Int) -> Unit =
      composableLambdaInstance(-2140511746, false, `ComposableSingletons$ImportKt$13`.INSTANCE)
          as (Composer, Int) -> Unit
  internal var lambda_9: (RowScope, Composer, Int) -> Unit =
      composableLambdaInstance(-1439731521, false, `ComposableSingletons$ImportKt$14`.INSTANCE)
          as (RowScope, Composer, Int) -> Unit
  internal var lambda_10: (RowScope, Composer, Int) -> Unit =
      composableLambdaInstance(861217199, false, `ComposableSingletons$ImportKt$2`.INSTANCE)
          as (RowScope, Composer, Int) -> Unit
  internal var lambda_11: (RowScope, Composer, Int) -> Unit =
      composableLambdaInstance(557932134, false, `ComposableSingletons$ImportKt$3`.INSTANCE)
          as (RowScope, Composer, Int) -> Unit
  internal var lambda_12: (Composer, Int) -> Unit =
      composableLambdaInstance(-1121881704, false, `ComposableSingletons$ImportKt$4`.INSTANCE)
          as (Composer, Int) -> Unit
  /**
   * Unlike the ColumnScope shapes above, this takes the configuration first and a Modifier second,
   * so the caller supplies the layout Modifier.
   */
  internal
      var lambda_13:
      (PersistentFleetStartConfiguration, Modifier, Composer, Int) ->
      Unit =
      composableLambdaInstance(1037222243, false, `ComposableSingletons$ImportKt$5`.INSTANCE)
          as (PersistentFleetStartConfiguration, Modifier, Composer, Int) -> Unit
  /**
   * Same shape as lambda_13, but it renders a PersistentFlightStartConfiguration.
   */
  internal
      var lambda_14:
      (PersistentFlightStartConfiguration, Modifier, Composer, Int) ->
      Unit =
      composableLambdaInstance(-1151229871, false, `ComposableSingletons$ImportKt$6`.INSTANCE)
          as (PersistentFlightStartConfiguration, Modifier, Composer, Int) -> Unit
}
