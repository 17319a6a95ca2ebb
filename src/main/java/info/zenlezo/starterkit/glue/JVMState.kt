/*
 * Holds one fixed value and exposes it as both this package's State and Compose's State.
 */
package info.zenlezo.starterkit.glue

class JVMState<T : Any?>(override val value: T) : State<T>, androidx.compose.runtime.State<T>
