package info.zenlezo.starterkit.sequence

/**
 * Says what a StartEventNotification asks for, about one countdown point.
 */
interface NotificationExecutor {
    /** The seconds left, as a countdown number. */
    fun saySeconds()
    fun sayNow()
    /** The coming actions, ending finishIn seconds from now. */
    fun sayActionsIn(finishIn: Double)
    /** The time left and the actions that come then. */
    fun sayTimeToActions()
    /** The time left only. */
    fun sayTimeTo()
    fun beep()
}
