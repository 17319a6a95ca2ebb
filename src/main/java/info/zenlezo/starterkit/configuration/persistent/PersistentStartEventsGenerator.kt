/*
 * Adds a stable id and a display name to a start events generator.
 */
package info.zenlezo.starterkit.configuration.persistent

import info.zenlezo.starterkit.StartEventsGenerator
import java.util.UUID

interface PersistentStartEventsGenerator : StartEventsGenerator
{
    val id: UUID
    val name: String
}
