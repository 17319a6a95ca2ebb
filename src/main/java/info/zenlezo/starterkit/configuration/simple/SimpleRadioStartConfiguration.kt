/*
 * Serializable data holder implementing RadioStartConfiguration, made of a start rule, a time
 * limit and a simple start sequence configuration. The rule defaults to StartRule.p and the time
 * limit to TimeLimit.defaultRadio, but the sequence configuration must always be supplied.
 */
package info.zenlezo.starterkit.configuration.simple

import info.zenlezo.starterkit.StartEvents
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.common.TimeLimit
import info.zenlezo.starterkit.configuration.RadioStartConfiguration
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.glue.ADate
import kotlinx.serialization.Serializable

/**
 * Implementation of the [RadioStartConfiguration] for simple use cases
 */
@Serializable
data class SimpleRadioStartConfiguration(
    override val rule: StartRule = StartRule.p,
    override val timeLimit: TimeLimit = TimeLimit.defaultRadio,

    override val startSequenceConfiguration: SimpleStartSequenceConfiguration
) : RadioStartConfiguration {
    /**
     * Returns this same instance rather than a converted copy.
     */
    override fun simple() = this

    /**
     * Produces three lines: the rule, then the time limit, then the sequence configuration, each
     * using its own toString.
     */
    override fun toString(): String = "Rule: $rule\n" +
        "$timeLimit\n" +
        "$startSequenceConfiguration"

    /**
     * Passes every argument unchanged to the interface's default implementation.
     */
    override fun generateEvents(factory: StartEvent.Factory, startDate: ADate, allowLevelOffs: Boolean, currentGlobalDelays: Map<String, Int>): StartEvents = super.generateEvents(factory, startDate, allowLevelOffs, currentGlobalDelays)
    /**
     * Reads the interface's default getter, so the value follows whatever that default computes.
     */
    override val firstStartDelay: Double get() = super.firstStartDelay
}
