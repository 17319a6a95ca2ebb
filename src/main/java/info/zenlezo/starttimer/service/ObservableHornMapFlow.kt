/*
 * Maps a source flow of horn lists into a flow of combined readiness flows, one per emitted list.
 */
package info.zenlezo.starttimer.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ObservableHornMapFlow(val source: Flow<Any>): Flow<Flow<Boolean>> {
    override suspend fun collect(collector: FlowCollector<Flow<Boolean>>) {
        source.collect(ObservableHornMapCollector(collector))
    }
}
