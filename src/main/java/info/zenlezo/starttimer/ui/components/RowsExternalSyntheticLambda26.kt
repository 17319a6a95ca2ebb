/*
 * Stores fourteen values, including a starterkit Color, two lists and an OptionsStyle, and on each
 * invocation passes them in field order to one target function, followed by the received Composer
 * and Int.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import info.zenlezo.starterkit.common.Color

class RowsExternalSyntheticLambda26(
    val `f$0`: Int,
    val `f$1`: Color,
    val `f$2`: List<*>,
    val `f$3`: Modifier,
    val `f$4`: List<*>,
    val `f$5`: Boolean,
    val `f$6`: Boolean,
    val `f$7`: OptionsStyle,
    val `f$8`: String,
    val `f$9`: String,
    val `f$10`: Function1<*, *>,
    val `f$11`: Int,
    val `f$12`: Int,
    val `f$13`: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Nothing is copied or checked before forwarding, so the same list instances reach the target
     * on every call. A null or non-Int second argument throws.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return `$r8$lambda$fkCeI9b0a9cn9CCyQQauR23hgik`(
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
