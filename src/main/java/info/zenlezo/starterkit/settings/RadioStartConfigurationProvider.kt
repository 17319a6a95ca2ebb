/*
 * Declares a single read-only list of radio start configurations for implementers to expose.
 */
package info.zenlezo.starterkit.settings

import info.zenlezo.starterkit.configuration.persistent.PersistentRadioStartConfiguration

interface RadioStartConfigurationProvider {

    val radioSequences: List<PersistentRadioStartConfiguration>

}
