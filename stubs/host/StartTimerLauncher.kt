// The program's start here (README): under Robolectric as its host, the real StarterApplication,
// MainActivity (which starts and binds the real service) and the stand-ins of stubs/ (NTP, sync
// server, a horn in range); prints the visible texts of the first screen and writes its picture
// to target/start-screen.png. Run: mvn -B test -Dtest=StartTimerLauncher
package info.zenlezo.stubs.host

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import info.zenlezo.starttimer.MainActivity
import info.zenlezo.starttimer.StarterApplication
import info.zenlezo.stubs.horn.HornStandIn
import info.zenlezo.stubs.ntp.NtpStandIn
import info.zenlezo.stubs.sync.SyncServer
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi")
class StartTimerLauncher {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<StarterApplication>()
        NtpStandIn.start()
        SyncServer().start().use {
            HornStandIn.install(app)
            AndroidHost.install(app)
            ActivityScenario.launch(MainActivity::class.java).use {
                compose.waitUntil(20_000) { compose.onAllNodesWithText("Start", ignoreCase = true).fetchSemanticsNodes().isNotEmpty() }
                println("Visible texts of the first screen:")
                texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()).forEach { println("  $it") }
                val picture = File("target/start-screen.png")
                picture.outputStream().use { compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Screenshot: ${picture.absolutePath}")
            }
        }
    }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { "[$it]" }) +
            node.children.flatMap { texts(it) }
}
