/*
 * Gives implementers a log property. Each read of the default getter builds a new LogImpl.
 */
package info.zenlezo.starterkit.glue

interface Logging {
    val log: Log
        get() = LogImpl()
}
