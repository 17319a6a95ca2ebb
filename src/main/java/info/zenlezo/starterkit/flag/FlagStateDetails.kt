/*
 * Pairs a FlagState with its date and ActionCondition, plus a map from each SignalMeaning to a
 * list of strings.
 */
package info.zenlezo.starterkit.flag

import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.sequence.SignalMeaning

data class FlagStateDetails(val state: FlagState,
                            val on: ADate, val condition: ActionCondition,
                            val meanings: Map<SignalMeaning, List<String>>)
