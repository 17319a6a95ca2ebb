/*
 * Logging interface with levels from trace to error. Each method takes any number of message
 * strings, and the overloads with a Throwable also attach an exception.
 */
package info.zenlezo.starterkit.glue

interface Log {
    fun debug(vararg messages: String)
    fun info(vararg messages: String)
    fun warning(vararg messages: String)
    fun warning(e: Throwable, vararg messages: String)
    fun error(e: Throwable, vararg messages: String)
    fun error(vararg messages: String)
    fun trace(vararg messages: String)
}
