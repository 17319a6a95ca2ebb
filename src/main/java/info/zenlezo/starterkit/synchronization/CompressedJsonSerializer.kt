/*
 * Stores a value as one JSON string primitive holding gzipped JSON of that value.
 */
package info.zenlezo.starterkit.synchronization

import info.zenlezo.starterkit.general.JSONHelper
import info.zenlezo.starterkit.general.JsonPrimitiveSerializer
import info.zenlezo.starterkit.glue.gzip
import info.zenlezo.starterkit.glue.ungzip
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonPrimitive
import kotlin.reflect.KClass

open class CompressedJsonSerializer<T: Any>(baseClass: KClass<T>, baseSerializer: KSerializer<T>) : JsonPrimitiveSerializer<T>(baseClass, {
    /**
     * Decoding ungzips the primitive's string content, then parses it with baseSerializer.
     */
    JSONHelper().jsonSerializer().decodeFromString(baseSerializer, ungzip(it.content))
}, {
    // Encoding runs the reverse order: JSON text first, then gzip.
    JsonPrimitive(gzip(JSONHelper().jsonSerializer().encodeToString(baseSerializer, it)))
})
