/*
 * Serializes a value as JSON null and, on reading, ignores the element and returns a fresh
 * instance from constructor.
 */
package info.zenlezo.starterkit.general

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlin.reflect.KClass

abstract class JsonEmptySerializer<T: Any>(baseClass: KClass<T>, val constructor: ()->T): JsonObjectSerializer<T>(baseClass) {

    override fun toElement(value: T): JsonElement {
        return JsonNull
    }

    override fun fromElement(element: JsonElement): T {
        return constructor()
    }

}
