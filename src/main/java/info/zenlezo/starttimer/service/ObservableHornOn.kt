/*
 * Supplies a suspend action that switches a given remote horn on.
 */
package info.zenlezo.starttimer.service

import info.zenlezo.starterkit.horn.RemoteHorn

val StarterServiceImpl.ObservableHorn.turnHornOn: suspend (RemoteHorn) -> Unit
    get() = { remoteHorn ->
        remoteHorn.horn.activate(true)
    }
