/*
 * Predicate over navigation destinations that returns true when the destination's id is not a key
 * of the controller's backStackMap. Both caseIndex branches do the same lookup.
 */
package app.nav.callbacks

import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl

class UnvisitedDestinationFilter(
    val navController: NavControllerImpl,
    val caseIndex: Int
) : (Any?) -> Boolean {
    override fun invoke(param: Any?): Boolean {
        val isSaved: Boolean
        when (caseIndex) {
            0 -> {
                val destination = param as NavDestination
                val destId = destination.id
                // The lookup uses the numeric destination id only, so destinations sharing an id
                // get the same answer.
                isSaved = navController.backStackMap.containsKey(destId)
            }
            else -> {
                val destination = param as NavDestination
                val destId = destination.id
                isSaved = navController.backStackMap.containsKey(destId)
            }
        }
        return !isSaved
    }
}
