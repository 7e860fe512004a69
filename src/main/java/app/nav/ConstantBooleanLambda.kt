package app.nav

import android.content.res.Resources

/**
 * Function that ignores its [Resources] argument and always returns [value].
 */
class ConstantBooleanLambda(val value: Boolean) : Function1<Resources, Boolean> {
    /**
     * The argument is never read, so the result is the same for every configuration.
     */
    override fun invoke(resources: Resources): Boolean = value
}
