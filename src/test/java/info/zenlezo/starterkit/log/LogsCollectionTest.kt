/*
 * Stores a StartsLog in a LogsCollection rooted in a temporary folder and follows it through
 * grouping, lookup by race area, renaming, text and HTML export and removal. A second test checks
 * that markup in a custom flag's text or logo ends up as literal text in the SVG the flag renders
 * to.
 */
package info.zenlezo.starterkit.log

import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.svg
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.glue.TimeZone
import info.zenlezo.starterkit.settings.StartSettings
import java.io.StringReader
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.xml.sax.InputSource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogsCollectionTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun logIsStoredListedRenamedExportedAndRemoved() {
        val startedOn = ADate(1616404832.0)
        // Events of the mock settings' active sequence, generated from startedOn.
        val events = StartSettings.newMockSettings().activeSequence.generateEvents(StartEvent.factory, startedOn, true, mapOf())
        val info = StartsInfo(TimeZone("UTC"), "test", startedOn, raceAreaId = "area")
        val logs = LogsCollection(folder.root.path)
        logs.add(StartsLog(info = info, events = events))

        // Logs are grouped under the UTC day on which they started.
        assertEquals(listOf("2021-03-22"), logs.groupedLogs.map { it.first })
        val file = logs.findForArea("area").single()
        assertEquals(info, file.log.info)

        val renamed = file.renamed("Club race")
        // Forcing a reload reads the logs back from the folder, so the new name must have been
        // stored, not only kept in memory.
        logs.reload(force = true)
        assertEquals("Club race", logs.findForArea("area").single().log.name)

        val formatter = TimeFormatter(Locale.US, TimeZone("UTC"))
        // The title is underlined with one = per character: "Club race" has 9.
        assertTrue(renamed.details(formatter).startsWith("Club race\n========="))
        assertTrue(renamed.htmlDetails(formatter).contains("<h1>Club race</h1>"))

        assertTrue(logs.remove(file.fileName))
        // The removed log is gone at once, and stays gone after the folder is read again.
        assertEquals(emptyList<StartsLogFile>(), logs.findForArea("area"))
        logs.reload(force = true)
        assertEquals(emptyList<Any>(), logs.groupedLogs)
    }

    @Test
    fun customFlagTextAndLogoStayTextInTheLogsSvg() {
        listOf(Flag("R&D", text = "<b>R&D</b>", isCustom = true), Flag("R&D", logo = "<b>R&D</b>", isCustom = true)).forEach {
            // Parsing would fail, or yield a b element, if & and < were not escaped; textContent
            // must equal the original string.
            val svg = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(InputSource(StringReader(it.svg())))
            assertEquals("<b>R&D</b>", svg.getElementsByTagName("text").item(0).textContent)
        }
    }
}
