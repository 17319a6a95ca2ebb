/*
 * Walks the drawer's screens of MainActivity with the real StarterServiceImpl installed by
 * AndroidHost. It covers horn modes, pairing and renaming, the start logs, time sync, language and
 * notification settings. host gives text to speech English and French voices and reports each
 * engine made during install as ready. Each test then launches the activity and opens its screen
 * with open, and helpers wait up to 20 s for nodes, as the activity and service answer
 * asynchronously. Outcomes are read from the service, the settings, LogsCollection.current,
 * TimeSource.default or the intents started. reset restores the settings and time source that
 * tests change.
 */
package info.zenlezo.starttimer.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.speech.tts.TextToSpeech
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.click
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.juul.kable.Bluetooth
import info.zenlezo.starterkit.events.StartEvent
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.glue.TimeZone
import info.zenlezo.starterkit.glue.now
import info.zenlezo.starterkit.log.LogFormat
import info.zenlezo.starterkit.log.LogsCollection
import info.zenlezo.starterkit.log.StartsInfo
import info.zenlezo.starterkit.log.StartsLog
import info.zenlezo.starterkit.settings.NotificationMode
import info.zenlezo.starterkit.settings.RaceMode
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starterkit.time.TimeSource
import info.zenlezo.starttimer.MainActivity
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.StarterApplication
import info.zenlezo.starttimer.service.StarterServiceImpl
import info.zenlezo.stubs.host.AndroidHost
import java.util.Locale
import java.util.zip.ZipFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTextToSpeech
import info.zenlezo.stubs.horn.HornStandIn

// The drawer's screens as MainActivity joins them, over the real service and the horn stand-in
@RunWith(RobolectricTestRunner::class)
// Robolectric's default screen: at w411dp-h891dp a TextField in a dialog never stops measuring (Compose 1.12)
@Config(shadows = [ScreensTest.Voices::class])
class ScreensTest {
    /** Text to speech with English and French voices; the engines made are kept, to report them ready. */
    @Implements(TextToSpeech::class)
    class Voices : ShadowTextToSpeech() {
        /**
         * Runs the normal shadow construction, then records the engine so host can call its init
         * listener.
         */
        @Implementation
        override fun __constructor__(context: Context, listener: TextToSpeech.OnInitListener, engine: String?, packageName: String?, useFallback: Boolean) {
            super.__constructor__(context, listener, engine, packageName, useFallback)
            created += this
        }

        /**
         * These two locales are reported whatever engine was asked for.
         */
        @Implementation
        fun getAvailableLanguages(): Set<Locale> = setOf(Locale.US, Locale.FRANCE)

        companion object {
            // Shared by all tests, so host clears it before the service is installed.
            val created = mutableListOf<Voices>()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<StarterApplication>()
    private lateinit var host: ServiceController<StarterServiceImpl>
    private val service get() = host.get()
    private val settings get() = StartSettings.default

    @Before
    fun host() {
        // Both languages are also declared available to the shadow.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US)
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRANCE)
        Voices.created.clear()
        host = AndroidHost.install(app)
        // Each engine made while the service is installed gets its listener called with SUCCESS by
        // hand, so it counts as ready.
        Voices.created.forEach { it.onInitListener.onInit(TextToSpeech.SUCCESS) }
        settings.mode = RaceMode.Fleet
    }

    @After
    fun reset() {
        host.destroy()
        // The settings are the shared StartSettings.default, so what a test changed is put back
        // here.
        settings.horn.enabled = false
        settings.locale = ""
        // timeSyncToTheMinuteShiftsTheRaceTime sets an offset on this shared time source.
        TimeSource.default.reset()
        settings.timeOffset = 0.0
    }

    private fun s(id: Int) = app.getString(id)

