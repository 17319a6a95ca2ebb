/*
 * Checks what starting the application leaves behind, since Robolectric creates StarterApplication
 * before the test runs: a logs directory under the app's data directory, the current
 * LogsCollection reading from it, and at least one Timber tree.
 */
package info.zenlezo.starttimer

import androidx.test.core.app.ApplicationProvider
import info.zenlezo.starterkit.log.LogsCollection
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class StarterApplicationTest {
    @Test
    fun startCreatesTheLogsFolderAndLoadsTheCollection() {
        val application = ApplicationProvider.getApplicationContext<StarterApplication>()
        val logs = application.applicationInfo.dataDir + "/logs"
        assertTrue(File(logs).isDirectory)
        assertEquals(logs, LogsCollection.current.from)
        assertTrue(Timber.treeCount > 0)
    }
}
