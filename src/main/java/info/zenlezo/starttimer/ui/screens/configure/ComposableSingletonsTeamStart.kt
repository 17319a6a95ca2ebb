/*
 * Holds one prebuilt composable lambda per content slot of the team start configuration screen.
 * Each one is wrapped by composableLambdaInstance when the object first loads, and then reused
 * instead of being made again on each composition. The false argument marks each lambda as
 * untracked. The fields are grouped by call shape, and the block suffixes do not follow the field
 * numbers, so match each field by the block it names.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentTeamStartConfiguration

// Shared instances of the composable lambdas used by the team start screen.
public object `ComposableSingletons$TeamStartKt` {
  /**
   * Takes a team start configuration, a Boolean, a callback that receives a configuration, and a
   * Modifier, then the Composer and Int that every composable receives.
   */
  internal var lambda_1:
      Function6<PersistentTeamStartConfiguration, Boolean, Function1<PersistentTeamStartConfiguration, Unit>, Modifier, Composer, Int, Unit> =
      composableLambdaInstance(2034711939, false, `ComposableSingletons$TeamStartKt$1`) as Function6<PersistentTeamStartConfiguration, Boolean, Function1<PersistentTeamStartConfiguration, Unit>, Modifier, Composer, Int, Unit>

  /**
   * Composer and Int are the only parameters, so this slot takes no inputs of its own; lambda_2 to
   * lambda_5 and lambda_9 have this shape.
   */
  internal var lambda_2: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1529058364, false, `ComposableSingletons$TeamStartKt$5`) as Function2<Composer, Int, Unit>

  internal var lambda_3: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1946513412, false, `ComposableSingletons$TeamStartKt$6`) as Function2<Composer, Int, Unit>

  internal var lambda_4: Function2<Composer, Int, Unit> =
      composableLambdaInstance(919798353, false, `ComposableSingletons$TeamStartKt$7`) as Function2<Composer, Int, Unit>

  internal var lambda_5: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-122442960, false, `ComposableSingletons$TeamStartKt$8`) as Function2<Composer, Int, Unit>

  /**
   * The RowScope receiver means this content is emitted inside a Row; lambda_6 to lambda_8,
   * lambda_11 and lambda_12 share this shape.
   */
  internal var lambda_6:
      Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-653446353, false, `ComposableSingletons$TeamStartKt$9`) as Function3<RowScope, Composer, Int, Unit>

  internal var lambda_7:
      Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-2074152383, false, `ComposableSingletons$TeamStartKt$10`) as Function3<RowScope, Composer, Int, Unit>

  internal var lambda_8:
      Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-1950870717, false, `ComposableSingletons$TeamStartKt$11`) as Function3<RowScope, Composer, Int, Unit>

  internal var lambda_9: Function2<Composer, Int, Unit> =
      composableLambdaInstance(170693192, false, `ComposableSingletons$TeamStartKt$12`) as Function2<Composer, Int, Unit>

  /**
   * Called once per PersistentClassFlag, with that flag as its only non-Compose argument.
   */
  internal var lambda_10:
      Function3<PersistentClassFlag, Composer, Int, Unit> =
      composableLambdaInstance(-298228051, false, `ComposableSingletons$TeamStartKt$2`) as Function3<PersistentClassFlag, Composer, Int, Unit>

  internal var lambda_11:
      Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(1823916082, false, `ComposableSingletons$TeamStartKt$3`) as Function3<RowScope, Composer, Int, Unit>

  internal var lambda_12:
      Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(914259675, false, `ComposableSingletons$TeamStartKt$4`) as Function3<RowScope, Composer, Int, Unit>
}
