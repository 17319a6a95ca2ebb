/*
 * Lists the navigation routes of the import UI. Each entry carries a route pattern, its declared
 * arguments, an optional parent and a composable that receives the ImportState and the route's
 * argument map. Routes with an {ID} placeholder declare ID as a string argument, and ImportActions
 * fills it from a UUID.
 */
package info.zenlezo.starttimer

import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import info.zenlezo.starttimer.ui.ADestinations
import info.zenlezo.starttimer.ui.screens.PreviewFlightStart
import java.util.UUID

enum class ImportDestinations (
    override val value: String,
    override val arguments: List<NamedNavArgument> = emptyList(),
    override val deepLinks: List<NavDeepLink> = emptyList(),
    override val parent: ImportDestinations? = null,
    override val content: @Composable (ImportState, Map<String, String>?) -> Unit
) : ADestinations<ImportDestinations, ImportState> {
    /**
     * IMPORT takes no arguments and has no parent, and it is the start destination of the import
     * graph.
     */
    IMPORT("import", content = ComposableSingletons.ImportActivityKt.importScreen),
    VIEW_FLEET_START("fleet_start/{ID}", listOf(navArgument("ID") { type = NavType.StringType }), parent = IMPORT, content = ComposableSingletons.ImportActivityKt.fleetStartPreview),
    VIEW_CLASS_FLAG("class_flag/{ID}", listOf(navArgument("ID") { type = NavType.StringType }), parent = IMPORT, content = ComposableSingletons.ImportActivityKt.classFlagPreview),
    VIEW_START_SEQUENCE("start_sequence/{ID}", listOf(navArgument("ID") { type = NavType.StringType }), parent = IMPORT, content = ComposableSingletons.ImportActivityKt.startSequencePreview),
    /**
     * The ID is read from the argument map and parsed back into a UUID; requireNotNull throws if
     * it is absent, and UUID.fromString throws on a malformed value.
     */
    VIEW_FLIGHT_START("flight_start/{ID}", listOf(navArgument("ID") { type = NavType.StringType }), parent = IMPORT, content = { state, arguments ->
        PreviewFlightStart(state, UUID.fromString(requireNotNull(arguments?.get("ID"))))
    }),
}
