/*
 * Describes a start sequence as an ordered list of signal templates, each placed at a time
 * relative to the start, and turns that list into dated events or an HTML table. A DSL fills the
 * list: inside the Builder lambda, `meaning at time by { ... }` creates a TemplateBuilder, which
 * appends itself, so templates keep the order they are written in. generateEvents anchors every
 * template on a start time derived from the first template and hands each template the parameter
 * at its own index, as laid out by defaultParameters.
 */
package info.zenlezo.starterkit.sequence

import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.actions.FlagsAction
import info.zenlezo.starterkit.actions.SoundAction
import info.zenlezo.starterkit.actions.StartAction
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.common.svg
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.glue.ADate
import kotlinx.serialization.Serializable
import kotlin.time.Duration
import kotlin.time.DurationUnit

@Serializable
data class StartEventsTemplate(val eventsTemplates: List<StartEventTemplate>) {
    /**
     * Receiver of the DSL lambda; its infix extensions at and by resolve only inside that lambda.
     */
    class Builder {
        /**
         * Filled only by TemplateBuilder's init block, in construction order.
         */
        private var eventsTemplates: MutableList<TemplateBuilder> = mutableListOf()

        /**
         * These aliases of TimeIntervalTemplate and SignalMeaning constants let DSL lambdas name
         * them without qualification.
         */
        val startTime = TimeIntervalTemplate.start
        val zeroTime = TimeIntervalTemplate.zero

        val none = SignalMeaning.none
        val postponementEnd = SignalMeaning.postponement_end
        val generalRecallEnd = SignalMeaning.general_recall_end
        val individualRecallEnd = SignalMeaning.individual_recall_end
        val individualRecallEndYellow = SignalMeaning.individual_recall_end_yellow
        val individualRecallEndBlue = SignalMeaning.individual_recall_end_blue
        val abandonmentEnd = SignalMeaning.abandonment_end
        val start = SignalMeaning.start
        val startReady = SignalMeaning.start_ready
        val attention = SignalMeaning.attention
        val attentionRemoved = SignalMeaning.attention_removed
        val warning = SignalMeaning.warning
        val preparatory = SignalMeaning.preparatory
        val preparatoryRemoved = SignalMeaning.preparatory_removed
        val timeLeft = SignalMeaning.time_left
        val timeToStart = SignalMeaning.time_to_start
        val startClosed = SignalMeaning.start_closed
        val startRemoved = SignalMeaning.start_removed

        val postponement = SignalMeaning.postponement
        val generalRecall = SignalMeaning.general_recall
        val individualRecall = SignalMeaning.individual_recall
        val individualRecallBlue = SignalMeaning.individual_recall_blue
        val individualRecallYellow = SignalMeaning.individual_recall_yellow
        val individualRecallBoth = SignalMeaning.individual_recall_both
        val abandonment = SignalMeaning.abandonment
        val cancel = SignalMeaning.cancel

        val allClear = SignalMeaning.all_clear
        val rule42Enabled = SignalMeaning.rule42_enabled
        val rule42Disabled = SignalMeaning.rule42_disabled
        val endOfPrestartEntry = SignalMeaning.end_of_prestart_entry
        val blueEntered = SignalMeaning.blue_entered
        val yellowEntered = SignalMeaning.yellow_entered
        val stopped = SignalMeaning.stopped

        inner class TemplateBuilder(timeFromStart: TimeIntervalTemplate, meaning: SignalMeaning) :
                StartEventTemplate.Builder(timeFromStart, meaning) {
            init {
                // Because registration happens on construction, every TemplateBuilder created
                // within the DSL is built, even one that is never returned.
                this@Builder.eventsTemplates.add(this)
            }
        }

        fun build() = eventsTemplates.map { it.build() }

        // Variable time interval with the given default duration
        fun v(t: Duration) = TimeIntervalTemplate.variable(t.toDouble(DurationUnit.SECONDS))

        /**
         * Constant interval in seconds; for example, 5 minutes becomes 300.0.
         */
        infix fun SignalMeaning.at(t: Duration) = this to TimeIntervalTemplate.constant(t.toDouble(DurationUnit.SECONDS))

