/*
 * Serializes a UUID as its string form inside a JSON primitive and parses it back with uuidFrom.
 */
package info.zenlezo.starterkit.glue

import com.benasher44.uuid.uuidFrom
import info.zenlezo.starterkit.general.JsonPrimitiveSerializer
import java.util.UUID
import kotlinx.serialization.json.JsonPrimitive

object UuidSerializer : JsonPrimitiveSerializer<UUID>(
    UUID::class,
    { uuidFrom(it.content) },
    { JsonPrimitive(it.toString()) }
)
