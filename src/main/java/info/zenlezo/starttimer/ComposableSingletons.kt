/*
 * Holds fixed composable lambdas that render the import screen and its previews. Each takes an
 * ImportState and an optional argument map, and the preview lambdas read an "ID" entry from that
 * map.
 */
package info.zenlezo.starttimer

import androidx.compose.runtime.Composable
import info.zenlezo.starttimer.ui.screens.Import
import info.zenlezo.starttimer.ui.screens.PreviewClassFlag
import info.zenlezo.starttimer.ui.screens.PreviewFleetStart
import info.zenlezo.starttimer.ui.screens.PreviewStartSequence
import java.util.UUID

object ComposableSingletons {
    internal object ImportActivityKt {
        /**
         * The argument map is ignored here.
         */
        val importScreen: @Composable (ImportState, Map<String, String>?) -> Unit = { it, _ ->
            Import(it)
        }
        /**
         * requireNotNull throws IllegalArgumentException when the map is null or has no "ID", and
         * UUID.fromString throws when the value is not a valid UUID string.
         */
        val fleetStartPreview: @Composable (ImportState, Map<String, String>?) -> Unit =
            { state, arguments ->
                PreviewFleetStart(state, UUID.fromString(requireNotNull(arguments?.get("ID"))))
            }
        val classFlagPreview: @Composable (ImportState, Map<String, String>?) -> Unit =
            { state, arguments ->
                PreviewClassFlag(state, UUID.fromString(requireNotNull(arguments?.get("ID"))))
            }
        val startSequencePreview: @Composable (ImportState, Map<String, String>?) -> Unit =
            { state, arguments ->
                PreviewStartSequence(state, UUID.fromString(requireNotNull(arguments?.get("ID"))))
            }
    }
}
