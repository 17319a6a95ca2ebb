/*
 * Tests StartSettings on in-memory MapSettings stores: values read back after reload, the stored
 * lists of start configurations with their built-ins, soft deletion and merge order, falling back
 * to a default when the stored JSON is unreadable, the lengths of the built-in sequences, and
 * which notification each remaining time gets.
 */
package info.zenlezo.starterkit.settings

import com.russhwolf.settings.MapSettings
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import info.zenlezo.starterkit.configuration.persistent.merge
import info.zenlezo.starterkit.glue.ADate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartSettingsTest {
    private val builtins = PersistentStartSequenceConfiguration.builtins

    @Test
    fun writtenSettingIsReadBackAfterReload() {
        // MapSettings keeps values in memory, so a second StartHornSettings on the same store sees
        // the write.
        val store = MapSettings()
        StartHornSettings(store).shortSoundLength = 1.25
        // Delta 0: 1.25 must come back exactly.
        assertEquals(1.25, StartHornSettings(store).shortSoundLength, 0.0)

        val settings = StartSettings.newMockSettings()
        val mine = PersistentStartSequenceConfiguration.emptyFleet.with(name = "Club, 4 min")
        settings.fleetSettings.allStartConfigurations.add(mine)
        settings.reload()
        // Built-ins come first, then the user configurations.
        assertEquals(builtins + mine, settings.fleetSettings.startConfigurations)
    }

    @Test
    fun startConfigurationsAreAddedUpdatedAndSoftDeleted() {
        val list = StartSettings.newMockSettings().fleetSettings.allStartConfigurations
        val mine = PersistentStartSequenceConfiguration.emptyFleet.with(name = "Mine")
        list.add(mine)
        // Adding the same configuration twice keeps a single copy.
        list.add(mine)
        assertEquals(builtins + mine, list.available)

        // The update carries an updatedAt one second later than the stored one.
        val renamed = mine.with(name = "Renamed").with(updatedAt = mine.updatedAt.addingTimeInterval(1.0))
        list.update(renamed)
        assertEquals(listOf("Renamed"), list.available.drop(builtins.size).map { it.name })

        // Removing keeps the entry in deleted, stamped with the time given.
        list.remove(renamed, ADate(2000000000.0))
        assertEquals(builtins, list.available)
        assertEquals(listOf(ADate(2000000000.0)), list.deleted.map { it.deletedAt })

        // built-ins can neither be deleted nor changed
        list.remove(builtins[0])
        list.update(builtins[0].with(name = "Changed"))
        assertEquals(builtins, list.available)
        // Still only the one deletion made above.
        assertTrue(list.deleted.size == 1)
    }

    @Test
    fun aLocalDeletionOutlivesAnOlderRemoteEdit() {
        val mine = PersistentStartSequenceConfiguration.emptyFleet.with(name = "Mine")
        val edited = mine.with(updatedAt = mine.updatedAt.addingTimeInterval(1.0))
        val deleted = mine.deleted(mine.updatedAt.addingTimeInterval(2.0))
        // The deletion, 2 s after the original, is newer than the edit at 1 s, so the merged entry
        // stays deleted.
        assertEquals(listOf(deleted.deletedAt), merge(listOf(deleted), listOf(edited)).map { it.deletedAt })
    }

    @Test
    fun configurationsDifferingOnlyInUpdatedAtHashAlike() {
        val fleet = StartSettings.newMockSettings().fleetSettings.active
        // Both land in the set as one element, so equality and hashing ignore updatedAt.
        assertEquals(1, setOf(fleet, fleet.with(updatedAt = fleet.updatedAt.addingTimeInterval(1.0))).size)
    }

    @Test
    fun unreadableStoredListFallsBackToItsDefault() {
        // The stored JSON stops before the array closes and holds a number where the name would
        // be.
        val store = MapSettings().apply { putString("sequences", "[{\"name\": 1}") }
        val default = PersistentStartSequenceConfiguration.emptyFleet
        val list = StartSettings.StoredList(store, "sequences", PersistentStartSequenceConfiguration.serializer(), listOf(default), builtin = listOf())
        // The unreadable value gives way to the default passed in, with no built-ins added.
        assertEquals(listOf(default), list.available)
    }

    @Test
    fun builtInSequencesLastAsTheirRulesSay() {
        val builtins = PersistentStartSequenceConfiguration
        // Lengths in seconds: the 5 min rule is 300, the 3 min sequences 180, and the radio starts
        // 120 and 60.
        assertEquals(
            listOf(300.0, 180.0, 180.0, 300.0, 180.0, 180.0, 120.0, 60.0),
            listOf(builtins.rule26_5min, builtins.rule26_3min, builtins.team_uktra_3min, builtins.match, builtins.match3Min,
                builtins.radio_3min, builtins.radio_2min, builtins.radio_1min).map { it.length }
        )
    }

    @Test
    fun notificationsFollowTheTimeLeft() {
        // 45 s matches none of the fixed times and is not a whole minute, so it gets the
        // every-10-seconds notification, set here to beep; 120 s is a whole minute.
        val race = StartRaceNotifications.memory.apply { flagEvery10seconds = EventNotification.beep }
        assertEquals(
            listOf(race.flag0seconds, race.flagCountdown, race.flag20seconds, race.flag30seconds, EventNotification.beep, race.flagEveryMinute),
            listOf(0, 10, 20, 30, 45, 120).map { race.notificationAt(it) }
        )
        val radio = StartRadioNotifications.memory.apply { flagEvery15seconds = EventNotification.beep }
        // For radio starts 45 s gets voice_short even though it is a multiple of 15, while 75 s
        // falls to the every-15-seconds beep.
        assertEquals(
            listOf(EventNotification.voice_short, EventNotification.beep, radio.flagEveryMinute),
            listOf(45, 75, 120).map { radio.notificationAt(it) }
        )
    }
}
