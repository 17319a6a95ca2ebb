package info.zenlezo.starterkit.general

import kotlinx.serialization.json.Json

/**
 * The one JSON configuration of the kit: keys that a reader does not know are skipped, so older
 * and newer files both read; defaults are written too, since some (a state's lastSpoke) are the
 * time of making and would change on reading.
 */
class JSONHelper {
    fun jsonSerializer(): Json = json

    private companion object {
        val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    }
}
