/*
 * Describes the settings for a race start, each of which may be absent, plus a Required variant in
 * which every setting except firstFinishHornEnabled has a non-null type. The two or operators
 * layer option sets field by field: they keep the receiver's value and fall back to the right-hand
 * side's only where the receiver's is null. simple() copies an option set into the concrete
 * SimpleStartOptions classes, converting the nested sequence configuration too.
 */
package info.zenlezo.starterkit.configuration

import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.common.TimeLimit
import info.zenlezo.starterkit.configuration.simple.SimpleStartOptions

interface StartOptions {
    companion object {
        val empty: StartOptions
            get() = SimpleStartOptions.empty
    }

    val startSequenceConfiguration: StartSequenceConfiguration?
    val rule: StartRule?
    val raceDelay: Double?
    val pauseAfterEachRace: Boolean?
    val timeLimit: TimeLimit?
    val rule42Override: Rule42Override?
    val firstFinishHornEnabled: Boolean?
    infix fun or(rhs: Required): Required {
        // Because rhs is Required, every fallback except firstFinishHornEnabled is non-null, so
        // the result can be Required; for example, a receiver with raceDelay null and an rhs with
        // 60.0 yields 60.0.
        return SimpleStartOptions.Required(
            startSequenceConfiguration?.simple()
                ?: rhs.startSequenceConfiguration.simple(),
            rule
                ?: rhs.rule,
            raceDelay
                ?: rhs.raceDelay,
            pauseAfterEachRace
                ?: rhs.pauseAfterEachRace,
            timeLimit
                ?: rhs.timeLimit,
            rule42Override
                ?: rhs.rule42Override,
            firstFinishHornEnabled
                ?: rhs.firstFinishHornEnabled
        )
    }

    infix fun or(rhs: StartOptions): StartOptions {
        // When the receiver has no sequence configuration, rhs must have one, because the !!
        // throws otherwise.
        return SimpleStartOptions.Optional(
            startSequenceConfiguration?.simple()
                ?: rhs.startSequenceConfiguration!!.simple(),
            rule
                ?: rhs.rule,
            raceDelay
                ?: rhs.raceDelay,
            pauseAfterEachRace
                ?: rhs.pauseAfterEachRace,
            timeLimit
                ?: rhs.timeLimit,
            rule42Override
                ?: rhs.rule42Override,
            firstFinishHornEnabled
                ?: rhs.firstFinishHornEnabled
        )
    }

    fun simple(): SimpleStartOptions {
        return SimpleStartOptions.Optional(
            startSequenceConfiguration?.simple(), rule, raceDelay,
            pauseAfterEachRace, timeLimit, rule42Override,
            firstFinishHornEnabled
        )
    }

    /**
     * Narrows the property types so callers can read them without null checks; the or overrides
     * only delegate to the default merges above.
     */
    interface Required :
        StartOptions {
        override val startSequenceConfiguration: StartSequenceConfiguration
        override val rule: StartRule
        override val raceDelay: Double
        override val pauseAfterEachRace: Boolean
        override val timeLimit: TimeLimit
        override val rule42Override: Rule42Override
        override val firstFinishHornEnabled: Boolean?
        override fun or(rhs: Required): Required {
            return super.or(rhs)
        }

        override fun or(rhs: StartOptions): StartOptions {
            return super.or(rhs)
        }

        override fun simple(): SimpleStartOptions.Required {
            return SimpleStartOptions.Required(
                startSequenceConfiguration.simple(), rule, raceDelay,
                pauseAfterEachRace, timeLimit, rule42Override,
                firstFinishHornEnabled
            )
        }
    }
}
