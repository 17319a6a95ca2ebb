/*
 * Start options for a simple start sequence come in two forms: Optional, where any field may be
 * null to mean "use the default", and Required, where every field except the first-finish horn
 * flag holds a value. Optional.required() unwraps the six other fields with !!, so it throws
 * NullPointerException if any of them is null. Required.optional() copies every field back into an
 * Optional. Both forms are serializable and return themselves from simple().
 */
package info.zenlezo.starterkit.configuration.simple

import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.common.TimeLimit
import info.zenlezo.starterkit.configuration.Rule42Override
import info.zenlezo.starterkit.configuration.StartOptions
import kotlinx.serialization.Serializable

sealed class SimpleStartOptions : StartOptions {
    /**
     * Gives callers a nullable view of the options whichever subclass they hold.
     */
    abstract fun optional(): Optional

    @Serializable
    data class Optional(
        override val startSequenceConfiguration: SimpleStartSequenceConfiguration? = null,
        override val rule: StartRule? = null,
        override val raceDelay: Double? = null,
        override val pauseAfterEachRace: Boolean? = null,
        override val timeLimit: TimeLimit? = null,
        override val rule42Override: Rule42Override? = null,
        override val firstFinishHornEnabled: Boolean? = null
    ) : SimpleStartOptions() {
        override fun optional() = this

        override fun simple(): Optional = this

        // Every option except the horn flag must be set.
        fun required() = Required(
            startSequenceConfiguration = this.startSequenceConfiguration!!,
            rule = this.rule!!,
            raceDelay = this.raceDelay!!,
            pauseAfterEachRace = this.pauseAfterEachRace!!,
            timeLimit = this.timeLimit!!,
            rule42Override = this.rule42Override!!,
            firstFinishHornEnabled = this.firstFinishHornEnabled
        )

        override fun toString(): String {
            // The result is "Defaults" only when all seven fields are null. Otherwise each null
            // field prints as "Default", so Optional(raceDelay = 5.0) gives "Rule: Default, Delay:
            // 5.0, ...", with the sequence shown by its name.
            return if (this.rule == null &&
                this.raceDelay == null &&
                this.pauseAfterEachRace == null &&
                this.timeLimit == null &&
                this.startSequenceConfiguration == null &&
                this.rule42Override == null &&
                this.firstFinishHornEnabled == null
            ) {
                "Defaults"
            } else {
                "Rule: ${this.rule ?: "Default"}, Delay: ${this.raceDelay ?: "Default"}, Pause: ${this.pauseAfterEachRace ?: "Default"}, Limit: ${this.timeLimit ?: "Default"}, Sequence: ${this.startSequenceConfiguration?.name ?: "Default"}, Rule42: ${this.rule42Override ?: "Default"}, First Finish Horn: ${this.firstFinishHornEnabled ?: "Default"}"
            }
        }
    }

    /**
     * Only startSequenceConfiguration lacks a default, so Required(seq) gets rule p, delay 0.0, no
     * pause, the default time limit and rule 42 unavailable.
     */
    @Serializable
    data class Required(
        override val startSequenceConfiguration: SimpleStartSequenceConfiguration,
        override val rule: StartRule = StartRule.p,
        override val raceDelay: Double = 0.0,
        override val pauseAfterEachRace: Boolean = false,
        override val timeLimit: TimeLimit = TimeLimit.default,
        override val rule42Override: Rule42Override = Rule42Override.unavailable,
        override val firstFinishHornEnabled: Boolean? = null
    ) : SimpleStartOptions(), StartOptions.Required {
        /**
         * Since all fields carry over, calling required() on the result yields a Required equal to
         * this one.
         */
        override fun optional() = Optional(
            startSequenceConfiguration = this.startSequenceConfiguration,
            rule = this.rule,
            raceDelay = this.raceDelay,
            pauseAfterEachRace = this.pauseAfterEachRace,
            timeLimit = this.timeLimit,
            rule42Override = this.rule42Override,
            firstFinishHornEnabled = this.firstFinishHornEnabled
        )

        override fun simple(): Required = this

        override fun toString(): String {
            // An unset horn flag prints as "null" here, not as "Default" the way Optional prints
            // it.
            return "Rule: $rule, Delay: $raceDelay, Pause: $pauseAfterEachRace, Limit: $timeLimit, Sequence: ${startSequenceConfiguration.name}, Rule42: $rule42Override, First Finish Horn: $firstFinishHornEnabled"
        }
    }

    companion object {
        /**
         * Each access builds a new all-null Optional, which prints as "Defaults".
         */
        val empty: Optional
            get() = Optional()
    }
}
