package info.zenlezo.starterkit.events

/**
 * # Special start events.
 *
 * Unlike [SingleStartEvents], instances of this class are not generated from a starting sequence.
 */
abstract class SpecialEventCollection : StartEventCollection {

    /**
     * Initializes all properties
     *
     * @param delayBefore Time between this collection and the previous one
     * @param delayAfter Time between this collection and the next one
     * @param events Collection of events
     * @param upcomingIndex Index of the upcoming event
     */
    protected constructor(
        events: List<StartEvent>,
        delayBefore: Double,
        delayAfter: Double,
        isPaused: Boolean = false,
        upcomingIndex: Int = -1,
    ) : super(events, delayBefore, delayAfter, isPaused, upcomingIndex)

    // Ends delayAfter past the last event, less the delay before the given collection.
    override fun getEndsOn(before: StartEventCollection) = finishesOn.addingTimeInterval(delayAfter - before.delayBefore)
}
