/*
 * Turns a pattern into a horn action, and each call of that action sends its own copy of the
 * pattern.
 */
package info.zenlezo.starttimer.service

import info.zenlezo.starterkit.horn.RemoteHorn

val StarterServiceImpl.ObservableHorn.soundHorn: (DoubleArray) -> suspend (RemoteHorn) -> Unit
    get() = { pattern ->
        { remoteHorn ->
            remoteHorn.horn.set(pattern.copyOf())
        }
    }
