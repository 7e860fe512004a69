/*
 * Produces route text chosen by caseIndex. Case 0 builds target's route from a start destination's
 * argument types, and any other case describes one element of a serial descriptor.
 */
package app.nav.callbacks

import androidx.navigation.NavDestination
import androidx.navigation.serialization.generateRouteWithArgs

import kotlinx.serialization.descriptors.SerialDescriptor

class RouteArgumentMapper(
    val target: Any,
    val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Builds the route of the start destination from its argument types
                val startDestination = arg as NavDestination
                val args = startDestination.arguments
                // Only each argument's NavType is kept, keyed by argument name.
                val argumentTypes = args.mapValues { it.value.type }
                return generateRouteWithArgs(target, argumentTypes)
            }
            else -> {
                val index = arg as Int
                val descriptor = target as SerialDescriptor
                // Example: element 0 named "id" whose descriptor's serialName is "kotlin.Int"
                // gives "id: kotlin.Int".
                return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
        }
    }
}
