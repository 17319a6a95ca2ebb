/*
 * Checks the configure screens of a running MainActivity against the shared StartSettings.default:
 * adding, recolouring, deleting and sharing fleet starts and class flags, and switching team
 * starts off. Each test first installs the host service with AndroidHost and seeds any settings it
 * needs. It then calls showConfigure, which launches the activity and opens the screen from the
 * drawer. Helpers create starts and flags straight in the settings, so they are listed when the
 * screen opens. Outcomes are read back from the settings objects, and restore removes every start
 * or flag whose name one of the tests uses.
 */
package info.zenlezo.starttimer.ui.screens

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import info.zenlezo.starterkit.common.Color
import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.configuration.ClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentClassFlag
import info.zenlezo.starterkit.configuration.persistent.PersistentFleetStartConfiguration
import info.zenlezo.starterkit.configuration.persistent.PersistentTeamStartConfiguration
import info.zenlezo.starterkit.glue.ADate
import info.zenlezo.starterkit.settings.RaceMode
import info.zenlezo.starterkit.settings.SharedSettings
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starttimer.MainActivity
import info.zenlezo.starttimer.R
import info.zenlezo.starttimer.StarterApplication
import info.zenlezo.starttimer.service.StarterServiceImpl
import info.zenlezo.starttimer.ui.foregroundResourceId
import info.zenlezo.stubs.host.AndroidHost
import java.io.File
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config

// The configure screens as MainActivity reaches them from the drawer, over the app's host (stubs/host)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port")
class ConfigureTest {
    /**
     * An empty rule, as the activity comes from ActivityScenario in showConfigure rather than from
     * the rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<StarterApplication>()
    private lateinit var host: ServiceController<StarterServiceImpl>
    private lateinit var activity: ActivityScenario<MainActivity>
    /**
     * A getter, so each use reads StartSettings.default anew.
     */
    private val settings get() = StartSettings.default

    @Before
    fun host() {
        // The controller is kept so restore can destroy it. Fleet mode makes the screen list fleet
        // starts unless a test switches it.
        host = AndroidHost.install(app)
        settings.mode = RaceMode.Fleet
    }

    // The settings outlive a test: what a test added is deleted again
    @After
    fun restore() {
        // activity is lateinit and set only in showConfigure. Every test here calls it, and
        // closing without it would throw UninitializedPropertyAccessException.
        activity.close()
        host.destroy()
        settings.mode = RaceMode.Fleet
        // Removal goes by name, so this set must hold every name a test creates.
        val added = setOf("Club race", "Taken", "Spare", "Regatta", "Harbour", "Pennant", "Crews")
        settings.fleetSettings.allSequences.available.filter { it.name in added }.forEach { settings.fleetSettings.allSequences.remove(it) }
        settings.teamSettings.allSequences.available.filter { it.name in added }.forEach { settings.teamSettings.allSequences.remove(it) }
        settings.fleetSettings.allClassFlags.available.filter { it.name in added }.forEach { settings.fleetSettings.allClassFlags.remove(it) }
    }