    /**
     * Polls for up to 20 s until at least one node matches.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        compose.waitUntil(20_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    private fun click(matcher: SemanticsMatcher) {
        waitFor(matcher)
        // Several nodes may match, so the first in tree order is clicked.
        compose.onAllNodes(matcher).onFirst().performClick()
    }

    // Launches the app and goes to a screen through the drawer
    private fun open(title: Int) {
        ActivityScenario.launch(MainActivity::class.java)
        click(hasContentDescription(s(R.string.Menu)))
        // Requiring a click action picks the drawer's entry over other nodes showing the same
        // title.
        click(hasText(s(title)) and hasClickAction())
    }

    // The paired horn's row, scrolled into the horn screen's list
    private fun hornRow(horn: HornStandIn): SemanticsMatcher {
        // The row matches only while it also shows the Connected text, so finding it proves the
        // horn is connected.
        val row = hasText(horn.name) and hasText(s(R.string.Connected)) and hasClickAction()
        // The service must list the horn's address among its remote horns before the list can hold
        // its row.
        compose.waitUntil(20_000) { service.horn.remoteHorns.value.any { it.address == horn.address } }
        // The scrollable that contains the Remote text is the horn screen's list. Its semantics id
        // is taken once, and the next matcher picks that node by id.
        val list = compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText(s(R.string.Remote)))).fetchSemanticsNode().id
        compose.onNode(SemanticsMatcher("the horn screen's list") { it.id == list }).performScrollToNode(row)
        return row
    }

    private fun pairedHorn(): HornStandIn {
        val horn = HornStandIn.install(app)
        // The permissions Kable lists for Bluetooth are granted, so the app may scan and connect.
        shadowOf(app).grantPermissions(*Bluetooth.permissionsNeeded.toTypedArray())
        return horn
    }

    @Test
    fun remoteModeScansAndPairsTheHornInRange() {
        val horn = pairedHorn()
        open(R.string.HornConfiguration)
        // the three modes are two switches, at most one of them on
        click(hasText(s(R.string.Virtual)))
        assertTrue(settings.horn.virtualHornEnabled && !settings.horn.enabled)
        click(hasText(s(R.string.Remote)))
        assertTrue(!settings.horn.virtualHornEnabled && settings.horn.enabled)
        // the scan finds the horn, and the app pairs it: it is listed with the paired horns, connected
        waitFor(hornRow(horn))
    }

    @Test
    fun hornDetailsShowTheFirmwareVersionAndRenameTheHorn() {
        val horn = pairedHorn()
        // Paired through the service before the launch, so the horn is listed when the screen
        // opens.
        service.horn.pair(horn.device)
        open(R.string.HornConfiguration)
        click(hornRow(horn))
        // The details must show the firmware version the installed horn reports, "1.2.3".
        waitFor(hasText("1.2.3"))
        click(hasContentDescription(s(R.string.Rename)))
        // The name is set through the field's SetText action instead of typed.
        compose.onNode(hasSetTextAction()).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString("Committee boat")) }
        click(hasText(s(R.string.OK)))
        // The new name must reach the horn itself, and then show on screen.
        compose.waitUntil(20_000) { horn.name == "Committee boat" }
        waitFor(hasText("Committee boat"))
    }

    /**
     * A log whose events come from the active sequence started at startedOn, in UTC.
     */
    private fun log(name: String, startedOn: ADate) = StartsLog(
        name = name,
        info = StartsInfo(TimeZone("UTC"), "test", startedOn),
        events = settings.activeSequence.generateEvents(StartEvent.factory, startedOn, true, mapOf()),
    )

    @Test
    fun twoLogsSharedAsTextAndHtmlGoOutZippedAndADeletedLogLeavesTheList() {
        val now = ADate.now()
        // Two and one hours ago, so two distinct logs are listed.
        LogsCollection.current.add(log("Morning race", now.addingTimeInterval(-7200.0)))
        LogsCollection.current.add(log("Noon race", now.addingTimeInterval(-3600.0)))
        // The stored formats are set before the screen opens, and the share dialog starts from
        // them.
        settings.logFormats = setOf(LogFormat.TXT, LogFormat.HTML)
        open(R.string.Log)

        // a long press selects a log; the share dialog starts from the stored formats
        waitFor(hasText("Morning race"))
        compose.onNode(hasText("Morning race")).performTouchInput { longClick() }
        compose.onNode(hasText("Noon race")).performTouchInput { longClick() }
        click(hasContentDescription(s(R.string.Share)))
        click(hasText(s(R.string.OK)))
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        // A chooser wraps one SEND_MULTIPLE of zip files.
        assertEquals("application/zip", share.type)
        val streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // One stream per selected log, and each zip holds exactly a .txt and an .html entry.
        assertEquals(2, streams.size)
        streams.forEach { uri ->
            val zip = ZipFile(app.filesDir.resolve("shared/" + uri.lastPathSegment))
            assertEquals(setOf("html", "txt"), zip.entries().toList().map { it.name.substringAfterLast('.') }.toSet())
        }

        // A long press selects the morning log for deletion.
        compose.onNode(hasText("Morning race")).performTouchInput { longClick() }
        click(hasContentDescription(s(R.string.Delete)))
        // hasClickAction keeps the dialog's Delete button apart from any other node with that
        // text.
        click(hasText(s(R.string.Delete)) and hasClickAction())
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Morning race")).fetchSemanticsNodes().isEmpty() }
        // Only the noon log is left in the collection.
        assertEquals(listOf("Noon race"), LogsCollection.current.groupedLogs.flatMap { it.second }.map { it.log.name })
    }

