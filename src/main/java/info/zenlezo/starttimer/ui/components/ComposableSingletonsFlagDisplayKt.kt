/*
 * Keeps composable blocks in mutable static fields: four that emit nothing and one that renders
 * FlagDisplay with a fixed flag list. Every flag in that list has Interactions.none and
 * TentativeState.None, so only FlagState sets the entries apart. The list is laid out with
 * FlagPoleMappings.rule26 in a 343 by 179 dp box. Both callbacks passed along ignore their
 * arguments, so the sample never reacts to input.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import info.zenlezo.starterkit.actions.TentativeState
import info.zenlezo.starterkit.common.InternationalFlag
import info.zenlezo.starterkit.common.RaceFlag
import info.zenlezo.starterkit.flag.FlagState
import info.zenlezo.starterkit.flag.InteractiveFlag
import info.zenlezo.starterkit.flag.InteractiveFlag.Interactions
import info.zenlezo.starterkit.ui.FlagPoleMappings

/**
 * Fields are vars, so assigning one replaces the block for every later reader.
 */
object ComposableSingletonsFlagDisplayKt {

  /**
   * Emits nothing; the next three blocks are identical but separate fields.
   */
  @JvmField
  var lambda_1: @Composable () -> Unit = {
  }

  @JvmField
  var lambda_2: @Composable () -> Unit = {
  }

  @JvmField
  var lambda_3: @Composable () -> Unit = {
  }

  @JvmField
  var lambda_4: @Composable () -> Unit = {
  }

  // Sample pole with four displayed flags and one pending flag
  @JvmField
  var lambda_5: @Composable () -> Unit = {
      FlagDisplay(listOf(
          DisplayedFlag(flag= InteractiveFlag(RaceFlag.orange.flag, Interactions.none), tentative= TentativeState.None, state=FlagState.displayed),
          DisplayedFlag(flag= InteractiveFlag(testClassFlag, Interactions.none), tentative= TentativeState.None, state=FlagState.displayed),
          DisplayedFlag(flag= InteractiveFlag(testClassFlag2, Interactions.none), tentative= TentativeState.None, state=FlagState.displayed),
          DisplayedFlag(flag= InteractiveFlag(testClassFlag3, Interactions.none), tentative= TentativeState.None, state=FlagState.displayed),
          DisplayedFlag(flag= InteractiveFlag(InternationalFlag.p.flag, Interactions.none), tentative= TentativeState.None, state=FlagState.pending)), FlagPoleMappings.rule26, {}, { _, _ -> }, Modifier.height(179.dp).width(343.dp))
  }
}
