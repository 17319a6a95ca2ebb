/*
 * A class-flag provider that also exposes the persisted list of class flags.
 */
package info.zenlezo.starterkit.settings

import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag

interface PersistentClassFlagConfigurationStorageProvider: ClassFlagProvider {
    val allClassFlags: StartSettings.StoredList<PersistentClassFlag>
}
