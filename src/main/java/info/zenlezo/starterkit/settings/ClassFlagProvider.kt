/*
 * Contract for any source that can supply the list of persisted class flags.
 */
package info.zenlezo.starterkit.settings

import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag

interface ClassFlagProvider {
    val classFlags: List<PersistentClassFlag>
}
