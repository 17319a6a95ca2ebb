/*
 * Builds the import UI. ImportApp applies the theme and provides the back dispatcher and time
 * formatter as composition locals, and ImportNavGraph hosts one navigation graph that starts at
 * IMPORT. That graph registers every ImportDestinations entry and renders each one through the
 * shared ImportState, which also holds the scaffold state, navigation actions, default start
 * settings and the two LiveData objects from the activity.
 */
package info.zenlezo.starttimer

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.lifecycle.MutableLiveData
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import info.zenlezo.starterkit.glue.TimeFormatter
import info.zenlezo.starterkit.settings.SharedSettings
import info.zenlezo.starterkit.settings.StartSettings
import info.zenlezo.starttimer.service.StarterService
import info.zenlezo.starttimer.ui.composable
import info.zenlezo.starttimer.ui.components.LocalBackDispatcher
import info.zenlezo.starttimer.ui.LocalTimeFormatter
import info.zenlezo.starttimer.ui.theme.ComposedApplicationTheme

@Composable
fun ImportNavGraph(
    formatter: TimeFormatter,
    service: MutableLiveData<StarterService?>,
    imported: MutableLiveData<Pair<String, SharedSettings>?>
) {
    val navController = rememberNavController()
    val scaffold = rememberScaffoldState()
    // The actions are keyed on the controller, so they are rebuilt only when the controller
    // changes.
    val actions = remember(navController) { ImportActions(navController) }
    // This state is created again on every recomposition and is not remembered, but each copy
    // wraps the same LiveData objects.
    val state = ImportState(scaffold, actions, StartSettings.default, formatter, service, imported)
    NavHost(navController = navController, startDestination = ImportDestinations.IMPORT.value) {
        // Content is resolved with dst as its receiver, so each route draws its own content.
        ImportDestinations.entries.forEach { dst -> composable(dst) { with(dst) { state.Content(it) } } }
    }
}

@Composable
fun ImportApp(backDispatcher: OnBackPressedDispatcher, formatter: TimeFormatter, service: MutableLiveData<StarterService?>, imported: MutableLiveData<Pair<String, SharedSettings>?>) {
    ComposedApplicationTheme {
        CompositionLocalProvider (
            LocalBackDispatcher provides backDispatcher,
            LocalTimeFormatter provides formatter
        ) {
            ImportNavGraph(formatter, service, imported)
        }
    }
}
