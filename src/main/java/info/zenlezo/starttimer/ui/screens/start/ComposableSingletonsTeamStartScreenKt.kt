/*
 * Wraps the team start screen bodies in composable lambdas that are built once, on the object's
 * first access: two RowScope labels typed as Function3 and one receiverless text typed as
 * Function2.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

// Constant composable lambdas of the team start screen, each under a fixed group key.
object ComposableSingletonsTeamStartScreenKt {
    internal val `lambda_1`: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(19290095, false, ComposableSingletonsTeamStartScreenKt1) as Function3<RowScope, Composer, Int, Unit>

    internal val `lambda_2`: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(2119028525, false, ComposableSingletonsTeamStartScreenKt2) as Function3<RowScope, Composer, Int, Unit>

    /**
     * Function2 is the called form with no receiver, taking only the Composer and the
     * changed-flags Int, which matches the plain lambda it wraps.
     */
    internal val `lambda_3`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1975624504, false, ComposableSingletonsTeamStartScreenKt3) as Function2<Composer, Int, Unit>
}