        infix fun SignalMeaning.at(t: TimeIntervalTemplate) = this to t

        infix fun Pair<SignalMeaning, TimeIntervalTemplate>.by(construct: TemplateBuilder.() -> Unit): TemplateBuilder {
            // The pair holds meaning first and interval second, so the arguments are swapped to
            // match the constructor's order.
            return TemplateBuilder(    second, first).apply(construct)
        }
    }

    /**
     * Runs the DSL on a fresh Builder and keeps the templates it builds.
     */
    constructor(construct: Builder.() -> Unit) : this(Builder().apply(construct).build())

    fun generateEvents(
        factory: StartEvent.Factory,
        classes: List<ClassFlag>,
        rule: StartRule,
        startingOn: ADate,
        parameters: List<Double>,
        possibleConditions: Set<ActionCondition>,
    ): List<StartEvent> {
        // Shifts from the sequence's first moment to the start itself: if the first template sits
        // at -300 s, length is 300 and date is startingOn plus 300 s.
        val date = startingOn.addingTimeInterval(length(parameters))
        // Templates past the end of parameters receive null, and any template whose generateEvent
        // returns null yields no event.
        return eventsTemplates.mapIndexedNotNull { idx, template ->
            template.generateEvent(factory, classes, rule, date, parameters.getOrNull(idx), possibleConditions)
        }
    }

    /**
     * Throws NoSuchElementException when there are no templates, and gives a positive length only
     * when the first template sits before the start.
     */
    fun length(parameters: List<Double>) = -eventsTemplates.first().timeFromStart.evaluate(parameters.firstOrNull())

    /**
     * One default per template, index-aligned with the parameters read by generateEvents and
     * length.
     */
    val defaultParameters get() = eventsTemplates.map { it.timeFromStart.defaultValue() }

    /**
     * Tags conditional actions with the conditional CSS class.
     */
    private fun conditionalHtml(action: StartAction, html: String) =
        if (action.isConditional) """<span class="conditional">$html</span>""" else html

    /**
     * Builds one row per template from its sorted sample actions. The first cell shows each flag
     * action as one entity for Display or another for Remove, followed by each flag's SVG at size
     * 30. Sounds follow in reverse sorted order, with each simplified part repeating its short or
     * long mark count times; a count of 0 draws five marks. The second cell holds the default time
     * passed through formatter, and the third cell says Variable for non-constant intervals.
     */
    fun generateHtml(formatter: (Double) -> String) = """
            <table class="start-sequence-table">
            ${
                eventsTemplates.joinToString("\n") {
                    val actions =
                        it.generateSampleActions().sorted()
                    val updateFlags = actions
                        .filterIsInstance<FlagsAction>().joinToString("") { action ->
                            conditionalHtml(
                                action,
                                when (action) {
                                    is FlagsAction.Display -> "&#8593;"
                                    is FlagsAction.Remove -> "&#8595;"
                                } + action.flags.joinToString("") { flag -> flag.svg(30) }
                            )
                        }

                    val sound = actions.reversed()
                        .filterIsInstance<SoundAction>()
                        .joinToString("") { action ->
                            conditionalHtml(
                                action,
                                """<span class="sound">${
                                    action.simple().joinToString("") {
                                        when (it.length) {
                                            SoundAction.Length.short -> "&#9679;&nbsp;"
                                            SoundAction.Length.long -> "&#8722;&nbsp;"
                                        }.repeat(it.count.let { c -> if (c == 0) 5 else c })
                                    }
                                }</span>"""
                            )
                        }

            """<tr><td class="start-sequence-flags">${updateFlags}<span class="sounds">${sound}</span></td>""" +
                    """<td class="start-sequence-time">""" + formatter(it.timeFromStart.defaultValue()) + """</td>""" +
                    """<td class="start-sequence-comment">""" + (it.timeFromStart.isConstant.let { if (!it) "(Variable)" else "" }) + """</td>""" +
                    "</tr>"
                }
            }
            </table>
        """.trimIndent()
}
