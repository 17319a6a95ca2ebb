/*
 * A read-only holder exposing a current value of type T.
 */
package info.zenlezo.starterkit.glue

interface State<T> {
    val value: T
}
