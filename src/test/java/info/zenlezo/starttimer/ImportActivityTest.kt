/*
 * Launches ImportActivity as the system would for a .racestarts file, drives its Compose screens
 * and checks what ends up in StartSettings.default. bindStarterService prepares the application
 * and makes StarterServiceImpl answer bindService before each test; open writes the file, resolves
 * the VIEW intent and launches the activity. Tests cover importing two fleet sequences, a
 * read-only preview, settling a name conflict by renaming or replacing, and rejecting a file that
 * is not valid. The stored settings are shared between tests, so names carry a random suffix.
 */
package info.zenlezo.starttimer

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertAll
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.lifecycle.Lifecycle
import androidx.startup.AppInitializer
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.juul.kable.KableInitializer
import com.juul.tuulbox.coroutines.TuulboxCoroutinesInitializer
import com.russhwolf.settings.SettingsInitializer
import info.zenlezo.starterkit.common.StartRule
import info.zenlezo.starterkit.configuration.persistent.PersistentStartOptions
import info.zenlezo.starterkit.configuration.persistent.PersistentStartSequenceConfiguration
import info.zenlezo.starterkit.settings.SharedSettings
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starttimer.service.StarterServiceImpl
import java.io.File
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

/**
 * Starts the app's service as the system would here: the libraries' initializers (Robolectric runs no
 * manifest providers), Firebase with inert options, sounds Robolectric's MediaPlayer can prepare, and
 * the service answering the activities' bindService.
 */
internal fun bindStarterService(): StarterServiceImpl {
    val app = ApplicationProvider.getApplicationContext<Application>()
    // Runs only the initializers these libraries need, in place of the manifest providers.
    AppInitializer.getInstance(app).run {
        initializeComponent(SettingsInitializer::class.java)
        initializeComponent(TuulboxCoroutinesInitializer::class.java)
        initializeComponent(KableInitializer::class.java)
    }
    // Firebase's session service would get an empty binder here: it is refused, as where it cannot bind
    shadowOf(app).declareComponentUnbindable(ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"))
    // A second call in the same process finds the default app already there and does not
    // initialize it again.
    if (FirebaseApp.getApps(app).isEmpty())
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:0:android:0").setApiKey("fake").setProjectId("fake").build())
    // Every data source reports a 500 ms duration and no preparation delay, so sounds prepare at
    // once.
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(500, 0) }
    // Creates the service instance that the binding below hands out.
    val service = Robolectric.buildService(StarterServiceImpl::class.java).create().get()
    val intent = Intent(app, StarterServiceImpl::class.java)
    // Any bindService with this intent now receives the service's own binder.
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, service.onBind(intent))
    return service
}

