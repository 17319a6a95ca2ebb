/*
 * Lists the serializable output formats a race log can be written in.
 */
package info.zenlezo.starterkit.log

import kotlinx.serialization.Serializable

@Serializable
enum class LogFormat {

    TXT,
    HTML,
    RACE_START,
    PDF;

    companion object
}
