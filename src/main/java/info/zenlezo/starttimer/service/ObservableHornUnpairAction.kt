/*
 * Disconnects the remote horn given at construction when it is invoked with a coroutine scope.
 */
package info.zenlezo.starttimer.service

import info.zenlezo.starterkit.horn.RemoteHorn
import kotlinx.coroutines.CoroutineScope

private class ObservableHornUnpairAction(val existing: RemoteHorn) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        existing.disconnect()
    }

}
