package info.zenlezo.starterkit.events

import info.zenlezo.starterkit.glue.ADate

fun List<StartEvent>.moved(by: Double) = map {
    StartEvent(
        it.key,
        it.on.addingTimeInterval(by),
        it.actions,
        it.isStart,
        meanings = it.meanings,
        notifications = it.notifications,
        interactions = it.interactions
    )
}

/**
 * Set the list of start events to happen starting from a given date.
 */
fun List<StartEvent>.starting(on: ADate): List<StartEvent> {
    // Every event is shifted by the same offset, so the first lands exactly on `on` and spacing is
    // kept: first at 10:00, on 10:05, all move +300 s.
    return if (size > 0) {
        moved(on.timeIntervalSince(this.first().on))
    } else {
        emptyList()
    }
}
