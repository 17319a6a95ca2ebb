/*
 * Describes a navigation destination whose full route is its parent's route joined to its own
 * pattern with "/". Content passes the back stack's string arguments to content, URL-decoded, and
 * route(arguments) fills each {key} with its URL-encoded value.
 */
package info.zenlezo.starttimer.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import java.net.URLDecoder
import java.net.URLEncoder

interface ADestinations<T : ADestinations<T, S>, S> {
    val value: String
    val arguments: List<NamedNavArgument>
    val deepLinks: List<NavDeepLink>
    val parent: T?

    val content: @Composable S.(arguments: Map<String, String>?) -> Unit

    @Composable
    fun S.Content(backStackEntry: NavBackStackEntry) {
        content(backStackEntry.arguments?.keySet()?.map { it to backStackEntry.arguments?.get(it) as? String }
            ?.mapNotNull { it.second?.let { v -> it.first to URLDecoder.decode(v, "UTF-8") } }?.toMap())
    }

    fun route(): String = listOfNotNull(
        parent?.route(), value
    ).joinToString("/")

    /**
     * Parents are filled from the same map, so parent "configure" and "fleet_start/{ID}" with ID
     * 42 give "configure/fleet_start/42".
     */
    fun route(arguments: Map<String, Any>): String = listOfNotNull(
        parent?.route(arguments), ownRoute(arguments)
    ).joinToString("/")

    private fun ownRoute(arguments: Map<String, Any>): String {
        var route = value
        arguments.forEach {
            val arg = "{${it.key}}"
            val value = URLEncoder.encode(it.value.toString(), "UTF-8")
            route = route.replace(arg, value)
        }
        return route
    }
}
