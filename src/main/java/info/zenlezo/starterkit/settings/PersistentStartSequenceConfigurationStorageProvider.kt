/*
 * A start-sequence configuration provider that also exposes the persisted configuration list and a
 * factory for new configurations.
 */
package info.zenlezo.starterkit.settings

import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration

interface PersistentStartSequenceConfigurationStorageProvider: StartSequenceConfigurationProvider {
    val allStartConfigurations: StartSettings.StoredList<PersistentStartSequenceConfiguration>
    fun newStartConfiguration() : PersistentStartSequenceConfiguration
}