    private fun showConfigure() {
        activity = ActivityScenario.launch(MainActivity::class.java)
        // The activity composes asynchronously, so the test waits up to 20 s for the Menu button
        // before clicking it.
        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription(app.getString(R.string.Menu)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription(app.getString(R.string.Menu)).performClick()
        // The drawer's entry may lie below its fold: its click action
        compose.onNode(hasText(app.getString(R.string.Configure)) and hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
    }

    /**
     * A default fleet start, renamed and stored at once, and returned so tests can compare its
     * name or id.
     */
    private fun fleetStart(name: String) = PersistentFleetStartConfiguration.default(settings.fleetSettings, settings.fleetSettings)
        .with(name = name).also { settings.fleetSettings.allSequences.add(it) }

    /**
     * A random id keeps each flag distinct, and the red background gives a known colour to change
     * from.
     */
    private fun classFlag(name: String) = PersistentClassFlag(UUID.randomUUID(), name, ADate(), color = Flag.Background(Color.red))
        .also { settings.fleetSettings.allClassFlags.add(it) }

    // The row of the list (the drawer lists the fleet starts too): a start's row also names its classes.
    private fun row(name: String) = compose.onNode(hasText(name) and hasText("Class") and hasClickAction())

    @Test
    fun newFleetStartIsSavedUnderItsName() {
        showConfigure()
        compose.onNodeWithContentDescription("Add fleet start").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Club race")
        compose.onNodeWithContentDescription("Save").performClick()
        // The new start must show both as a list row and among the stored sequences.
        row("Club race").assertExists()
        assertTrue(settings.fleetSettings.allSequences.available.any { it.name == "Club race" })
    }

    @Test
    fun starClassFlagDrawsTheStarLogo() {
        showConfigure()
        // The !! fails the test if no drawable is mapped for "Star". The entry name pins which
        // resource it is, and getDrawable throws if it cannot be loaded.
        val logo = ClassFlag.foregroundResourceId("Star")!!
        assertEquals("ic_flag_class_star", app.resources.getResourceEntryName(logo))
        app.getDrawable(logo)
    }

    @Test
    fun classFlagColourIsChanged() {
        // Created before the launch, so the list shows it when the screen opens.
        val flag = classFlag("Harbour")
        showConfigure()
        compose.onNodeWithText("Harbour").performClick()
        compose.onNodeWithText("Flag color").performClick()
        // A menu entry in a popup window: its click action, as touch input does not reach the popup here.
        compose.onNodeWithText("Blue").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithContentDescription("Save").performClick()
        // Looked up by id, and its background colour must now be blue.
        assertEquals(Color.blue, settings.fleetSettings.allClassFlags.available.first { it.id == flag.id }.color.color)
    }

    @Test
    fun teamStartsSwitchedOffAreSaved() {
        // Team mode must be set before showConfigure so the screen lists team starts.
        settings.mode = RaceMode.Team
        val team = PersistentTeamStartConfiguration.default(settings.teamSettings, settings.teamSettings)
            .with(name = "Crews").also { settings.teamSettings.allSequences.add(it) }
        showConfigure()
        // The list's row, which a long press selects (the drawer lists the team starts too)
        compose.onNode(hasText("Crews") and SemanticsMatcher.keyIsDefined(SemanticsActions.OnLongClick)).performClick()
        // The switch inside the Starts section. After the save, the stored configuration is
        // expected to hold null startsIds.
        compose.onNode(isToggleable() and hasAnyAncestor(hasText(app.getString(R.string.Starts)))).performClick()
        compose.onNodeWithContentDescription("Save").performClick()
        assertNull(settings.teamSettings.allSequences.available.first { it.id == team.id }.startsIds)
    }

    @Test
    fun duplicateNameIsRefused() {
        val taken = fleetStart("Taken")
        showConfigure()
        compose.onNodeWithContentDescription("Add fleet start").performClick()
        compose.onNode(hasSetTextAction()).performTextInput(taken.name)
        compose.onNodeWithContentDescription("Save").performClick()
        compose.onNodeWithText("A fleet start with this name already exists.").assertExists()
        // The refused save leaves exactly one start with that name.
        assertEquals(1, settings.fleetSettings.allSequences.available.count { it.name == taken.name })
    }

    @Test
    fun activeFleetStartIsKeptWhileAnUnusedOneIsDeleted() {
        val spare = fleetStart("Spare")
        // The active start comes from the default settings, found through activeSequenceId, so the
        // test seeds nothing for it.
        val active = settings.fleetSettings.allSequences.available.first { it.id == settings.fleetSettings.activeSequenceId }
        showConfigure()
        row(active.name).performTouchInput { swipeLeft() }
        // Swiping the active start offers no delete, only a notice closed with OK, and the start
        // stays stored.
        compose.onNodeWithText("${active.name} is in use and cannot be deleted.").assertExists()
        compose.onNodeWithText("OK").performClick()
        assertTrue(settings.fleetSettings.allSequences.available.any { it.id == active.id })

        // The unused start gets a confirmation instead, and confirming removes it from both the
        // settings and the list.
        row("Spare").performTouchInput { swipeLeft() }
        compose.onNodeWithText("Delete the fleet start Spare?").assertExists()
        compose.onNodeWithText("Delete").performClick()
        assertFalse(settings.fleetSettings.allSequences.available.any { it.id == spare.id })
        row("Spare").assertDoesNotExist()
    }

    @Test
    fun twoSharedItemsGoIntoOneFileAndTheShareSheet() {
        fleetStart("Regatta")
        classFlag("Pennant")
        showConfigure()
        // A long press starts selection with the fleet start, and the flag's toggle adds the flag,
        // so one share covers both kinds.
        row("Regatta").performTouchInput { longClick() }
        compose.onNode(isToggleable() and hasAnyAncestor(hasText("Pennant"))).performClick()
        compose.onNodeWithContentDescription("Share").performClick()

        // Both items land in this one file. SharedSettings.parse returns null when it cannot read
        // it, and !! turns that into a failure.
        val file = File(app.filesDir, "shared/StartConfigurations.racestarts")
        val shared = SharedSettings.parse(file.readText())!!
        assertEquals(listOf("Regatta"), shared.fleetSequences.map { it.name })
        assertTrue("Pennant" in shared.fleetClassFlags.map { it.name })
        // The share goes out through a chooser wrapping the send intent, whose stream names the
        // same file.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/x-racestarts", send.type)
        assertEquals("StartConfigurations.racestarts", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.lastPathSegment)
    }
}
