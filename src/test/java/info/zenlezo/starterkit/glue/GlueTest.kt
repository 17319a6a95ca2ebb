/*
 * Checks the glue helpers the rest of the kit builds on: ADate arithmetic, rounding and minute
 * boundaries, ISO 8601 text in both directions, files kept under the directory given to
 * initializeFileSystem, gzip, natural-language joins and positional interval formatting. Each test
 * works on fixed epoch seconds, so every expected value can be traced by hand.
 */
package info.zenlezo.starterkit.glue

import info.zenlezo.starterkit.general.joinToStringNatural
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GlueTest {
    @Test
    fun dateArithmeticAndRounding() {
        // The .4 fraction is there so rounded() has to drop it; 1616404832.5 below rounds up to
        // 1616404833, so a half goes up.
        val d = ADate(1616404832.4)
        assertEquals(1616404892.4, d.addingTimeInterval(60.0).timeIntervalSince1970, 1e-9)
        // timeIntervalSince is the receiver minus the argument, so measuring against a date 60 s
        // later gives -60.
        assertEquals(-60.0, d.timeIntervalSince(d.addingTimeInterval(60.0)), 1e-9)
        assertEquals(ADate(1616404832.0), d.rounded())
        assertEquals(ADate(1616404833.0), ADate(1616404832.5).rounded())
        // Both 300 s and 0 s after the epoch count as hypothetical, through the property and the
        // free function alike, while the real timestamp above does not.
        assertTrue(ADate(300.0).isHypothetical && isHypothetical(ADate(0.0)))
        assertFalse(d.isHypothetical)
    }

    @Test
    fun iso8601RoundTrip() {
        val d = ADate(1616404832.125)
        assertEquals("2021-03-22T09:20:32Z", d.iso8601())
        assertEquals("2021-03-22T09:20:32.125Z", d.iso8601ms())
        // Only iso8601ms keeps the .125 s, so it alone round-trips; parsing the whole-second form
        // yields ADate(1616404832.0).
        assertEquals(d, ADate.fromIso8601(d.iso8601ms()))
        assertEquals(ADate(1616404832.0), ADate.fromIso8601(d.iso8601()))
    }

    @Test
    fun minuteStarts() {
        val d = ADate(1616404832.0) // 09:20:32 UTC
        assertEquals(ADate(1616404800.0), d.minuteStart())
        assertEquals(ADate(1616404860.0), d.nextMinuteStart())
        // the minimum delay pushes past the next boundary
        assertEquals(ADate(1616404920.0), d.nextMinuteStart(30.0))
        // At 32 s past the minute the next 10 s boundary is :40, i.e. 1616404840.
        assertEquals(ADate(1616404840.0), d.next10SecondsStart())
        assertTrue(ADate(1616404800.0).isMinuteStart())
        // On an exact minute start, minuteStart(true) steps back a whole minute (1616404800 − 60)
        // instead of returning the same instant.
        assertEquals(ADate(1616404740.0), ADate(1616404800.0).minuteStart(true))
    }

    @Test
    fun filesAndCompressionThroughTheDataDirectory() {
        val dir = Files.createTempDirectory("glue").toFile()
        // Relative paths in the calls below resolve under dir, while readFile takes and
        // listDirectory returns the full path.
        initializeFileSystem(dir.path)
        assertTrue(createDirectory("logs"))
        writeFile("logs/a.json", "{\"a\":1}")
        assertEquals("{\"a\":1}", readFile("${dir.path}/logs/a.json"))
        assertEquals(listOf("${dir.path}/logs/a.json"), listDirectory("logs", "json"))
        deleteFile("logs/a.json")
        assertFalse(fileExists("logs/a.json"))
        assertEquals("race state", ungzip(gzip("race state")))
    }

    @Test
    fun naturalJoinKeepsTheLastItemOrMarksTheCut() {
        val classes = listOf("Laser", "470", "Finn")
        assertEquals("Laser, 470 and Finn", classes.joinToStringNatural(limit = 5))
        // With limit 2 only two items fit, so the rest is replaced by "..." instead of being
        // joined with "and".
        assertEquals("Laser, 470, ...", classes.joinToStringNatural(limit = 2))
    }

    @Test
    fun positionalIntervals() {
        val short = PositionalDateComponentsFormatter(setOf(DateComponents.Unit.Minute, DateComponents.Unit.Second), DateComponentsFormatter.ZeroFormattingBehavior.Pad)
        val long = PositionalDateComponentsFormatter(setOf(DateComponents.Unit.Hour, DateComponents.Unit.Minute, DateComponents.Unit.Second))
        // 245 s is 4 min 5 s; Pad gives each field two digits, and a negative interval keeps its
        // sign in front, as in "-00:30".
        assertEquals("04:05", short.string(245.0))
        assertEquals("-00:30", short.string(-30.0))
        assertEquals("01:02:05", long.string(3725.0))
        // Without Pad the long formatter drops the zero hour: 125 s shows as "02:05", not
        // "00:02:05".
        assertEquals("02:05", long.string(125.0))
    }
}
