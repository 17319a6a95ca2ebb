/*
 * Packages a function, a PersistentTeamStartConfiguration and sixteen MutableState references as a
 * no-argument function object, so they can be handed over now and used later. Every call to invoke
 * passes all eighteen stored values, in constructor order, to teamStartLambda and returns whatever
 * it returns. Nothing is cached between calls.
 */
package info.zenlezo.starttimer.ui.screens.configure

import androidx.compose.runtime.MutableState
import info.zenlezo.starterkit.configuration.persistent.PersistentTeamStartConfiguration

/**
 * The states are star-projected, so states of any value type can be held. The class reads none of
 * them itself and only forwards the references.
 */
internal class TeamStartLambda14(private val function: (Any?) -> Any?,
                                 private val configuration: PersistentTeamStartConfiguration,
                                 private val state0: MutableState<*>,
                                 private val state1: MutableState<*>,
                                 private val state2: MutableState<*>,
                                 private val state3: MutableState<*>,
                                 private val state4: MutableState<*>,
                                 private val state5: MutableState<*>,
                                 private val state6: MutableState<*>,
                                 private val state7: MutableState<*>,
                                 private val state8: MutableState<*>,
                                 private val state9: MutableState<*>,
                                 private val state10: MutableState<*>,
                                 private val state11: MutableState<*>,
                                 private val state12: MutableState<*>,
                                 private val state13: MutableState<*>,
                                 private val state14: MutableState<*>,
                                 private val state15: MutableState<*>) : () -> Any {
    /**
     * The states are passed by position, so swapping two constructor arguments changes which state
     * teamStartLambda receives.
     */
    override fun invoke(): Any {
        return teamStartLambda(function, configuration, state0, state1, state2,
            state3, state4, state5, state6, state7, state8, state9,
            state10, state11, state12, state13, state14, state15)
    }
}
