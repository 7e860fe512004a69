/*
 * Predicate that returns true for a key that is not one of the deep link's argument names.
 * Example: with arguments {"id"}, "ref" gives true and "id" false. Both caseIndex branches run the
 * same test.
 */
package app.nav.callbacks

import androidx.navigation.NavDeepLink

class DeepLinkKeyFilter(
    val navDeepLink: NavDeepLink,
    val caseIndex: Int
) : (Any?) -> Boolean {
    override fun invoke(arg: Any?): Boolean {
        val isArgument: Boolean
        when (caseIndex) {
            0 -> {
                val key = arg as String
                isArgument = navDeepLink.argumentsNames.contains(key)
            }
            else -> {
                val key = arg as String
                isArgument = navDeepLink.argumentsNames.contains(key)
            }
        }
        return !isArgument
    }
}
