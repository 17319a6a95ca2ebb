/*
 * Wraps three RowScope bodies from the sibling files (the capitalised Cancel label, the minus sign
 * and the plus sign) in composable lambdas that are built once, on first access of the object, and
 * then shared by every composition.
 */
package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function3

// Constant composable lambdas of the match start screen, each under a fixed group key.
object ComposableSingletonsMatchStartScreenKt {
    /**
     * Function3 is the called form of a RowScope composable: the receiver, the Composer and the
     * changed-flags Int. Passing false leaves the lambda untracked, which fits a body that
     * captures nothing and is never replaced.
     */
    internal val `lambda_1`: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(1318321234, false, ComposableSingletonsMatchStartScreenKt1) as Function3<RowScope, Composer, Int, Unit>

    internal val `lambda_2`: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(56277102, false, ComposableSingletonsMatchStartScreenKt2) as Function3<RowScope, Composer, Int, Unit>

    internal val `lambda_3`: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(261049573, false, ComposableSingletonsMatchStartScreenKt3) as Function3<RowScope, Composer, Int, Unit>
}
