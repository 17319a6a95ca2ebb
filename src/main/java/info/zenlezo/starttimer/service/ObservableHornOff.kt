/*
 * Supplies a suspend action that switches a given remote horn off.
 */
package info.zenlezo.starttimer.service

import info.zenlezo.starterkit.horn.RemoteHorn

val StarterServiceImpl.ObservableHorn.turnHornOff: suspend (RemoteHorn) -> Unit get() = { remoteHorn ->
    remoteHorn.horn.activate(false)
}
