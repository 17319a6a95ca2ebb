/*
 * Two-argument function object that returns a new TeamStartViewLambda2 carrying its stored index,
 * callback and three states plus both arguments.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.runtime.MutableState
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import kotlin.jvm.functions.Function2

internal class TeamStartLambda2(private val index: Int, private val modify: () -> Unit, private val starts: MutableState<*>, private val startEdited: MutableState<*>, private val selectingClasses : MutableState<*>) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Both arguments must be PersistentClassFlag; the casts throw for anything else, null
        // included.
        return TeamStartViewLambda2(index, modify, starts, startEdited, selectingClasses, p1 as PersistentClassFlag, p2 as PersistentClassFlag)
    }
}
