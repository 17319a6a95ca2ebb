package info.zenlezo.starttimer.ui.screens.start

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Constant composable lambdas of the start screen scaffold, each under a fixed group key.
object ComposableSingletonsStartScreenScaffoldKt {
    /**
     * Each number is the fixed key of this lambda's group. False leaves the instance untracked,
     * since the wrapped body is a constant value.
     */
    internal val lambda1: @Composable () -> Unit =
        composableLambdaInstance(1510126532, false, ComposableSingletonsStartScreenScaffoldKt1) as @Composable () -> Unit

    /**
     * The lambdaN numbering does not follow the file suffix: lambda2 wraps
     * ComposableSingletonsStartScreenScaffoldKt12 and lambda10 wraps
     * ComposableSingletonsStartScreenScaffoldKt2. Check the wrapped value before editing.
     */
    internal val lambda2: @Composable () -> Unit =
        composableLambdaInstance(-47071540, false, ComposableSingletonsStartScreenScaffoldKt12) as @Composable () -> Unit

    /**
     * Plain composable lambdas, because these slots take no receiver
     * scope.
     */
    internal val lambda3: @Composable () -> Unit =
        composableLambdaInstance(-1632391319, false, ComposableSingletonsStartScreenScaffoldKt19) as @Composable () -> Unit

    internal val lambda4: @Composable () -> Unit =
        composableLambdaInstance(-239152622, false, ComposableSingletonsStartScreenScaffoldKt20) as @Composable () -> Unit

    internal val lambda5: @Composable () -> Unit =
        composableLambdaInstance(-1803118892, false, ComposableSingletonsStartScreenScaffoldKt21) as @Composable () -> Unit

    internal val lambda6: @Composable () -> Unit =
        composableLambdaInstance(-582036431, false, ComposableSingletonsStartScreenScaffoldKt22) as @Composable () -> Unit

    internal val lambda7: @Composable () -> Unit =
        composableLambdaInstance(1806080786, false, ComposableSingletonsStartScreenScaffoldKt23) as @Composable () -> Unit

    internal val lambda8: @Composable () -> Unit =
        composableLambdaInstance(-1267804049, false, ComposableSingletonsStartScreenScaffoldKt24) as @Composable () -> Unit

    /**
     * Wraps the empty body ComposableSingletonsStartScreenScaffoldKt25, which draws nothing.
     */
    internal val lambda9: @Composable () -> Unit =
        composableLambdaInstance(-419240280, false, ComposableSingletonsStartScreenScaffoldKt25) as @Composable () -> Unit

    /**
     * Also wraps an empty body, ComposableSingletonsStartScreenScaffoldKt2.
     */
    internal val lambda10: @Composable () -> Unit =
        composableLambdaInstance(-843140561, false, ComposableSingletonsStartScreenScaffoldKt2) as @Composable () -> Unit

    /**
     * From here the lambdas take the RowScope receiver of a Row
     * slot.
     */
    internal val lambda11: @Composable RowScope.() -> Unit =
        composableLambdaInstance(2132137995, false, ComposableSingletonsStartScreenScaffoldKt3) as @Composable RowScope.() -> Unit

    internal val lambda12: @Composable RowScope.() -> Unit =
        composableLambdaInstance(-2130649918, false, ComposableSingletonsStartScreenScaffoldKt4) as @Composable RowScope.() -> Unit

    internal val lambda13: @Composable RowScope.() -> Unit =
        composableLambdaInstance(-2141474938, false, ComposableSingletonsStartScreenScaffoldKt5) as @Composable RowScope.() -> Unit

    internal val lambda14: @Composable RowScope.() -> Unit =
        composableLambdaInstance(-1653292142, false, ComposableSingletonsStartScreenScaffoldKt6) as @Composable RowScope.() -> Unit

    internal val lambda15: @Composable RowScope.() -> Unit =
        composableLambdaInstance(-1925101317, false, ComposableSingletonsStartScreenScaffoldKt7) as @Composable RowScope.() -> Unit

    internal val lambda16: @Composable RowScope.() -> Unit =
        composableLambdaInstance(-2063937070, false, ComposableSingletonsStartScreenScaffoldKt8) as @Composable RowScope.() -> Unit

    internal val lambda17: @Composable RowScope.() -> Unit =
        composableLambdaInstance(130932760, false, ComposableSingletonsStartScreenScaffoldKt9) as @Composable RowScope.() -> Unit

    internal val lambda18: @Composable RowScope.() -> Unit =
        composableLambdaInstance(1255014703, false, ComposableSingletonsStartScreenScaffoldKt10) as @Composable RowScope.() -> Unit

    internal val lambda19: @Composable RowScope.() -> Unit =
        composableLambdaInstance(-229451112, false, ComposableSingletonsStartScreenScaffoldKt11) as @Composable RowScope.() -> Unit

    /**
     * Back to plain lambdas: the sync icons take no RowScope.
     */
    internal val lambda20: @Composable () -> Unit =
        composableLambdaInstance(904073590, false, ComposableSingletonsStartScreenScaffoldKt13) as @Composable () -> Unit

    internal val lambda21: @Composable () -> Unit =
        composableLambdaInstance(1824216863, false, ComposableSingletonsStartScreenScaffoldKt14) as @Composable () -> Unit

    /**
     * RowScope again, for the Stop and Cancel labels in Row slots.
     */
    internal val lambda22: @Composable RowScope.() -> Unit =
        composableLambdaInstance(-1386969297, false, ComposableSingletonsStartScreenScaffoldKt15) as @Composable RowScope.() -> Unit

    internal val lambda23: @Composable RowScope.() -> Unit =
        composableLambdaInstance(772114797, false, ComposableSingletonsStartScreenScaffoldKt16) as @Composable RowScope.() -> Unit

    /**
     * Plain lambdas for the Stop label and the confirmation text, which need no RowScope.
     */
    internal val lambda24: @Composable () -> Unit =
        composableLambdaInstance(-2035666583, false, ComposableSingletonsStartScreenScaffoldKt17) as @Composable () -> Unit

    internal val lambda25: @Composable () -> Unit =
        composableLambdaInstance(-956124536, false, ComposableSingletonsStartScreenScaffoldKt18) as @Composable () -> Unit
}