    @Test
    fun logLongPressedTwiceIsUnselectedByOneTapOnItsCheckbox() {
        LogsCollection.current.add(log("Morning race", ADate.now()))
        open(R.string.Log)
        waitFor(hasText("Morning race"))
        repeat(2) { compose.onNode(hasText("Morning race")).performTouchInput { longClick() } }
        // After two long presses, one tap on the checkbox must leave nothing selected, which the
        // disabled share action shows.
        click(isToggleable())
        compose.onNode(hasContentDescription(s(R.string.Share))).assertIsNotEnabled()
    }

    @Test
    fun logRenamedInItsDetailsIsListedUnderTheNewName() {
        LogsCollection.current.add(log("Morning race", ADate.now()))
        open(R.string.Log)
        // A tap opens the log's details, where Rename is offered.
        click(hasText("Morning race"))
        click(hasContentDescription(s(R.string.Rename)))
        compose.onNode(hasSetTextAction()).performSemanticsAction(SemanticsActions.SetText) { it(AnnotatedString("Club race")) }
        click(hasText(s(R.string.OK)))
        click(hasContentDescription(s(R.string.Back)))
        waitFor(hasText("Club race"))
        // The new name shows in the list and is also stored in the collection.
        assertEquals(listOf("Club race"), LogsCollection.current.groupedLogs.flatMap { it.second }.map { it.log.name })
    }

    @Test
    fun logTappedTwiceIsOpenedOnceAndOneBackReturnsToTheList() {
        LogsCollection.current.add(log("Morning race", ADate.now()))
        open(R.string.Log)
        waitFor(hasText("Morning race"))
        // The second tap lands before the list leaves: the log is not pushed twice
        compose.onNode(hasText("Morning race")).performTouchInput { click(); click() }
        click(hasContentDescription(s(R.string.Back)))
        // Rename belongs to the details screen, so its absence after one Back means the details
        // were pushed once.
        compose.onNode(hasContentDescription(s(R.string.Rename))).assertDoesNotExist()
    }

    @Test
    fun oneFormatIsStoredAsItsOwnFileAndPdfIsNotOffered() {
        // The log's file entry is taken straight from the collection, without the UI.
        val file = LogsCollection.current.run {
            add(log("Evening race", ADate.now()))
            groupedLogs.flatMap { it.second }.single { it.log.name == "Evening race" }
        }
        val formatter = TimeFormatter(Locale.US, TimeZone("UTC"))
        // One format gives a plain file and its MIME type, not a zip, with the same text as
        // htmlDetails.
        val (html, type) = file.store(setOf(LogFormat.HTML), formatter, app.filesDir)
        assertEquals("text/html", type)
        assertEquals(file.log.htmlDetails(formatter), html.readText())
        // androidEntries lists TXT, HTML and RACE_START but not PDF, and storing PDF throws.
        assertEquals(listOf(LogFormat.TXT, LogFormat.HTML, LogFormat.RACE_START), LogFormat.androidEntries)
        assertThrows(UnsupportedOperationException::class.java) { file.store(setOf(LogFormat.PDF), formatter, app.filesDir) }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-port")
    fun timeSyncToTheMinuteShiftsTheRaceTime() {
        // A 17 s offset, so any change to it shows the sync ran.
        TimeSource.default.offset = 17.0
        open(R.string.TimeSync)
        waitFor(hasText(s(R.string.RaceTime)))
        // the race card's buttons carry only icons: sync, minute up, minute down, second back, second on
        val unlabelled = SemanticsMatcher("has neither text nor description") {
            SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
        }
        // The first unlabelled clickable node is the sync button, given the order the existing
        // comment lists.
        compose.onAllNodes(hasClickAction() and unlabelled).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        assertNotEquals(17.0, TimeSource.default.offset)
        // After the sync, now's seconds must lie within one second of a whole minute: 59.6 or 0.4
        // pass, 30.0 fails.
        val second = TimeSource.default.now().timeIntervalSince1970.mod(60.0)
        assertTrue("$second", second < 1 || second > 59)
    }

    @Test
    fun pickedLanguageBecomesTheServicesLocale() {
        open(R.string.Language)
        // The selectable item under a parent whose text contains "French".
        click(isSelectable() and hasParent(hasText("French", substring = true)))
        compose.waitUntil(20_000) { service.selectedLocale.value?.language == "fr" }
        // The service turns to French, and the settings store the locale as "fr_FR".
        assertEquals("fr_FR", settings.locale)
    }

    @Test
    fun changedNotificationSettingIsStored() {
        settings.fleetSettings.notificationMode = NotificationMode.race_management
        // Radio friendly starts off in race-management mode, so the toggle must turn it on.
        settings.fleetSettings.raceManagementNotifications.radioFriendly = false
        open(R.string.Notifications)
        click(isToggleable() and hasParent(hasText(s(R.string.RadioFriendly))))
        // The test passes once the stored flag turns true within 20 s.
        compose.waitUntil(20_000) { settings.fleetSettings.raceManagementNotifications.radioFriendly }
    }
}
