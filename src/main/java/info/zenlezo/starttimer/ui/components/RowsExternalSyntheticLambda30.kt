/*
 * Holds twelve values, mostly functions of zero or two arguments plus a Modifier, two Booleans and
 * two Ints. Invoking it forwards them in field order to one target function, then the Composer and
 * the Int.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class RowsExternalSyntheticLambda30(
    val `f$0`: Function2<*, *, *>,
    val `f$1`: Function0<*>,
    val `f$2`: Modifier,
    val `f$3`: Boolean,
    val `f$4`: Boolean,
    val `f$5`: Function0<*>,
    val `f$6`: Function0<*>,
    val `f$7`: Function2<*, *, *>,
    val `f$8`: Function2<*, *, *>,
    val `f$9`: Function2<*, *, *>,
    val `f$10`: Int,
    val `f$11`: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The zero-argument and two-argument function fields are passed on, not called. Both call
     * arguments are cast unchecked, and the target's result is returned as is.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return `$r8$lambda$rzMOIpZhWrCntS2Iet_BApkgwtg`(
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
            p1 as Composer,
            p2 as Int
        )
    }
}
