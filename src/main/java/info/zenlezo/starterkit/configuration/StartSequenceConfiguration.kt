/*
 * Pairs a named starting sequence with its numeric parameters; length is recomputed on every read
 * by applying those parameters to the sequence's events template, and simple() copies the three
 * stored values.
 */
package info.zenlezo.starterkit.configuration

import info.zenlezo.starterkit.common.StartingSequence
import info.zenlezo.starterkit.configuration.simple.SimpleStartSequenceConfiguration

interface StartSequenceConfiguration {
    companion object

    val name: String
    val sequence: StartingSequence
    val parameters: List<Double>
    val length: Double
        get() = sequence.eventsTemplate()
            .length(parameters)

    fun simple(): SimpleStartSequenceConfiguration {
        return SimpleStartSequenceConfiguration(name, sequence, parameters)
    }
}
