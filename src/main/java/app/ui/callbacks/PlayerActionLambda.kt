/*
 * Holds one single-argument callback, with the fixed caseIndex choosing which of ten behaviours
 * runs over the four captured values first to fourth. The behaviours are: a 2x speed boost on a
 * player press, placing children and reporting their size, submitting a report from a keyboard
 * action, clamping an Animatable frame, stepping an InfiniteTransition frame, one mouse-wheel
 * scroll step, navigating to a destination, summing prefetched item sizes, installing a prefetch
 * handle provider, and starting a text input session. The secondary constructors fix caseIndex and
 * put their arguments into the four slots in the order their branch reads them. Each branch casts
 * the captured values back to fixed types, so a caseIndex that does not match its captures throws
 * ClassCastException. Most branches return Unit, but the two DisposableEffectScope branches return
 * an onDispose object.
 */
package app.ui.callbacks

import android.content.Context
import android.os.Bundle
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.foundation.gestures.MouseWheelScrollableKt
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.grid.LazyGridMeasureResult
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.`LazyLayoutKt$LazyLayout$2$invoke$lambda$5$lambda$4$$inlined$onDispose$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.PrefetchHandleProvider
import androidx.compose.foundation.lazy.layout.PrefetchScheduler
import androidx.compose.foundation.text.`CoreTextFieldKt$CoreTextField$lambda$36$lambda$35$$inlined$onDispose$1`
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import androidx.compose.ui.unit.Constraints
import androidx.media3.common.BasePlayer
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl
import com.quavario.tokuplay.ui.screen.player.PlayerUiState
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel
import com.quavario.tokuplay.ui.screen.report.ReportUiState
import com.quavario.tokuplay.ui.screen.report.ReportViewModel
import com.quavario.tokuplay.ui.util.hapticFeedback
import helpers.ComposeHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * first to fourth hold captured values whose types depend on caseIndex, and p1 of invoke is the
 * per-call argument.
 */
class PlayerActionLambda(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : Function1<Any?, Any?> {
    /**
     * The Long is not stored; caseIndex 1 receives the two refs, the measurables and the size
     * callback in order.
     */
    constructor(unused: Long, w: Ref.IntRef, h: Ref.IntRef, measurables: List<*>, callback: Function1<Size, Unit>) : this(1, w, h, measurables, callback)

    /**
     * The arguments are reordered so that first holds the transition, second the start time, third
     * the last-time state and fourth the scope, matching how branch 4 reads them.
     */
    constructor(lastTimeState: MutableState<*>, infiniteTransition: InfiniteTransition, startTime: Ref.FloatRef, scope: CoroutineScope) : this(4, infiniteTransition, startTime, lastTimeState, scope)

    /**
     * The Int is not stored; caseIndex 7 receives the size list, index ref, pinned items and
     * measure result.
     */
    constructor(itemSizeSums: ArrayList<Int>?, index: Ref.IntRef, pinnedItems: List<*>, unused: Int, measureResult: LazyGridMeasureResult) : this(7, itemSizeSums, index, pinnedItems, measureResult)

    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val context = first as Context
                val vm = second as PlayerViewModel
                val uiStateState = third as MutableState<PlayerUiState>
                var isSpeedBoosting by fourth as MutableState<Boolean>
                val offset = p1 as Offset
                // The boost starts only when controls are unlocked and the player is initialized.
                // The isSpeedBoosting check keeps repeated calls from triggering haptics and
                // onSpeedBoostStart again.
                if (!uiStateState.value.areControlsLocked && uiStateState.value.isInitialized) {
                    if (!isSpeedBoosting) {
                        hapticFeedback(context)
                        isSpeedBoosting = true
                        vm.onSpeedBoostStart()
                        // If vm.player is null, the flag and the view model are still updated but
                        // the playback speed is left alone.
                        vm.player?.let {
                            val basePlayer: Player = it as BasePlayer
                            val params = basePlayer.d()
                            // Speed is set to 2.0, while params.b is carried over from the current
                            // playback parameters.
                            basePlayer.c(PlaybackParameters(2.0f, params.b))
                        }
                    }
                }
                Unit
            }
            1 -> {
                val w = first as Ref.IntRef
                val h = second as Ref.IntRef
                val measurables = third as List<Measurable>
                val callback = fourth as Function1<Size, Unit>
                val _this = p1 as Placeable.PlacementScope
                // Every child is measured with the same constraints built from w and h and placed
                // at 0,0, so the children overlap.
                val childConstraints = Constraints.a(0, w.element, 0, h.element)
                for (child in measurables) {
                    Placeable.PlacementScope.k(_this, child.O(childConstraints), 0, 0)
                }
                // Width goes into the high 32 bits and height into the low 32 bits, both as float
                // bit patterns; e.g. w=2 and h=1 give 0x40000000_3F800000.
                val packedSize = (w.element.toFloat().toRawBits().toLong() shl 32) or (h.element.toFloat().toRawBits().toLong() and 0xffffffffL)
                callback.invoke(Size(packedSize))
                Unit
            }
            2 -> {
                val controller = first as SoftwareKeyboardController?
                val vm = second as ReportViewModel
                val uiState = third as MutableState<ReportUiState>
                val isSummaryError = fourth as MutableState<Boolean>
                val _this = p1 as KeyboardActionScope
                // An empty summary only sets the error flag. A summary of 1 to 128 characters
                // calls a() on the controller if one exists and then sends. A summary longer than
                // 128 characters neither flags an error nor sends.
                if (uiState.value.summary.length == 0) {
                    isSummaryError.value = true
                } else if (uiState.value.summary.length <= 128) {
                    if (controller != null) {
                        (controller as DelegatingSoftwareKeyboardController).a()
                    }
                    vm.send()
                }
                Unit
            }
            3 -> {
                val anim = first as Animatable<*, *>
                val animationState = second as AnimationState<*, *>
                val updateBounds = third as Function1<Animatable<*, *>, Unit>?
                val hasBoundsChanged = fourth as Ref.BooleanRef
                val _this = p1 as AnimationScope<*, *>
                SuspendAnimationKt.i(_this, anim.c)
                val valueState = _this.e as SnapshotMutableStateImpl<Any?>
                // Animatable.a maps the frame's value. When the result differs, it is written to
                // both anim.c.i and animationState.i, updateBounds runs, _this.a() is called and
                // hasBoundsChanged records the change for the caller.
                val updatedValue = Animatable.a(anim, valueState.value)
                if (updatedValue != valueState.value) {
                    (anim.c.i as SnapshotMutableStateImpl<Any?>).value = updatedValue
                    (animationState.i as SnapshotMutableStateImpl<Any?>).value = updatedValue
                    if (updateBounds != null) {
                        updateBounds(anim)
                    }
                    _this.a()
                    hasBoundsChanged.element = true
                } else if (updateBounds != null) {
                    updateBounds(anim)
                }
                Unit
            }
            4 -> {
                val lastTimeState = third as MutableState<*>
                val infiniteTransition = first as InfiniteTransition
                val startTime = second as Ref.FloatRef
                val scope = fourth as CoroutineScope
                val frameTime = p1 as Long
                val lastTime = lastTimeState.value as State<*>?
                val playTime = if (lastTime != null) (lastTime.value as Number).toLong() else frameTime
                val animations = infiniteTransition.a
                // Timing restarts when no start has been recorded yet (Long.MIN_VALUE) or when the
                // scale read from the coroutine context differs from the stored one. Each
                // animation is then flagged through x, so its start offset is re-based on its next
                // step.
                if (infiniteTransition.c == Long.MIN_VALUE || startTime.element != SuspendAnimationKt.h(scope.coroutineContext)) {
                    infiniteTransition.c = frameTime
                    val content = animations.c
                    val size = animations.t
                    for (index in 0 until size) {
                        (content[index] as InfiniteTransition.TransitionAnimationState<*, *>).x = true
                    }
                    startTime.element = SuspendAnimationKt.h(scope.coroutineContext)
                }
                val scale = startTime.element
                // A scale of 0 makes each animation jump to animation.v.c with its x flag kept
                // set. Any other scale divides the elapsed time by it; e.g. 1000 ms elapsed at
                // scale 0.5 gives a scaledPlayTime of 2000.
                if (scale == 0.0f) {
                    val content = animations.c
                    val size = animations.t
                    for (index in 0 until size) {
                        val animation = content[index] as InfiniteTransition.TransitionAnimationState<*, *>
                        val targetValue = animation.v.c
                        (animation.u as SnapshotMutableStateImpl<Any?>).value = targetValue
                        animation.x = true
                    }
                } else {
                    val scaledPlayTime = ((playTime - infiniteTransition.c) / scale).toLong()
                    val content = animations.c
                    val size = animations.t
                    // allFinished stays true only if every animation has w set after this pass,
                    // and its negation is stored in infiniteTransition.d.
                    var allFinished = true
                    for (index in 0 until size) {
                        val animation = content[index] as InfiniteTransition.TransitionAnimationState<*, *>
                        // Only animations not yet marked finished in w are stepped, and w is
                        // recomputed through ComposeHelper.isFinished after each step.
                        if (!animation.w) {
                            // every animation in the vector is an inner state of this transition
                            (infiniteTransition.b as SnapshotMutableStateImpl<Any?>).value = false
                            if (animation.x) {
                                animation.x = false
                                // y is the animation's start offset in scaled time; e.g. if it is
                                // re-based at 2000, then at scaledPlayTime 2500 the animation
                                // plays at 500.
                                animation.y = scaledPlayTime
                            }
                            val animationPlayTime = scaledPlayTime - animation.y
                            val newValue = animation.v.f(animationPlayTime)
                            (animation.u as SnapshotMutableStateImpl<Any?>).value = newValue
                            val targetAnimation = animation.v
                            animation.w = ComposeHelper.isFinished(targetAnimation, animationPlayTime)
                        }
                        if (!animation.w) {
                            allFinished = false
                        }
                    }
                    (infiniteTransition.d as SnapshotMutableStateImpl<Any?>).value = !allFinished
                }
                Unit
            }
            5 -> {
                val previousDelta = first as Ref.FloatRef
                val mouseWheelScrollingLogic = second as MouseWheelScrollingLogic
                val nestedScrollScope = third as NestedScrollScope
                val onDelta = fourth as androidx.compose.foundation.gestures.c
                val _this = p1 as AnimationScope<*, *>
                // nextDelta is how far the animated value has moved past what previousDelta has
                // already accumulated.
                val nextDelta = ((_this.e as SnapshotMutableStateImpl<*>).value as Number).toFloat() - previousDelta.element
                // When MouseWheelScrollableKt.a rejects nextDelta, the delta is dispatched through
                // mouseWheelScrollingLogic.c. If the remainder of that dispatch is also rejected,
                // _this.a() is called and the branch returns before onDelta; otherwise
                // previousDelta grows by the full nextDelta.
                if (!MouseWheelScrollableKt.a(nextDelta)) {
                    if (!MouseWheelScrollableKt.a(nextDelta - mouseWheelScrollingLogic.c(nestedScrollScope, nextDelta))) {
                        _this.a()
                        return Unit
                    }
                    previousDelta.element += nextDelta
                }
                // If onDelta returns true for the accumulated delta, _this.a() is called as well.
                if (onDelta.invoke(previousDelta.element) as Boolean) {
                    _this.a()
                }
                Unit
            }
            6 -> {
                val block = first as Ref.BooleanRef
                val controller = second as NavControllerImpl
                val destination = third as NavDestination
                val navArgs = fourth as Bundle?
                val _this = p1 as NavBackStackEntry
                // The flag is set before controller.a runs, so it is true even if that call
                // throws.
                block.element = true
                // The back stack entry passed in as p1 is forwarded, together with an empty list.
                controller.a(destination, navArgs, _this, emptyList())
                Unit
            }
            7 -> {
                val itemSizeSums = first as MutableList<Int>?
                val index = second as Ref.IntRef
                val pinnedItems = third as List<*>
                val measureResult = fourth as LazyGridMeasureResult
                val _this = p1 as LazyLayoutPrefetchState.PrefetchResultScope
                val count = _this.b()
                var nonScrollableItemsSize = 0
                for (itemIndex in 0 until count) {
                    // Each item's packed size is split by orientation: vertical takes the low 32
                    // bits, and any other orientation takes the high 32 bits. E.g.
                    // 0x00000064_00000032 adds 50 when vertical and 100 otherwise.
                    nonScrollableItemsSize += (if (measureResult.q == Orientation.Vertical) _this.c(itemIndex) and 0xffffffffL else _this.c(itemIndex) shr 32).toInt()
                }
                // A null list skips recording the sum, but index still advances below.
                itemSizeSums?.add(nonScrollableItemsSize)
                // index is incremented on each call until it equals pinnedItems.size, and then it
                // stays there.
                if (index.element != pinnedItems.size) {
                    index.element++
                }
                Unit
            }
            8 -> {
                val prefetchState = first as LazyLayoutPrefetchState
                val contentFactory = second as LazyLayoutItemContentFactory
                val subcomposeLayoutState = third as SubcomposeLayoutState
                val prefetchScheduler = fourth as PrefetchScheduler
                val _this = p1 as DisposableEffectScope
                // A new PrefetchHandleProvider is built from the factory, subcompose state and
                // scheduler; the onDispose object created from prefetchState is this branch's
                // result.
                prefetchState.c = PrefetchHandleProvider(contentFactory, subcomposeLayoutState, prefetchScheduler)
                `LazyLayoutKt$LazyLayout$2$invoke$lambda$5$lambda$4$$inlined$onDispose$1`(prefetchState)
            }
            else -> {
                val textFieldState = first as LegacyTextFieldState
                val textInputService = second as TextInputService
                val value = third as TextFieldValue
                val imeOptions = fourth as ImeOptions
                val _this = p1 as DisposableEffectScope
                // A session is started only when textFieldState.b() returns true; otherwise the
                // branch only returns the dispose object.
                if (textFieldState.b()) {
                    val editProcessor: EditProcessor = textFieldState.d
                    val onValueChange = textFieldState.v
                    val onImeActionPerformed = textFieldState.w
                    // The ref is handed to EditCallback while still empty and is filled once the
                    // session exists, so the callback can reach a session created after it.
                    val session = Ref.ObjectRef<TextInputSession>()
                    val editCallback = EditCallback(17, editProcessor, onValueChange, session)
                    val platformService = textInputService.a
                    // The platform service receives the current value, the IME options, the edit
                    // callback and the IME action handler.
                    platformService.h(value, imeOptions, editCallback, onImeActionPerformed)
                    val textInputSession = TextInputSession(textInputService, platformService)
                    // The same session object is stored in textInputService.b, in the ref and in
                    // textFieldState.e.
                    textInputService.b.set(textInputSession)
                    session.element = textInputSession
                    textFieldState.e = textInputSession
                }
                // The onDispose object is created with no arguments and becomes this branch's
                // result.
                `CoreTextFieldKt$CoreTextField$lambda$36$lambda$35$$inlined$onDispose$1`()
            }
        }
    }
}
