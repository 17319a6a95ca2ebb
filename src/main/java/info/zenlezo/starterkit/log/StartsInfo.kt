/*
 * Holds the serializable metadata of one start session: its time zone, app version, start time,
 * and the optional race area and stop time, which can be set later. It renders the start and stop
 * times as plain text or as HTML through a supplied TimeFormatter. Dates are serialized with
 * ADate's ISO 8601 serializer.
 */
package info.zenlezo.starterkit.log

import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.glue.TimeZone
import kotlinx.serialization.Serializable

@Serializable
data class StartsInfo(val timeZone: TimeZone,
                      val appVersion: String,
                      @Serializable(with = ADate.ISO8601Serializer::class) val startedOn: ADate,
                      var raceAreaId: String? = null,
                      @Serializable(with = ADate.ISO8601Serializer::class) var stoppedOn: ADate? = null) {
    /**
     * The stop line reads "N/A" while stoppedOn is null. trimIndent removes the shared
     * indentation, so both lines start flush.
     */
    fun details(format: TimeFormatter) =
            """
        Started: ${format.string(startedOn)}
        Stopped: ${stoppedOn?.let { format.string(it) } ?: "N/A"}
        """.trimIndent()

    fun htmlDetails(format: TimeFormatter) =
            """
<div id="started"><span class="time_header">Started:</span> <span class="time_value">${format.string(startedOn)}</span></div>            
<div id="stopped"><span class="time_header">Stopped:</span> <span class="time_value">${stoppedOn?.let { format.string(it) } ?: "N/A"}</span></div>            
        """.trimIndent()
}