/** A .racestarts file opened from another app: the VIEW intent that the system resolves to ImportActivity. */
@RunWith(RobolectricTestRunner::class)
class ImportActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each access reads StartSettings.default as it is then, after an import has
     * changed it.
     */
    private val settings get() = StartSettings.default.fleetSettings
    /**
     * Six random characters keep this run's names apart from entries other tests left in the
     * shared settings.
     */
    private val suffix = UUID.randomUUID().toString().take(6)

    @Before
    fun service() {
        bindStarterService()
    }

    private fun open(content: String): ActivityScenario<ImportActivity> {
        // Written to the cache directory so Uri.fromFile gives a file URI the activity can read.
        val file = File(app.cacheDir, "regatta.racestarts").apply { writeText(content) }
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/x-racestarts")
        // Resolving through the package manager checks that the manifest routes this intent to
        // ImportActivity.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(ImportActivity::class.java.name, target.name)
        // The resolved class is set explicitly before launching; waitForIdle lets the first
        // composition settle.
        return ActivityScenario.launch<ImportActivity>(intent.setClassName(app, target.name)).also { compose.waitForIdle() }
    }

    private fun sequence(name: String, from: PersistentStartSequenceConfiguration) =
        from.copy(id = UUID.randomUUID(), name = name, isBuiltin = false)

    @Test
    fun bothFleetStartsOfTheFileAreShownPreviewedAndImported() {
        val start = settings.fleetSequences.first()
        val names = listOf("Harbour A $suffix", "Harbour B $suffix")
        val import = open(SharedSettings().apply {
            // Each copy gets a new id and a suffixed name, so both are new to the stored settings.
            fleetSequences.addAll(names.map { start.with(UUID.randomUUID()).with(it) })
        }.stringify())

        names.forEach { compose.onNodeWithText(it).assertExists() }
        // A start opens in its preview, and back returns to the list
        compose.onNodeWithText(names[0]).performClick()
        // The preview shows the name in an editable text field.
        compose.onNode(hasSetTextAction() and hasText(names[0])).assertExists()
        Espresso.pressBack()
        lateinit var activity: ImportActivity
        import.onActivity { activity = it }
        compose.onNodeWithText("Import").performClick()
        compose.waitForIdle()

        // A successful import finishes the activity.
        assertTrue(activity.isFinishing)
        assertTrue(settings.fleetSequences.map { it.name }.containsAll(names))
    }

    @Test
    fun aPreviewedStartWithItsOwnRuleCannotBeEdited() {
        val sequence = settings.fleetSequences.first().with(UUID.randomUUID()).with("Harbour U $suffix")
        // Gives the first start its own rule, U, in place of the default options.
        val start = sequence.starts.first().copy(options = PersistentStartOptions.Optional(rule = StartRule.u))
        open(SharedSettings().apply { fleetSequences.add(sequence.copy(starts = listOf(start))) }.stringify())
        compose.onNodeWithText(sequence.name).performClick()
        // the start's row shows its own rule's flag, U; its editor keeps the rule and its Default as they are
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(6)
        compose.onNode(hasContentDescription("u") and hasClickAction()).performClick()
        // Every selectable option in the editor is disabled, so the rule cannot be changed there.
        compose.onAllNodes(isSelectable()).assertAll(isNotEnabled())
        compose.onNodeWithText("Default").assertIsNotEnabled()
    }

    /** Imports a start sequence named as an existing one; the conflict dialog's New side answers with [choice]. */
    private fun importConflicting(choice: String): Pair<PersistentStartSequenceConfiguration, PersistentStartSequenceConfiguration> {
        // The existing sequence is a user copy of rule26_5min and the incoming one a copy of
        // rule26_3min under the same name, so they differ in id and parameters.
        val existing = sequence("Evening $suffix", PersistentStartSequenceConfiguration.rule26_5min)
        // Stored before the file is opened, so the import meets the clash.
        settings.allStartConfigurations.add(existing)
        val incoming = sequence(existing.name, PersistentStartSequenceConfiguration.rule26_3min)
        open(SharedSettings().apply { fleetStartConfigurations.add(incoming) }.stringify())

        compose.onNodeWithText("Import").performClick()
        compose.waitForIdle()
        // The clash raises the conflict dialog instead of importing straight away.
        compose.onNodeWithText("Start sequence conflict").assertExists()
        // Each side has Use and Rename; the second of each is the New side's
        compose.onAllNodes(hasText(choice) and hasClickAction())[1].performClick()
        compose.waitForIdle()
        return existing to incoming
    }

    @Test
    fun keepingBothStoresTheNewSequenceUnderTheNextFreeName() {
        val (existing, incoming) = importConflicting("Rename")
        // The rename dialog offers the next free name; its Rename button confirms it
        compose.onNodeWithText("${existing.name} (1)").assertExists()
        // The last Rename node is taken as the rename dialog's confirm button.
        compose.onAllNodes(hasText("Rename") and hasClickAction()).run { get(fetchSemanticsNodes().size - 1) }.performClick()
        compose.waitForIdle()

        val stored = settings.startConfigurations.filter { it.name.startsWith(existing.name) }
        // The stored sequence keeps its name and parameters, and the incoming parameters are
        // stored under the (1) name.
        assertEquals(setOf(existing.name to existing.parameters, "${existing.name} (1)" to incoming.parameters), stored.map { it.name to it.parameters }.toSet())
    }

    @Test
    fun replacingOverwritesTheExistingSequence() {
        val (existing, incoming) = importConflicting("Use")

        val stored = settings.startConfigurations.filter { it.name.startsWith(existing.name) }
        // Use on the New side leaves a single entry that keeps the existing id and name but holds
        // the incoming parameters.
        assertEquals(listOf(Triple(existing.id, existing.name, incoming.parameters)), stored.map { Triple(it.id, it.name, it.parameters) })
    }

    @Test
    fun aFileThatIsNotValidShowsTheErrorAndImportsNothing() {
        val before = settings.fleetSequences.map { it.name }
        // The JSON stops inside the array.
        val import = open("{\"fleetSequences\": [")

        // The failure is shown as a toast with the app's Error string.
        assertEquals(app.getString(R.string.Error), ShadowToast.getTextOfLatestToast())
        // The activity is closed at once.
        assertEquals(Lifecycle.State.DESTROYED, import.state)
        // Nothing was added to the stored sequences.
        assertEquals(before, settings.fleetSequences.map { it.name })
    }
}
