/*
 * Wraps a Compose MutableState so it serves as both this package's MutableState and Compose's.
 * Reads and writes of value go straight to the wrapped state, and the remaining members are
 * delegated to it.
 */
package info.zenlezo.starterkit.glue

import kotlin.jvm.JvmInline

@JvmInline
value class JVMMutableState<T>(private val _value: androidx.compose.runtime.MutableState<T>) :
    MutableState<T>, androidx.compose.runtime.MutableState<T> by _value {
    override var value: T
        get() = _value.value
        set(value) {
            _value.value = value
        }
}
