/*
 * Contract for objects that can produce their own string form through stringify.
 */
package info.zenlezo.starterkit.general

interface Jsonable {
    fun stringify(): String
}
