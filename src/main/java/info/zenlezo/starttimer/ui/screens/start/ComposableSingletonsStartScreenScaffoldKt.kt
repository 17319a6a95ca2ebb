package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

// Constant composable lambdas of the start screen scaffold, each under a fixed group key.
object `ComposableSingletons$StartScreenScaffoldKt` {
    /**
     * Each number is the fixed key of this lambda's group. False leaves the instance untracked,
     * since the wrapped body is a constant value.
     */
    internal val `lambda_1`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1510126532, false, ComposableSingletonsStartScreenScaffoldKt1) as Function2<Composer, Int, Unit>

    /**
     * The lambda_N numbering does not follow the file suffix: lambda_2 wraps
     * ComposableSingletonsStartScreenScaffoldKt12 and lambda_10 wraps
     * ComposableSingletonsStartScreenScaffoldKt2. Check the wrapped value before editing.
     */
    internal val `lambda_2`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-47071540, false, ComposableSingletonsStartScreenScaffoldKt12) as Function2<Composer, Int, Unit>

    /**
     * Function2 carries only the Composer and change flags, because these slots take no receiver
     * scope.
     */
    internal val `lambda_3`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1632391319, false, ComposableSingletonsStartScreenScaffoldKt19) as Function2<Composer, Int, Unit>

    internal val `lambda_4`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-239152622, false, ComposableSingletonsStartScreenScaffoldKt20) as Function2<Composer, Int, Unit>

    internal val `lambda_5`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1803118892, false, ComposableSingletonsStartScreenScaffoldKt21) as Function2<Composer, Int, Unit>

    internal val `lambda_6`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-582036431, false, ComposableSingletonsStartScreenScaffoldKt22) as Function2<Composer, Int, Unit>

    internal val `lambda_7`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1806080786, false, ComposableSingletonsStartScreenScaffoldKt23) as Function2<Composer, Int, Unit>

    internal val `lambda_8`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1267804049, false, ComposableSingletonsStartScreenScaffoldKt24) as Function2<Composer, Int, Unit>

    /**
     * Wraps the empty body ComposableSingletonsStartScreenScaffoldKt25, which draws nothing.
     */
    internal val `lambda_9`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-419240280, false, ComposableSingletonsStartScreenScaffoldKt25) as Function2<Composer, Int, Unit>

    /**
     * Also wraps an empty body, ComposableSingletonsStartScreenScaffoldKt2.
     */
    internal val `lambda_10`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-843140561, false, ComposableSingletonsStartScreenScaffoldKt2) as Function2<Composer, Int, Unit>

    /**
     * From here the type is Function3, whose first argument is the RowScope receiver of a Row
     * slot.
     */
    internal val `lambda_11`: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(2132137995, false, ComposableSingletonsStartScreenScaffoldKt3) as Function3<RowScope, Composer, Int, Unit>

    internal val `lambda_12`: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-2130649918, false, ComposableSingletonsStartScreenScaffoldKt4) as Function3<RowScope, Composer, Int, Unit>

    internal val `lambda_13`: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-2141474938, false, ComposableSingletonsStartScreenScaffoldKt5) as Function3<RowScope, Composer, Int, Unit>

    internal val `lambda_14`: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-1653292142, false, ComposableSingletonsStartScreenScaffoldKt6) as Function3<RowScope, Composer, Int, Unit>

    internal val `lambda_15`: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-1925101317, false, ComposableSingletonsStartScreenScaffoldKt7) as Function3<RowScope, Composer, Int, Unit>

    internal val `lambda_16`: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-2063937070, false, ComposableSingletonsStartScreenScaffoldKt8) as Function3<RowScope, Composer, Int, Unit>

    internal val `lambda_17`: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(130932760, false, ComposableSingletonsStartScreenScaffoldKt9) as Function3<RowScope, Composer, Int, Unit>

    internal val `lambda_18`: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(1255014703, false, ComposableSingletonsStartScreenScaffoldKt10) as Function3<RowScope, Composer, Int, Unit>

    internal val `lambda_19`: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-229451112, false, ComposableSingletonsStartScreenScaffoldKt11) as Function3<RowScope, Composer, Int, Unit>

    /**
     * Back to Function2: the sync icons take no RowScope.
     */
    internal val `lambda_20`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(904073590, false, ComposableSingletonsStartScreenScaffoldKt13) as Function2<Composer, Int, Unit>

    internal val `lambda_21`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1824216863, false, ComposableSingletonsStartScreenScaffoldKt14) as Function2<Composer, Int, Unit>

    /**
     * Function3 again, for the Stop and Cancel labels in Row slots.
     */
    internal val `lambda_22`: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-1386969297, false, ComposableSingletonsStartScreenScaffoldKt15) as Function3<RowScope, Composer, Int, Unit>

    internal val `lambda_23`: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(772114797, false, ComposableSingletonsStartScreenScaffoldKt16) as Function3<RowScope, Composer, Int, Unit>

    /**
     * Function2 for the Stop label and the confirmation text, which need no RowScope.
     */
    internal val `lambda_24`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-2035666583, false, ComposableSingletonsStartScreenScaffoldKt17) as Function2<Composer, Int, Unit>

    internal val `lambda_25`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-956124536, false, ComposableSingletonsStartScreenScaffoldKt18) as Function2<Composer, Int, Unit>
}
