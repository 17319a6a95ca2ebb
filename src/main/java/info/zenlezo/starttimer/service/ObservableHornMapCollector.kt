/*
 * Turns each emitted horn list into one availability flow, built from every horn's readiness flow,
 * and passes it downstream.
 */
package info.zenlezo.starttimer.service

import info.zenlezo.starterkit.horn.RemoteHorn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ObservableHornMapCollector<T>(private val collector: FlowCollector<Flow<Boolean>>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value must be a List of RemoteHorn for this cast to hold.
        val horns: List<RemoteHorn> = value as List<RemoteHorn>
        // Each horn's readiness flow, combined into a single availability flow
        val availables: Array<Flow<Boolean>> = horns.map { it.isReady }.toTypedArray()
        collector.emit(RemoteHornAvailableCombine(*availables))
    }
}
