/*
 * Keeps the start timer's preferences in a Settings store, mostly through property delegates bound
 * to fixed keys. Changes reported to the shared observer are logged and forwarded to the
 * SettingsDelegates on this instance. The current RaceMode picks which per-mode settings object
 * supplies notifications, mode settings and the active sequence. StoredList keeps a persisted list
 * split into an available view (built-in elements plus non-deleted stored ones) and a deleted
 * view, and each mutation rewrites storage and both views. Instances come only from the companion:
 * a lazily built platform default or an in-memory one.
 */
package info.zenlezo.starterkit.settings

import com.benasher44.uuid.uuidFrom
import com.russhwolf.settings.MapSettings
import com.russhwolf.settings.Settings
import info.zenlezo.starterkit.configuration.persistent.PersistentStartsConfiguration
import info.zenlezo.starterkit.general.Deletable
import info.zenlezo.starterkit.general.Identifiable
import info.zenlezo.starterkit.general.Protectable
import info.zenlezo.starterkit.general.Updatable
import info.zenlezo.starterkit.general.setting
import info.zenlezo.starterkit.general.unique
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.Logging
import info.zenlezo.starterkit.glue.contains
import info.zenlezo.starterkit.glue.getValue
import info.zenlezo.starterkit.glue.mutableStateOf
import info.zenlezo.starterkit.glue.now
import info.zenlezo.starterkit.glue.setValue
import info.zenlezo.starterkit.log.LogFormat
import info.zenlezo.starterkit.settings.support.SerializableDelegate
import info.zenlezo.starterkit.settings.support.TransformedDelegate
import info.zenlezo.starterkit.settings.support.boolean
import info.zenlezo.starterkit.settings.support.double
import info.zenlezo.starterkit.settings.support.serializable
import info.zenlezo.starterkit.settings.support.string
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.SetSerializer

