/*
 * Turns a NavHostController into ready-made callbacks: each view callback navigates to its
 * ImportDestinations entry and passes the UUID under the "ID" key, import opens the start screen,
 * and back pops the stack.
 */
package info.zenlezo.starttimer

import androidx.navigation.NavHostController
import info.zenlezo.starttimer.ui.navigate
import java.util.UUID

class ImportActions(navController: NavHostController) {
    val import: () -> Unit = { navController.navigate(ImportDestinations.IMPORT, emptyMap()) }
    val viewClassFlag: (UUID) -> Unit = { navController.navigate(ImportDestinations.VIEW_CLASS_FLAG, mapOf("ID" to it)) }
    val viewStartSequence: (UUID) -> Unit = { navController.navigate(ImportDestinations.VIEW_START_SEQUENCE, mapOf("ID" to it)) }
    val viewFleetStartSequence: (UUID) -> Unit = { navController.navigate(ImportDestinations.VIEW_FLEET_START, mapOf("ID" to it)) }
    val back: () -> Unit = { navController.popBackStack() }
}
