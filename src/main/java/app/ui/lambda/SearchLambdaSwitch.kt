/*
 * Packs many unrelated two-argument lambdas into one Function2 and picks the body from the id
 * fixed at construction. Many cases draw a single icon (back, close, delete or edit) from a
 * composer and a changed mask. Others fold coroutine context elements, build item keys from
 * Content, or write a NavHostController's back stack into a Bundle. Each case casts p1 and p2 to
 * the types it expects, so an id must be paired with matching arguments or the cast throws a
 * ClassCastException. Any id outside 0 to 28 falls to the else branch, which draws the back icon.
 */
package app.ui.lambda

import android.os.Bundle
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridSpanKt
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.os.BundleKt
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.NavHostController
import androidx.savedstate.SavedStateWriter
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.ui.theme.icons.BackKt
import com.quavario.tokuplay.ui.theme.icons.CloseKt
import com.quavario.tokuplay.ui.theme.icons.DeleteKt
import com.quavario.tokuplay.ui.theme.icons.EditKt
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.ThreadContextElement

class SearchLambdaSwitch(@JvmField val id: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (id) {
            0 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                // The changed mask is reduced to bit 0 and to a test that bits 0 and 1 are not the
                // pattern 2, and the composer call on these picks which branch runs. Example:
                // changed = 2 gives (0, false), and changed = 3 gives (1, true).
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    IconKt.b(BackKt.a(), "Back", null, MaterialTheme.a(composer).o, composer, 48, 4)
                } else {
                    composer.Q()
                }
                Unit
            }

            1 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // Same shape as case 0, but uses the close icon and passes no content
                    // description.
                    IconKt.b(CloseKt.a(), null, null, MaterialTheme.a(composer).o, composer, 48, 4)
                } else {
                    composer.Q()
                }
                Unit
            }

            2 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // Back icon again, but with color argument 0L instead of a theme color and a
                    // final flag of 12 instead of 4.
                    IconKt.b(BackKt.a(), "Back", null, 0L, composer, 48, 12)
                } else {
                    composer.Q()
                }
                Unit
            }

            3 -> (p2 as ScrollState).f()

            4 -> CombinedContext.c(p1 as String, p2 as CoroutineContext.Element)

            5 -> CoroutineContext.DefaultImpls.a(p1 as CoroutineContext, p2 as CoroutineContext.Element)

            // Returns the second argument unchanged and ignores p1.
            6 -> p2

            // Writes the controller's navigation state into a Bundle under the android-support-nav
            // keys. Each section creates the bundle only when it has something to write, so if
            // every source is empty and no deep link was handled, the result is null.
            7 -> {
                val controller = p2 as NavHostController
                val navImpl = controller.b
                val backStackStates = navImpl.m
                val backQueue = navImpl.f
                val backStackMap = navImpl.l
                val navigatorNames = ArrayList<String>()
                val navigatorState = newSavedState()
                // No navigator adds anything here, so the names list stays empty.
                for (entry in navImpl.s.a.toMap().entries) {
                }
                var result: Bundle? = null
                if (!navigatorNames.isEmpty()) {
                    result = newSavedState()
                    SavedStateWriter.e(navigatorState, "android-support-nav:controller:navigatorState:names", navigatorNames)
                    SavedStateWriter.b(result, "android-support-nav:controller:navigatorState", navigatorState)
                }
                if (!backQueue.isEmpty()) {
                    if (result == null) {
                        result = newSavedState()
                    }
                    val entryStates = ArrayList<Bundle>()
                    // Entries are stored in back-queue order, each converted through a
                    // NavBackStackEntryState.
                    for (entry in backQueue as ArrayDeque<NavBackStackEntry>) {
                        entryStates.add(NavBackStackEntryState(entry).b())
                    }
                    result.putParcelableArrayList("android-support-nav:controller:backStack", entryStates)
                }
                if (!backStackMap.isEmpty()) {
                    if (result == null) {
                        result = newSavedState()
                    }
                    // Destination ids and stack ids are written as two parallel arrays that share
                    // an index. A null stack id is written as an empty string, so both arrays keep
                    // the same length. Example: a map of {5 to "a", 7 to null} gives destIds [5,
                    // 7] and stackIds ["a", ""].
                    val destIds = IntArray(backStackMap.size)
                    val stackIds = ArrayList<String>()
                    var index = 0
                    for ((destId, stackId) in backStackMap as Map<Number, String?>) {
                        destIds[index] = destId.toInt()
                        stackIds.add(stackId ?: "")
                        index++
                    }
                    result.putIntArray("android-support-nav:controller:backStackDestIds", destIds)
                    SavedStateWriter.e(result, "android-support-nav:controller:backStackIds", stackIds)
                }
                if (!backStackStates.isEmpty()) {
                    if (result == null) {
                        result = newSavedState()
                    }
                    // Each state id gets its own list under a key suffixed with that id. The list
                    // of ids under the base key is what links to those suffixed keys.
                    val stateIds = ArrayList<String>()
                    for ((stateId, states) in backStackStates as Map<String, ArrayDeque<NavBackStackEntryState>>) {
                        stateIds.add(stateId)
                        val savedStates = ArrayList<Bundle>()
                        for (state in states) {
                            savedStates.add(state.b())
                        }
                        result.putParcelableArrayList("android-support-nav:controller:backStackStates:$stateId", savedStates)
                    }
                    SavedStateWriter.e(result, "android-support-nav:controller:backStackStates", stateIds)
                }
                // The deep-link flag is written only when it is true, so a false flag adds no key
                // and does not by itself create a bundle.
                if (controller.e_3) {
                    if (result == null) {
                        result = newSavedState()
                    }
                    result.putBoolean("android-support-nav:controller:deepLinkHandled", controller.e_3)
                }
                result
            }

            8 -> {
                val horizontal: Arrangement.Horizontal = Arrangement.a
                // Takes p1 as an Int and p2 as the layout direction, and passes a fixed 0 as the
                // first argument.
                Alignment.Companion.m.a(0, p1 as Int, p2 as LayoutDirection)
            }

            // Returns p1 as a Boolean and ignores p2.
            9 -> p1 as Boolean

            // Cases 10 and 11 have the same body: they add the element p2 to the running context
            // p1 with plus.
            10 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)

            11 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)

            12 -> {
                val state = p2 as LazyListState
                listOf(state.e.a(), state.e.b())
            }

            13 -> GridItemSpan(LazyGridSpanKt.a(1))

            14 -> {
                val state = p2 as LazyGridState
                listOf(state.d.a(), state.d.b())
            }

            // Emits no UI. The composer is touched only through the check and, when the check
            // fails, the else call.
            15 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (!composer.N(changed and 1, (changed and 3) != 2)) {
                    composer.Q()
                }
                Unit
            }

            16 -> {
                val composer = p1 as ComposerImpl
                composer.V(-1692900559)
                val inset = 0f
                val insets = WindowInsetsKt.a(inset, inset)
                composer.p(false)
                insets
            }

            17 -> {
                // Keys a Content by its plain id when hasSubId is false, and otherwise by a value
                // built from both id and subId. Cases 17 and 18 share this body.
                val content = p2 as Content
                if (content.hasSubId) kotlin.collections.c.t(content.id, content.subId) else content.id
            }

            18 -> {
                val content = p2 as Content
                if (content.hasSubId) kotlin.collections.c.t(content.id, content.subId) else content.id
            }

            // Uses Kotlin ==, so two nulls compare equal, and otherwise the result comes from p1's
            // equals.
            19 -> p1 == p2

            20 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // Cases 20 to 22 share this 26f size modifier and the masks 432 and 0. Only
                    // the icon and the theme color field differ, and delete takes a different
                    // color field from edit and close.
                    val modifier = SizeKt.l(Modifier.Companion.a, 26f)
                    IconKt.b(DeleteKt.a(), null, modifier, MaterialTheme.a(composer).a, composer, 432, 0)
                } else {
                    composer.Q()
                }
                Unit
            }

            21 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val modifier = SizeKt.l(Modifier.Companion.a, 26f)
                    IconKt.b(EditKt.a(), null, modifier, MaterialTheme.a(composer).o, composer, 432, 0)
                } else {
                    composer.Q()
                }
                Unit
            }

            22 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val modifier = SizeKt.l(Modifier.Companion.a, 26f)
                    IconKt.b(CloseKt.a(), null, modifier, MaterialTheme.a(composer).o, composer, 432, 0)
                } else {
                    composer.Q()
                }
                Unit
            }

            // Step function that adds one to the Int in p1 and ignores p2.
            23 -> (p1 as Int) + 1

            // Cases 24 and 25 key a Content by id alone, unlike cases 17 and 18, which also use
            // subId.
            24 -> (p2 as Content).id

            25 -> (p2 as Content).id

            26 -> {
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // Same body as case 0.
                    IconKt.b(BackKt.a(), "Back", null, MaterialTheme.a(composer).o, composer, 48, 4)
                } else {
                    composer.Q()
                }
                Unit
            }

            27 -> {
                // Fold step over context elements, with p1 carrying the result so far. A
                // non-thread element leaves p1 unchanged. For a thread element, a p1 that is not
                // an Int counts as 1 and yields 2. A p1 of 0 makes the element itself the result,
                // and a p1 of 2 yields 3.
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    val count = (p1 as? Int) ?: 1
                    if (count == 0) element else count + 1
                } else {
                    p1
                }
            }

            28 -> {
                // Keeps the first ThreadContextElement met in the fold: a non-null p1 is returned
                // as is, otherwise p2 is taken if it is such an element, else the result is null.
                val found = p1 as ThreadContextElement<*>?
                val element = p2 as CoroutineContext.Element
                found ?: (element as? ThreadContextElement<*>)
            }

            else -> {
                // Same body as case 2, so any unknown id draws the back icon.
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    IconKt.b(BackKt.a(), "Back", null, 0L, composer, 48, 12)
                } else {
                    composer.Q()
                }
                Unit
            }
        }
    }

    // Builds a saved-state bundle from an always empty initial map.
    private fun newSavedState(): Bundle {
        val initial = emptyMap<String, Any?>()
        // The map is empty, so the first branch always runs and the loop below never executes,
        // which leaves the Bundle with no initial pairs.
        val pairs: Array<Pair<String, Any?>> = if (initial.isEmpty()) {
            arrayOf()
        } else {
            val list = ArrayList<Pair<String, Any?>>(initial.size)
            for (entry in initial.entries) {
                kotlin.collections.c.D(entry, entry.key, list)
            }
            list.toTypedArray()
        }
        return BundleKt.a(*pairs)
    }
}