class StartSettings private constructor(
    settings: Settings,
) : Logging {
    val delegates = SettingsDelegates<StartSettings>()
    /**
     * Shared by the delegates below and the four mode settings objects, so a change in any of them
     * reaches onChanged and then every registered delegate.
     */
    private val observer = Observer()

    inner class Observer : SettingsObserver {
        override fun onChanged(key: String, value: Any?) {
            log.info("Setting $key changed")
            onChanged()
        }
    }

    /**
     * Each key string is what gets persisted, so renaming one makes values saved under the old key
     * unreachable.
     */
    var scheduleToFirstStart by settings.boolean("settings_schedule_to_first_strt", false, observer)
    var voiceId by settings.string("settings_voice_id", "", observer)
    var locale by settings.string("settings_locale", "", observer)
    var timeOffset by settings.double("settings_time_offset", 0.0, observer)
    var logFormats by settings.serializable(
        "settings_log_formats",
        SetSerializer(LogFormat.serializer()),
        emptySet(),
        observer = observer
    )

    /**
     * These four are built without the observer, so their changes do not pass through onChanged
     * here.
     */
    var horn = StartHornSettings(settings)
    var flags = StartFlagsSettings(settings)
    var externalDisplay = ExternalDisplaySettings(settings)
    /**
     * Stored as the enum constant's name and read back with valueOf, so renaming a RaceMode
     * constant changes how existing stored strings map.
     */
    var mode: RaceMode by TransformedDelegate(
        settings,
        "settings_mode",
        { it: RaceMode -> it.name },
        { it: String -> RaceMode.valueOf(it) },
        RaceMode.Fleet,
        observer
    )
    val raceCastSettings = RaceCastSettings(settings)
    val fleetSettings = FleetRacingSettings(settings, observer)
    val matchSettings = MatchRacingSettings(settings, observer)
    val radioSettings = RadioRacingSettings(settings, observer)
    val teamSettings = TeamRacingSettings(settings, observer)

    // Called when any value gets changed
    private fun onChanged() {
        delegates.onChanged(this)
    }

    /**
     * Only the four mode settings objects are reloaded, then listeners are notified once for the
     * whole reload.
     */
    fun reload() {
        fleetSettings.reload()
        matchSettings.reload()
        radioSettings.reload()
        teamSettings.reload()
        onChanged()
    }

    /**
     * Follows modeSettings, so switching mode also switches which notifications are returned.
     */
    val notifications: Notifications get() = modeSettings.notifications
    val modeSettings: RaceModeSettings
        get() = when (mode) {
            RaceMode.Radio -> radioSettings
            RaceMode.Fleet -> fleetSettings
            RaceMode.Match -> matchSettings
            RaceMode.Team -> teamSettings
        }

    /**
     * Builds a new PersistentStartsConfiguration wrapper on every read, from the active value of
     * the mode selected by mode.
     */
    val activeSequence: PersistentStartsConfiguration
        get() = when (mode) {
            RaceMode.Radio -> PersistentStartsConfiguration(radioSettings.active)
            RaceMode.Fleet -> PersistentStartsConfiguration(fleetSettings.active)
            RaceMode.Match -> PersistentStartsConfiguration(matchSettings.active)
            RaceMode.Team -> PersistentStartsConfiguration(teamSettings.active)
        }

    companion object {
        val defaultFleetStartId = uuidFrom("00000000-0002-0000-0000-000000000000")
        val defaultFlightStartId = uuidFrom("00000000-0009-0000-0000-000000000000")
        val defaultRadioStartId = uuidFrom("00000000-000A-0000-0000-000000000000")
        val defaultTeamStartId = uuidFrom("00000000-000E-0000-0000-000000000004")
        /**
         * NONE means no locking, so the first read of default is expected to happen on a single
         * thread.
         */
        private val defaultSettings = lazy(LazyThreadSafetyMode.NONE) { StartSettings(platformSettings()) }

        /**
         * MapSettings keeps values in memory only, so nothing written here outlives the instance.
         */
        fun newMockSettings() = StartSettings(MapSettings())

        val default: StartSettings get() = defaultSettings.value
    }

    /**
     * Elements are matched by id; built-in elements are exposed in available but filtered out of
     * stored on each update, so they are never written back.
     */
    class StoredList<T>(
        settings: Settings,
        private val key: String,
        serializer: KSerializer<T>, // Kotlinx serializer used to persist data in the Settings
        private val default: List<T>, // Given by client in constructor and never changed
        modifier: (T) -> T = { it },
        private val builtin: List<T>, // Elements that are always available but wont be saved in Settings

        private val observer: SettingsObserver? = null
    ) : Logging where T : Deletable<T>, T : Identifiable<T>, T : Updatable<T> {
        // The loaded list is passed through modifier and then unique before use.
        private val storage = SerializableDelegate(
            settings,
            key,
            ListSerializer(serializer),
            { list -> list.map(modifier).unique() },
            default,
            observer
        )

        // If loading throws, the list falls back to default, so construction does not fail on bad
        // stored data.
        init {
            try {
                storage.reload()
                log.info("$key OK (${storage.value.size})")
            } catch (throwable: Exception) {
                log.error(throwable, "$key BAD")
                storage.value = default
            }
        }

        var available by mutableStateOf((builtin + storage.value.filter { !it.isDeleted }).unique())
            private set
        var deleted by mutableStateOf(storage.value.filter { it.isDeleted })
            private set

        // Assignments to stored go through the storage delegate, which is how updateStored writes
        // the list back.
        private var stored: List<T> by storage

        fun reload() {
            try {
                storage.reload()
                log.info("$key OK (${storage.value.size})")
            } catch (throwable: Exception) {
                log.error(throwable, "$key BAD")
                storage.value = default
            }

            // Stored elements whose id matches a built-in one are dropped before the built-ins are
            // prepended, so the built-in version wins.
            available = buildList {
                addAll(storage.value.filter { !it.isDeleted })
            }
                .filter { o -> !builtin.contains { bi -> bi.id == o.id } }
                .let { builtin + it }
                .unique()

            deleted = buildList {
                addAll(storage.value.filter { it.isDeleted })
            }

            observer?.onChanged(key, available)
        }

        // For example, with stored ids A and B and elements B' and C, A is marked deleted, B is
        // replaced by B', and C is added. Ids of already deleted stored elements also count, so an
        // element with such an id is updated, not added.
        fun replaceAllAvailable(elements: List<T>) {
            val ids = mutableSetOf<Any?>()
            stored.forEach {
                val element = elements.firstOrNull { element -> element.id == it.id }
                if (element != null) {
                    update(element)
                } else {
                    remove(it)
                }
                ids.add(it.id)
            }

            elements.filter { it.id !in ids }
                .forEach(::add)
        }

        // Does nothing for protected elements that cannot be deleted or for elements already
        // deleted. The deletion time defaults to now and is rounded.
        fun remove(element: T, at: ADate? = null) {
            if (
                (element !is Protectable || element.canDelete)
                && !element.isDeleted
            ) {
                update(element.deleted((at ?: ADate.now()).rounded()))
            }
        }

        // The appended element still passes through updateStored, which drops it if its id belongs
        // to a built-in element.
        fun add(element: T) {
            updateStored(
                stored + element
            )
            observer?.onChanged(key, available)
        }

        // The order matters: built-in ids are removed before unique, then available is rebuilt
        // with the built-ins first and deleted entries filtered out.
        private fun updateStored(newList: List<T>) {
            val list = newList
                .filter { o -> !builtin.contains { bi -> bi.id == o.id } }
                .unique()
            stored = list
            available = (builtin + list).filter { !it.isDeleted }.unique()
            deleted = list.filter { it.isDeleted }
        }

        fun update(element: T) {
            // Read-only elements are ignored silently, and no change is reported.
            if (element is Protectable && element.isReadonly) {
                return
            }

            // A known id is replaced in place, keeping its position; an unknown id is appended at
            // the end.
            val elementExists = stored.indexOfFirst { it.id == element.id }
            when {
                elementExists == -1 -> updateStored(stored + element)
                else -> updateStored(stored.setting(elementExists, element))
            }

            observer?.onChanged(key, available)
        }
    }

}
