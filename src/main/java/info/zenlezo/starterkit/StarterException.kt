/*
 * An IllegalArgumentException carrying a message and an optional cause.
 */
package info.zenlezo.starterkit

class StarterException: IllegalArgumentException {
    constructor(message: String, cause: Throwable?): super (message, cause)
    constructor(message: String): this (message, null)
}
