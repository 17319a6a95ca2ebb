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
     * From here the lambdas take the RowScope receiver of a Row slot. They are the bodies themselves:
     * a ComposableLambda is a Function2 first, so it cannot be cast to a receiver lambda.
     */
    internal val lambda11: @Composable RowScope.() -> Unit =
        ComposableSingletonsStartScreenScaffoldKt3

    internal val lambda12: @Composable RowScope.() -> Unit =
        ComposableSingletonsStartScreenScaffoldKt4

    internal val lambda13: @Composable RowScope.() -> Unit =
        ComposableSingletonsStartScreenScaffoldKt5

    internal val lambda14: @Composable RowScope.() -> Unit =
        ComposableSingletonsStartScreenScaffoldKt6

    internal val lambda15: @Composable RowScope.() -> Unit =
        ComposableSingletonsStartScreenScaffoldKt7

    internal val lambda16: @Composable RowScope.() -> Unit =
        ComposableSingletonsStartScreenScaffoldKt8

    internal val lambda17: @Composable RowScope.() -> Unit =
        ComposableSingletonsStartScreenScaffoldKt9

    internal val lambda18: @Composable RowScope.() -> Unit =
        ComposableSingletonsStartScreenScaffoldKt10

    internal val lambda19: @Composable RowScope.() -> Unit =
        ComposableSingletonsStartScreenScaffoldKt11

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
        ComposableSingletonsStartScreenScaffoldKt15

    internal val lambda23: @Composable RowScope.() -> Unit =
        ComposableSingletonsStartScreenScaffoldKt16

    /**
     * Plain lambdas for the Stop label and the confirmation text, which need no RowScope.
     */
    internal val lambda24: @Composable () -> Unit =
        composableLambdaInstance(-2035666583, false, ComposableSingletonsStartScreenScaffoldKt17) as @Composable () -> Unit

    internal val lambda25: @Composable () -> Unit =
        composableLambdaInstance(-956124536, false, ComposableSingletonsStartScreenScaffoldKt18) as @Composable () -> Unit
}
