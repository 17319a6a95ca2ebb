/*
 * Adds navigation helpers keyed by ADestinations. navigate skips a destination already on top with
 * the same arguments and pops back when it is the entry just below. composable registers a
 * destination by its route pattern, arguments and deep links.
 */
package info.zenlezo.starttimer.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.composable

fun <T : ADestinations<T, *>> NavController.navigate(
    route: T,
    arguments: Map<String, Any?> = emptyMap(),
    force: Boolean = false,
    builder: NavOptionsBuilder.() -> Unit = {},
) {
    val currentRoute = currentBackStackEntry?.destination?.route.orEmpty()
    // Null arguments are dropped before the route is filled and compared.
    val filledArguments = arguments.filterValues { it != null }.mapValues { it.value!! }
    val newRoute = route.route(filledArguments)

    // Back stack entries hold the route pattern, so patterns are compared first and argument
    // values after, as strings.
    if (!force && currentRoute == route.route() && currentBackStackEntry.hasArguments(filledArguments)) {
        return
    }

    val previousRoute = previousBackStackEntry?.destination?.route.orEmpty()
    val isPrevious = previousRoute == route.route() && previousBackStackEntry.hasArguments(filledArguments)
    if (!force && isPrevious) {
        if (isPrevious)
            popBackStack()
        return
    }

    navigate(newRoute, builder)
}

/**
 * Values match by string form, so 42 matches a stored "42".
 */
private fun NavBackStackEntry?.hasArguments(values: Map<String, Any>): Boolean =
    values.all { (key, value) -> this?.arguments?.get(key)?.toString() == value.toString() }

fun <T : ADestinations<T, *>> NavGraphBuilder.composable(
    route: T,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) = composable(
    route = route.route(),
    arguments = route.arguments,
    deepLinks = route.deepLinks,
    content = content
)
