package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.Interaction
import info.zenlezo.starterkit.actions.ActionCondition
import info.zenlezo.starterkit.actions.FlagsAction
import info.zenlezo.starterkit.actions.StartAction
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.RaceFlag
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.glue.isHypothetical
import info.zenlezo.starterkit.sequence.SignalMeaning
import info.zenlezo.starterkit.sequence.StartEventNotifications

/**
 * A single event of a start sequence.
 */
interface AStartEvent {
  /**
   * The event time.
   */
  val on: ADate

  val key: AStartEventKey

  /** List of actions (and actions guarded by conditions) contained in this event. */
  val actions: List<StartAction>

  /** Active conditions for the guarded actions */
  val activeConditions: Set<ActionCondition>?

  /**
   * Time duration the signal will be active for.
   * If multiple sounds happen here, this is the total duration of all of them if they go one after
   * the other.
   */
  val duration: Double get() = actions.sumOf { it.duration }

  /**
   * If this event is paused when starting the sequence.
   */
  val setOnPause: Boolean

  /** Additional configuration */
  val notifications: StartEventNotifications

  /** Any additional tags for this event that describe its role. */
  val meanings: Map<SignalMeaning, List<String>>

  /**
   * Returns all the actions associated with the event (dropping the conditional ones if the
   * conditions aren’t satisfied).
   *
   * @param when the values of the conditions
   * @param relaxed Relax all of the conditions
   */
  fun actions(`when`: ActionConditionStates?, relaxed: Boolean): List<StartAction>
  val interactions: List<Interaction>

  /**
   * A formatted string describing the event (for UI use).
   */
  fun details(format: TimeFormatter): String

  /**
   * The flag actions of this event.
   */
  val flagActions: List<FlagsAction> get() = actions.mapNotNull { it as? FlagsAction }

  /**
   * Flags of the first flag action that contains all the flags of a start rule.
   */
  val ruleFlags: List<Flag>? get() = flagActions.firstOrNull {
    // The first matching action wins, so action order matters. Extra flags are allowed, and the
    // action's whole flag list is returned, not just the rule's flags.
    StartRule.entries.any { f -> it.flags.containsAll(f.flags) }
  }?.flags

  /**
   * If any flag action contains all the flags of a start rule.
   */
  val hasRuleFlag: Boolean get() = flagActions.any {
    // Both Display and Remove actions count here, unlike isRuleFlag, which takes only Display.
    StartRule.entries.any { f -> it.flags.containsAll(f.flags) }
  }

  /**
   * If this event removes “orange flag”.
   */
  val isOrangeDown: Boolean get() = flagActions.any {
    // This is an exact list comparison. A Remove that also lowers other flags does not count.
    it is FlagsAction.Remove && it.flags == listOf(RaceFlag.orange.flag)
  }

  /**
   * If this event displays all the flags of a start rule.
   */
  val isRuleFlag get() =
      flagActions.any { it is FlagsAction.Display && StartRule.entries.any { f -> it.flags.containsAll(f.flags) } }

  val isStart: Boolean

  /**
   * If the event's date is hypothetical.
   */
  val isHypothetical: Boolean get() = isHypothetical(on)

  /**
   * Checks if this event is relevant for the given focus classes.
   */
  fun isFor(focusClasses: List<String>): Boolean {
    if (focusClasses.isEmpty()) return true  // No focus matches every event.
    // An event with no meanings never matches a non-empty focus.
    return meanings.values.any {
      // `any` is inline, so this return exits isFor itself. A meaning with an empty class list
      // applies to every focus.
      if (it.isEmpty()) return true
      focusClasses.any(it::contains)
    }
  }

  /** An HTML-formatted string describing the event (for UI use). **/
  fun htmlDetails(format: TimeFormatter): String
}
