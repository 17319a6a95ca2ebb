package info.zenlezo.starttimer.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

/**
 * True while any of the horns' readiness flows is true; ObservableHornMapCollector emits one per
 * horn list.
 */
class RemoteHornAvailableCombine(vararg val flows: Flow<Boolean>) :
    Flow<Boolean> by if (flows.isEmpty()) flowOf(false) else combine(*flows, transform = { ready -> ready.any { it } })

/**
 * The readiness flows of the horns paired now, which remoteHornAvailable combines.
 */
val StarterServiceImpl.ObservableHorn.flows get() = remoteHorns.value.map { it.isReady }
