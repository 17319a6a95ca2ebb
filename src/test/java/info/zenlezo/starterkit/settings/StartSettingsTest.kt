package info.zenlezo.starterkit.settings

import com.russhwolf.settings.MapSettings
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import info.zenlezo.starterkit.glue.ADate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartSettingsTest {
    private val builtins = PersistentStartSequenceConfiguration.builtins

    @Test
    fun writtenSettingIsReadBackAfterReload() {
        val store = MapSettings()
        StartHornSettings(store).shortSoundLength = 1.25
        assertEquals(1.25, StartHornSettings(store).shortSoundLength, 0.0)

        val settings = StartSettings.newMockSettings()
        val mine = PersistentStartSequenceConfiguration.emptyFleet.with(name = "Club, 4 min")
        settings.fleetSettings.allStartConfigurations.add(mine)
        settings.reload()
        assertEquals(builtins + mine, settings.fleetSettings.startConfigurations)
    }

    @Test
    fun startConfigurationsAreAddedUpdatedAndSoftDeleted() {
        val list = StartSettings.newMockSettings().fleetSettings.allStartConfigurations
        val mine = PersistentStartSequenceConfiguration.emptyFleet.with(name = "Mine")
        list.add(mine)
        list.add(mine)
        assertEquals(builtins + mine, list.available)

        val renamed = mine.with(name = "Renamed").with(updatedAt = mine.updatedAt.addingTimeInterval(1.0))
        list.update(renamed)
        assertEquals(listOf("Renamed"), list.available.drop(builtins.size).map { it.name })

        list.remove(renamed, ADate(2000000000.0))
        assertEquals(builtins, list.available)
        assertEquals(listOf(ADate(2000000000.0)), list.deleted.map { it.deletedAt })

        // built-ins can neither be deleted nor changed
        list.remove(builtins[0])
        list.update(builtins[0].with(name = "Changed"))
        assertEquals(builtins, list.available)
        assertTrue(list.deleted.size == 1)
    }
}
