/*
 * Emits true whenever any horn's status flow currently reports true.
 */
package info.zenlezo.starttimer.service

import kotlinx.coroutines.flow.combine

val StarterServiceImpl.ObservableHorn.remoteHornAvailable
    get() =
        combine(flows) { statuses ->
            statuses.any { it }
        }
