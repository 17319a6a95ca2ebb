/*
 * Zero-argument function object that, on each call, returns a new TeamStartViewLambda1 built from
 * its stored index, logging, modify callback and two states.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

internal class TeamStartLambda1(private val index: Int, private val logging: TeamStartLogging, private val modify: () -> Unit, private val starts: MutableState<*>, private val startEdited: MutableState<*>) : Function0<Any?> {
    override fun invoke(): Any? {
        return TeamStartViewLambda1(index, logging, modify, starts, startEdited)
    }
}
