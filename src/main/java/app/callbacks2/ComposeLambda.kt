/*
 * Bundles many unrelated callbacks behind one two-argument function type, and the kind value fixed
 * at construction picks which body runs. Each instance captures two objects, functionName and
 * argTypes, which the chosen branch casts to the types it needs. The call arguments p1 and p2
 * carry the call-time inputs, which in most branches include a Composer. Most branches forward to
 * a composable or helper with a fixed flag constant and return Unit, while the grid, measure and
 * coroutine-context branches return whatever they compute. A captured value or argument of the
 * wrong type fails with ClassCastException at its cast.
 */
package app.callbacks2

import android.content.Context
import android.os.Build
import androidx.compose.foundation.CanvasKt
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.internal.InlineClassHelperKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridSlots
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl
import androidx.compose.foundation.pager.`PagerScrollScopeKt$LazyLayoutScrollScope$1`
import androidx.compose.foundation.pager.PagerStateKt
import androidx.compose.foundation.text.contextmenu.ProcessText_androidKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl
import androidx.compose.foundation.text.selection.SimpleLayoutKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.ReusableRememberObserver
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.RememberEventDispatcher
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.AlphaKt
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextRangeKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnitKt
import androidx.navigation.NavHostController
import androidx.navigation.compose.DialogHostKt
import androidx.navigation.compose.NavBackStackEntryProviderKt
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.ui.screen.detail.DetailTitle
import com.quavario.tokuplay.ui.screen.report.Report
import com.quavario.tokuplay.ui.screen.report.ReportViewModel
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * functionName and argTypes hold branch-specific captured values, not names or types; their real
 * types depend entirely on kind, so kind and the two values must always be chosen together.
 */
