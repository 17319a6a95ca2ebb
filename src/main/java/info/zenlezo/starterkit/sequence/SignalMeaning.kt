/*
 * Names what each signal means. The companion groups the meanings that begin and end an individual
 * recall, so callers can test membership instead of listing the constants.
 */
package info.zenlezo.starterkit.sequence

import kotlinx.serialization.Serializable

/**
 * What a signal means. Serialized by constant name, and announced in declaration order.
 */
@Serializable
enum class SignalMeaning {
    /**
     * Constants are stored by name, so renaming one makes stored values unreadable.
     */
    none,
    start_closed,
    start_removed,
    start_ready,
    attention,
    warning,
    preparatory,
    preparatory_removed,
    time_left,
    start,
    postponement,
    postponement_end,
    general_recall,
    general_recall_end,
    individual_recall,
    individual_recall_end,
    individual_recall_blue,
    individual_recall_yellow,
    individual_recall_both,
    individual_recall_end_blue,
    individual_recall_end_yellow,
    abandonment,
    abandonment_end,
    rule42_disabled,
    rule42_enabled,
    cancel,
    all_clear,
    end_of_prestart_entry,
    blue_entered,
    yellow_entered,
    attention_removed,
    time_to_start,
    stopped;

    companion object {
        /**
         * The four meanings that begin an individual recall: plain, blue, yellow and both.
         */
        val individualRecalls = setOf(individual_recall, individual_recall_blue, individual_recall_yellow, individual_recall_both)
        /**
         * The three meanings that end one; there is no both variant among them.
         */
        val individualRecallEnds = setOf(individual_recall_end, individual_recall_end_blue, individual_recall_end_yellow)
    }
}
