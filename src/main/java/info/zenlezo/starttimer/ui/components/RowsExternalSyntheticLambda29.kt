/*
 * Stores seventeen values given at construction, among them a nullable Any and an OptionsStyle.
 * When invoked, it passes all of them in field order to one target function, adding the incoming
 * Composer and Int as the last two arguments.
 */
package info.zenlezo.starttimer.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class RowsExternalSyntheticLambda29(
    val `f$0`: Int,
    val `f$1`: Any?,
    val `f$2`: List<*>,
    val `f$3`: Modifier,
    val `f$4`: List<*>,
    val `f$5`: OptionsStyle,
    val `f$6`: String,
    val `f$7`: Boolean,
    val `f$8`: Boolean,
    val `f$9`: Function3<*, *, *, *>,
    val `f$10`: Function3<*, *, *, *>,
    val `f$11`: Function2<*, *, *>,
    val `f$12`: Function2<*, *, *>,
    val `f$13`: Function1<*, *>,
    val `f$14`: Int,
    val `f$15`: Int,
    val `f$16`: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Seventeen fields plus two call arguments make nineteen positional arguments, so order
     * matters. A non-Composer first argument or a null second one throws before the target runs,
     * and its result returns unchanged.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return `$r8$lambda$TEblt2KLZlE7jW7eAq86MCx_beQ`(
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
            `f$14`,
            `f$15`,
            `f$16`,
            p1 as Composer,
            p2 as Int
        )
    }
}