class ComposeLambda(
    val kind: Int,
    val functionName: Any?,
    val argTypes: Any?,
) : Function2<Any?, Any?, Any?> {

    // The leading int is ignored; kind selects the branch.
    constructor(ignored: Int, functionName: Any?, argTypes: Any?, kind: Int) : this(kind, functionName, argTypes)

    /**
     * Kinds 0 to 14 select dedicated branches; any other value, negatives included, falls through
     * to the text context menu dropdown branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val modifier = functionName as Modifier
                val content = argTypes as ComposableLambdaImpl
                val composer = p1 as Composer
                // Composable branches like this one ignore p2 and pass a fixed constant through
                // updateChangedFlags on every call instead of taking flags from the caller.
                SimpleLayoutKt.a(modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(49))
                Unit
            }

            // Builds the text field's context menu: p1 is the menu builder scope, p2 a Context,
            // and the selection manager supplies the text, the selection and the behaviors.
            1 -> {
                val textFieldSelectionManager = functionName as TextFieldSelectionManager
                val coroutineScope = argTypes as CoroutineScope
                val textContextMenuBuilderScope = p1 as TextContextMenuBuilderScope
                val context = p2 as Context
                // The state value must be a Boolean or the cast throws; it is read once here and
                // reused by both menu paths below.
                val isInTouchMode = (textFieldSelectionManager.l as SnapshotMutableStateImpl).value as Boolean
                val annotatedString = textFieldSelectionManager.o()
                val selectedText = annotatedString?.i
                // range.a_3 packs the start in the upper 32 bits and the end in the lower 32; each
                // half goes through textFieldSelectionManager.b.b and is repacked, so a_3 = (3 shl
                // 32) or 7 sends offsets 3 and 7 through the mapping. A null v leaves selection
                // null.
                val selection = textFieldSelectionManager.v?.let { range ->
                    val i = range.a_3
                    TextRange(TextRangeKt.a(
                        textFieldSelectionManager.b.b((i shr 32).toInt()),
                        textFieldSelectionManager.b.b((i and 0xFFFFFFFFL).toInt())
                    ))
                }
                val selectionBehaviors = textFieldSelectionManager.i
                // The action is built up front because both paths need it: one hands it to the
                // selection behaviors, the other applies it to the scope directly.
                val action = androidx.compose.foundation.text.selection.c(textFieldSelectionManager, coroutineScope, context)

                // The behaviors path needs API 28 or later, non-null text and selection, and a
                // PlatformSelectionBehaviorsImpl; if any of these is missing, control goes to the
                // fallback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                    selectedText != null &&
                    selection != null &&
                    selectionBehaviors != null &&
                    selectionBehaviors is PlatformSelectionBehaviorsImpl
                ) {
                    selectionBehaviors.b(
                        textContextMenuBuilderScope,
                        selectedText,
                        selection.a_3,
                        action
                    )
                    // Process-text entries are added after the behaviors' items and use the mapped
                    // selection, not the raw range.
                    ProcessText_androidKt.a(
                        textContextMenuBuilderScope,
                        context,
                        isInTouchMode,
                        selectedText,
                        selection.a_3
                    )
                } else {
                    // The fallback applies the action directly, then adds process-text entries
                    // only when both text and selection exist, so a missing selection yields just
                    // the action's items.
                    action(textContextMenuBuilderScope)
                    if (selectedText != null && selection != null) {
                        ProcessText_androidKt.a(
                            textContextMenuBuilderScope,
                            context,
                            isInTouchMode,
                            selectedText,
                            selection.a_3
                        )
                    }
                }
                Unit
            }
            2 -> {
                val navController = functionName as NavHostController
                val viewModel = argTypes as ReportViewModel
                val composer = p1 as Composer
                Report(navController, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(1))
                Unit
            }

            // Handles one slot value: p1 is the slot index and p2 the stored value. Only the three
            // matched types cause any work; a value of any other type is ignored.
            3 -> {
                val rememberManager = functionName as RememberManager
                val slots = argTypes as SlotWriter
                val i = p1 as Int
                val wrapper = p2
                // Node lifecycle callbacks go to the dispatcher's f.b without touching the slot
                // table.
                if (wrapper is ComposeNodeLifecycleCallback) {
                    (rememberManager as RememberEventDispatcher).f.b(wrapper)
                } else if (wrapper is RememberObserverHolder) {
                    // Holders wrapping a ReusableRememberObserver are left untouched. Other
                    // holders go through ComposerKt.f with the slot table and index before the
                    // dispatcher's e receives them.
                    if (wrapper.a !is ReusableRememberObserver) {
                        ComposerKt.f(slots, i, wrapper)
                        (rememberManager as RememberEventDispatcher).e(wrapper)
                    }
                } else if (wrapper is RecomposeScopeImpl) {
                    // Recompose scopes get the same slot call first and then their own d, in that
                    // order.
                    ComposerKt.f(slots, i, wrapper)
                    wrapper.d()
                }
                Unit
            }

            4 -> {
                val modifier = functionName as Modifier
                val onDraw = argTypes as Function1<*,*>
                val composer = p1 as Composer
                CanvasKt.a(modifier, onDraw, composer, RecomposeScopeImplKt.updateChangedFlags(1))
                Unit
            }

            // p1 must be Unit and p2 an Element. The array and IntRef are captured by this
            // instance, so repeated calls on one instance share the same array and the same
            // mutable counter.
            5 -> CombinedContext.a(
                functionName as Array<CoroutineContext>,
                argTypes as Ref.IntRef,
                p1 as Unit,
                p2 as CoroutineContext.Element
            )

            6 -> {
                val contextMenuScope = functionName as ContextMenuScope
                val data = argTypes as ContextMenuColors
                val composer = p1 as Composer
                contextMenuScope.a(data, composer, RecomposeScopeImplKt.updateChangedFlags(1))
                Unit
            }

            // p1 is a running target delta, not an increment: each call forwards only the part not
            // yet recorded in thisRef and adds whatever d returns. If element is 0, p1 is 10 and d
            // returns 4, element becomes 4, and a later call with p1 still 10 forwards 6.
            7 -> {
                val thisRef = functionName as Ref.FloatRef
                val wrapper = argTypes as ScrollScope
                val delta = p1 as Float
                thisRef.element += wrapper.d(delta - thisRef.element)
                Unit
            }

            8 -> {
                val arg1 = functionName as List<*>
                val arg2 = argTypes as Collection<*>
                val composer = p1 as Composer
                DialogHostKt.b(arg1, arg2, composer, RecomposeScopeImplKt.updateChangedFlags(1))
                Unit
            }

            9 -> {
                val instance = functionName as SaveableStateHolder
                val data = argTypes as ComposableLambdaImpl
                val composer = p1 as Composer
                NavBackStackEntryProviderKt.b(instance, data, composer, RecomposeScopeImplKt.updateChangedFlags(1))
                Unit
            }

            // Computes fixed-count column widths and their positions for a vertical lazy grid from
            // the incoming max width; p1 is the Density and p2 the Constraints.
            10 -> {
                val arg1 = functionName as GridCells.Fixed
                val size = argTypes as Arrangement.Horizontal
                val density = p1 as Density
                val constraints = p2 as Constraints

                // An unbounded max width is reported through InlineClassHelperKt.a with this
                // message, because a fixed column count cannot be split out of an infinite width.
                if (Constraints.i(constraints.a) == Int.MAX_VALUE) {
                    InlineClassHelperKt.a("LazyVerticalGrid's width should be bound by parent.")
                }
                val maxWidth = Constraints.i(constraints.a)
                val gridSize = arg1.a
                // The spacing is the arrangement's a converted by density.K, and only gridSize − 1
                // gaps are subtracted. With maxWidth 1000, three columns and a 10 px gap, the
                // result is 1000 − 20 = 980.
                val gcd = maxWidth - (gridSize - 1) * density.K(size.a())// calculate total size of columns
                val baseColumnSize =
                    gcd / gridSize // Each column will have at least this width
                // Continuing the example, 980 / 3 is 326 with remainder 2, so the widths become
                // 327, 327 and 326, because the first extraPixels columns each get one extra
                // pixel.
                val extraPixels = gcd % gridSize // There is a remainder we will distribute over
                // some of the columns. Some columns like first one will be wider than others.
                val columnSizes = List(gridSize) { index ->
                    if (index < extraPixels) baseColumnSize + 1 else baseColumnSize
                }.toIntArray()

                val positions = IntArray(columnSizes.size)
                // size.c writes the column offsets into positions with the direction fixed to
                // left-to-right, whatever the actual layout direction is.
                size.c(density, maxWidth, columnSizes, LayoutDirection.Ltr, positions)
                LazyGridSlots(columnSizes, positions)
            }

            // Wraps the item content factory and the subcompose scope into one measure scope, and
            // returns the measure policy's result for the raw constraints value.
            11 -> {
                val instance = functionName as LazyLayoutItemContentFactory
                val factory = argTypes as LazyLayoutMeasurePolicy
                val subcomposeMeasureScope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                factory.a(
                    LazyLayoutMeasureScopeImpl(
                        instance,
                        subcomposeMeasureScope
                    ),
                    constraints.a
                )
            }

            // Uses the same running-delta bookkeeping as kind 7, but the scroll goes through the
            // pager scope's a, and the value returned by d is what gets added.
            12 -> {
                val thisRef = functionName as Ref.FloatRef
                val thisObject = argTypes as `PagerScrollScopeKt$LazyLayoutScrollScope$1`
                val delta = p1 as Float
                val pagerState = PagerStateKt.a
                val consumed = thisObject.a.d(delta - thisRef.element)
                thisRef.element += consumed
                Unit
            }

            13 -> {
                val arg1 = functionName as Modifier
                val arg2 = argTypes as String
                val composer = p1 as Composer
                DetailTitle(arg1, arg2, composer, RecomposeScopeImplKt.updateChangedFlags(7))
                Unit
            }

            // Composable body that draws a content title faded by an animated alpha, with p2
            // carrying the changed flags. When composer.N returns false for those flags, nothing
            // is drawn and composer.Q runs instead.
            14 -> {
                val alphaAnimationState = functionName as State<*>
                val data = argTypes as Content
                val composer = p1 as Composer
                val flags = p2 as Int
                if ((composer as ComposerImpl).N(flags and 1, flags and 3 != 2)) {
                    val baseModifier = Modifier
                    // The state must hold a Number. Reading value during composition ties this
                    // body to that state, and the number is narrowed to Float for the alpha
                    // modifier.
                    val alpha = alphaAnimationState.value as Number
                    val appliedModifier = AlphaKt.a(
                        baseModifier,
                        alpha.toFloat()
                    )
                    TextKt.b(
                        data.title,
                        appliedModifier,
                        0,
                        TextUnitKt.b(20),
                        null,
                        FontWeight.u,
                        TextUnitKt.a(0.0),
                        null,
                        TextUnitKt.b(28),
                        2,
                        false,
                        1,
                        0,
                        null,
                        composer,
                        12782592,
                        3126,
                        119636
                    )
                } else {
                    composer.Q()
                }
                Unit
            }

            else -> {
                // Default branch, which renders the dropdown for a text context menu session and
                // its data.
                val arg1 = functionName as TextContextMenuSession
                val data = argTypes as TextContextMenuData
                val composer = p1 as Composer
                DefaultTextContextMenuDropdownProvider_androidKt.a(arg1, data, composer, RecomposeScopeImplKt.updateChangedFlags(1))
                Unit
            }
        }
    }
}
