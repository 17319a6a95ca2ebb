/*
 * Defines state interfaces that destructure into a value and a setter, plus mutableStateOf backed
 * by Compose state. The getValue and setValue operators let State and MutableState serve as
 * delegated properties with by.
 */
package info.zenlezo.starterkit.glue

import kotlin.reflect.KProperty

interface MutableState<T> : State<T> {
    override var value: T
    operator fun component1(): T
    operator fun component2(): (T) -> Unit
}

/** Backed by Compose's state, so Compose sees each change. */
fun <T> mutableStateOf(value: T): MutableState<T> = JVMMutableState(androidx.compose.runtime.mutableStateOf(value))

operator fun <T> State<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value

/**
 * Assigning a delegated property writes value, so a Compose-backed state sees the change.
 */
operator fun <T> MutableState<T>.setValue(thisObj: Any?, property: KProperty<*>, value: T) {
    this.value = value
}
