/*
 * Holds fourteen fixed values: an Int, three Doubles, a Modifier, two Booleans, a String, three
 * functions and three trailing Ints. Calling it forwards them in field order to one target
 * function, plus the Composer and Int.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class RowsExternalSyntheticLambda23(
    val `f$0`: Int,
    val `f$1`: Double,
    val `f$2`: Modifier,
    val `f$3`: Double,
    val `f$4`: Double,
    val `f$5`: Boolean,
    val `f$6`: Boolean,
    val `f$7`: String,
    val `f$8`: Function2<*, *, *>,
    val `f$9`: Function1<*, *>,
    val `f$10`: Function1<*, *>,
    val `f$11`: Int,
    val `f$12`: Int,
    val `f$13`: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Fields go first and the two call arguments go last. A first argument that is not a Composer
     * throws a ClassCastException. The target's result passes straight through.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return `$r8$lambda$zWrxjnG3DKGrJrmR_lvssmIAduM`(
            `f$0`,
            `f$1`,
            `f$2`,
            `f$3`,
            `f$4`,
            `f$5`,
            `f$6`,
            `f$7`,
            `f$8`,
            `f$9`,
            `f$10`,
            `f$11`,
            `f$12`,
            `f$13`,
            p1 as Composer,
            p2 as Int
        )
    }
}
