/*
 * Packs many small callbacks into one function object that takes a single argument: a numeric kind
 * picks the branch, and two captured values supply that branch's context. The UI, navigation,
 * lazy-grid, window-inset, cache and coroutine code that builds it relies on the caller to pair
 * each kind with captured values and an argument of the right types. A mismatch fails with a
 * ClassCastException when the callback runs, not when it is built. Each call is independent. This
 * class keeps no state of its own, though several branches change the objects they were given.
 */
package app.ui.lambdas

import android.view.View
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.`ScrollingLogic$nestedScrollScope$1`
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.layout.`WindowInsetsHolder$Companion$current$lambda$2$lambda$1$$inlined$onDispose$1`
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.`LazyGridKt$rememberLazyGridMeasurePolicy$1$1$measuredItemProvider$1`
import androidx.compose.foundation.lazy.grid.`LazyGridKt$rememberLazyGridMeasurePolicy$1$1$measuredLineProvider$1`
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredItemProvider
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredLineProvider
import androidx.compose.foundation.lazy.grid.LazyGridSpanLayoutProvider
import androidx.compose.foundation.text.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$invoke$lambda$4$lambda$3$$inlined$onDispose$1`
import androidx.compose.foundation.text.contextmenu.modifier.AddTextContextMenuDataComponentsNode
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.util.fastForEach
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.`NavHostKt$NavHost$lambda$48$lambda$47$$inlined$onDispose$1`
import androidx.navigation.compose.`NavHostKt$NavHost$lambda$69$lambda$68$$inlined$onDispose$1`
import androidx.navigation.internal.NavControllerImpl
import app.callbacks2.SwitchableConsumer1
import app.ui.callbacks2.UiCallbackDispatcher
import app.ui.contextmenu.ContextMenuDataCollector
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.ui.screen.bookmark.BookmarkUiEvent
import com.quavario.tokuplay.ui.screen.bookmark.BookmarkUiState
import com.quavario.tokuplay.ui.screen.bookmark.BookmarkViewModel
import com.quavario.tokuplay.ui.screen.detail.DetailLandscapeItems2
import com.quavario.tokuplay.ui.screen.detail.DetailLandscapeItems3
import com.quavario.tokuplay.ui.screen.detail.DetailLandscapeItems4
import com.quavario.tokuplay.ui.screen.detail.DetailUiState
import com.quavario.tokuplay.ui.screen.history.HistoryUiEvent
import com.quavario.tokuplay.ui.screen.history.HistoryUiState
import com.quavario.tokuplay.ui.screen.history.HistoryViewModel
import com.quavario.tokuplay.ui.screen.home.HomeUiState
import com.quavario.tokuplay.ui.screen.home.HomeViewModel
import java.io.IOException
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.android.`HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1`
import okhttp3.internal.cache.DiskLruCache

/**
 * Both captured values are read only inside invoke. The last branch ignores second, so it may be
 * null there, and any kind above 14 falls through to that branch.
 */
class LambdaDispatcher(val kind: Int, val first: Any?, val second: Any?) :
    (Any?) -> Any? {

    /**
     * Every branch casts its inputs without checking them. The return value is Unit, a constructed
     * object, a list or true, depending on the branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> run {
                val scope = first as NestedScrollScope
                val scrollingLogic = second as ScrollingLogic

                // This cast requires the scope to be that concrete class, so any other
                // NestedScrollScope implementation throws here.
                scope as `ScrollingLogic$nestedScrollScope$1`
                val delta = (value as DragEvent.DragDelta).a

                // Both branches build the offset from the drag delta. They differ only in the
                // third argument passed to Offset.a, which depends on whether the scrolling logic
                // is horizontal.
                val offset =
                    if (scrollingLogic.d == Orientation.Horizontal) Offset.a(0f, 0f, 1, delta) else Offset.a(
                        0f,
                        0f,
                        2,
                        delta
                    )
                scope.a(1, offset)
                Unit
            }

            1 -> run {
                val animationState = first as UpdatableAnimationState
                val callback = second as (Float) -> Any?

                val pending = animationState.e
                // The pending value is cleared before the callback runs, so it is consumed exactly
                // once, and anything stored into e during the callback is kept for the next call.
                // Example: with e = 3.5 the callback receives 3.5 and e is left at 0.
                animationState.e = 0f

                callback(pending)
                Unit
            }

            2 -> run {
                val state = first as State<*>
                val navigator = second as ComposeNavigator

                // Nothing else happens at invoke time. The result is just the object built from
                // the state and the navigator.
                `NavHostKt$NavHost$lambda$69$lambda$68$$inlined$onDispose$1`(state, navigator)
            }

            3 -> run {
                val navController = first as NavHostController
                val lifecycleOwner = second as LifecycleOwner

                val impl: NavControllerImpl = navController.b
                val lifecycleObserver = impl.r

                // When the owner changes, the old owner's lifecycle (skipped if there was none)
                // and the new owner's lifecycle are each called with the same observer, and the
                // stored owner is replaced between those two calls. When the same owner is passed
                // again, all of this is skipped.
                if (lifecycleOwner != impl.n) {
                    impl.n?.lifecycle
                        ?.c(lifecycleObserver)
                    impl.n = lifecycleOwner
                    lifecycleOwner.lifecycle
                        .a(lifecycleObserver)
                }

                `NavHostKt$NavHost$lambda$48$lambda$47$$inlined$onDispose$1`()
            }

            4 -> run {
                val holder = first as WindowInsetsHolder //insets
                val view = second as View

                // Listeners are installed only for the first user of the holder
                if (holder.s == 0) {
                    ViewCompat.w(view, holder.t)
                    // A detached view is still covered, because the attach-state listener added on
                    // the next line sees it when it attaches.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(holder.t)
                    ViewCompat.A(view, holder.t)
                }
                // The counter grows on every call, not only the first. Example: the first call
                // sees 0, installs the listeners and leaves 1; the second call sees 1, skips
                // installing and leaves 2.
                holder.s++

                `WindowInsetsHolder$Companion$current$lambda$2$lambda$1$$inlined$onDispose$1`(holder, view)
            }

            5 -> run {
                val cache = first as DiskLruCache
                val editor = second as DiskLruCache.Editor

                val e = value as IOException

                // The exception is passed on together with the cache and the editor it came from,
                // and the helper's result is returned unchanged.
                DiskLruCache.Editor.a(cache, editor, e)
            }

            6 -> run {
                val handlerContext = first as HandlerContext
                val runnable = second as `HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1`

                // Handler.removeCallbacks drops only pending posts of this runnable. If it has
                // already run, this has no effect.
                handlerContext.i.removeCallbacks(runnable)
                Unit
            }

            7 -> run {
                val layoutProvider = first as LazyGridSpanLayoutProvider
                val lineProvider: LazyGridMeasuredLineProvider =
                    second as `LazyGridKt$rememberLazyGridMeasurePolicy$1$1$measuredLineProvider$1`

                val index = value as Int

                // The line configuration gives a starting item index and a list of spans. Each
                // span yields one pair, and the running span total feeds the next call to
                // lineProvider.a.
                val lineConfiguration = layoutProvider.b(index)
                var lineIndex = lineConfiguration.a
                var currentSpan = 0
                // Example: with a starting index of 10 and span sizes 2 and 1, lineProvider.a is
                // called with (0, 2) and then (2, 1), giving pairs for items 10 and 11.
                buildList {
                    // pair each item's index with the constraints for its span in the line
                    lineConfiguration.b.fastForEach { span ->
                        val size = span.a.toInt()
                        val line = lineProvider.a(currentSpan, size)
                        add(lineIndex to Constraints(line))
                        lineIndex++
                        currentSpan += size
                    }
                }
            }

            8 -> run {
                val lineProvider: LazyGridMeasuredLineProvider =
                    first as `LazyGridKt$rememberLazyGridMeasurePolicy$1$1$measuredLineProvider$1`
                val itemProvider: LazyGridMeasuredItemProvider =
                    second as `LazyGridKt$rememberLazyGridMeasurePolicy$1$1$measuredItemProvider$1`

                val index = value as Int

                val layoutProvider = lineProvider.e

                // The value from layoutProvider.e is passed as the second argument to
                // lineProvider.a with 0. It is also passed to itemProvider.c, together with the
                // item index, the resulting line value and itemProvider.d.
                layoutProvider.e(index).let { slotIndex ->
                    val span = layoutProvider.i
                    val line = lineProvider.a(0, slotIndex)

                    itemProvider.c(
                        index,
                        line,
                        0,
                        slotIndex,
                        itemProvider.d,
                    )
                }
            }

            9 -> run {
                val state = first as MutableState<*>
                val placeables = second as ArrayList<*>

                val scope = value as Placeable.PlacementScope

                val placeAction = SwitchableConsumer1(5, placeables)

                // The flag is set only while the placeables are placed, and it is cleared again
                // after placement returns normally.
                scope.c_2 = true
                placeAction.invoke(scope)
                scope.c_2 = false

                // The value is read and discarded. In Compose, a state read during placement
                // records that state as a dependency of the placement.
                state.value
                Unit
            }

            10 -> run {
                val viewModel = first as BookmarkViewModel
                val uiState = second as MutableState<BookmarkUiState>

                val content = value as Content

                // Selection is read from the state at the moment of the click. The same content
                // therefore toggles: a click on a selected id sends RemoveSelected, and a click on
                // an unselected one sends AddSelected.
                val selectedIds = uiState.value.contentSelectedIds

                if (selectedIds.contains(content.id)) {
                    viewModel.handleEvent(BookmarkUiEvent.RemoveSelected(content.id))
                } else {
                    viewModel.handleEvent(BookmarkUiEvent.AddSelected(content.id))
                }
                Unit
            }

            11 -> run {
                val detailState = first as DetailUiState
                val navController = second as NavController

                val scope = value as LazyListScope //LazyRow

                val items = detailState.relatedContents

                // Items can only be registered through the concrete interval content, so another
                // LazyListScope implementation throws here.
                scope as LazyListIntervalContent

                val keyFactory = UiCallbackDispatcher(17)
                val itemCount = items.size
                val keyProvider = DetailLandscapeItems2(keyFactory, items)
                val contentTypeProvider = DetailLandscapeItems3(items)
                val itemContent =
                    DetailLandscapeItems4(items, navController)
                val composableItemContent = ComposableLambdaImpl(
                    802480018,
                    itemContent,
                    true,
                )
                // The row gets one entry per related content. Keys, content types and item bodies
                // are all derived from the same list captured here, so the list must not change
                // size between these calls.
                scope.e(itemCount, keyProvider, contentTypeProvider, composableItemContent)
                Unit
            }

            12 -> run {
                val pressState = first as MutableState<*>
                val interactionSource = second as MutableInteractionSource

                // As with kinds 2, 3 and 4, the result is the object built from the two captured
                // values.
                `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$invoke$lambda$4$lambda$3$$inlined$onDispose$1`(
                    pressState,
                    interactionSource
                )
            }

            13 -> run {
                val viewModel = first as HistoryViewModel
                val uiState = second as MutableState<HistoryUiState>

                val content = value as Content

                // This is the same toggle as kind 10, but the events go to the history view model.
                val selectedIds = uiState.value.contentSelectedIds

                if (selectedIds.contains(content.id)) {
                    viewModel.handleEvent(HistoryUiEvent.RemoveSelected(content.id))
                } else {
                    viewModel.handleEvent(HistoryUiEvent.AddSelected(content.id))
                }
                Unit
            }

            14 -> run {
                val viewModel = first as HomeViewModel
                val uiState = second as MutableState<HomeUiState>

                val tabIndex = value as Int

                // A tab tap made while the home state is loading is dropped and never replayed.
                if (!uiState.value.isLoading) {
                    viewModel.onSelectTab(tabIndex)
                }
                Unit
            }

            else -> run {
                val collector = first as ContextMenuDataCollector
                // Only second is unused here. A node of any type other than the context-menu data
                // node stops the traversal with an IllegalStateException.
                val node = value as TraversableNode

                collector.invoke(
                    (
                            if (node is AddTextContextMenuDataComponentsNode) node.F
                            else (
                                    throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                            ))
                )

                // keep traversing
                true
            }
        }
    }
}
