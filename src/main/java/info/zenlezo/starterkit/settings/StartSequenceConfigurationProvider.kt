/*
 * Supplies the available starting sequences alongside their persistent start configurations, each
 * as a read-only list.
 */
package info.zenlezo.starterkit.settings

import info.zenlezo.starterkit.common.StartingSequence
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration

interface StartSequenceConfigurationProvider {
    val startingSequences: List<StartingSequence>
    val startConfigurations: List<PersistentStartSequenceConfiguration>
}
