/*
 * Runs one of many unrelated zero-argument actions against a single untyped target, picked by the
 * kind number fixed at construction. Each call casts target to the type its branch expects, so a
 * target that does not fit its kind fails only when the action runs, not when the object is built.
 * Some branches return a value, others perform a side effect and return Unit, and kind 5 returns
 * true. Nothing is stored between calls besides the two constructor values, so every call repeats
 * its work.
 */
package app.ui.callbacks

import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.SnapshotMutableIntStateImpl
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.saveable.SaveableStateRegistryWrapper
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.node.DrawModifierNodeKt
import androidx.compose.ui.node.LayoutModifierNodeKt
import androidx.compose.ui.node.SemanticsModifierNodeKt
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandleSupport
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.room.BaseRoomConnectionManager
import app.ui.actions.InvokeAction
import coil.compose.AsyncImagePainter
import coil.decode.BitmapFactoryDecoder
import coil.request.ImageRequest
import com.quavario.tokuplay.data.repository.StreamRepository
import com.quavario.tokuplay.ui.screen.report.ReportViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import kotlin.jvm.internal.Ref
import kotlin.time.AbstractLongTimeSource

/**
 * Every branch casts target to a non-null type, so a null target throws for every kind. Kind
 * values with no branch of their own, negative ones included, reach the Rect cast.
 */
class ActionFunction0(val target: Any?, val kind: Int) : () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                // The result of h() is divided by 100f, so 250 becomes 2.5f and 5 becomes 0.05f.
                val state = target as MutableIntState
                (state as SnapshotMutableIntStateImpl).h() / 100f
            }

            1 -> {
                val owner = target as ViewModelStoreOwner
                SavedStateHandleSupport.c(owner)
            }

            2 -> {
                val adapter = target as InputMethodManagerImpl
                val view = adapter.a.getContext()
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE, the service name
                // for which Android returns an InputMethodManager, so the cast matches.
                view.getSystemService("input_method") as InputMethodManager
            }

            3 -> {
                val request = target as LegacyTextInputMethodRequest
                BaseInputConnection(request.a, false)
            }

            4 -> {
                val painter = target as AsyncImagePainter
                // The value held in painter.I must be an ImageRequest when this runs; anything
                // else, null included, throws on the cast.
                val raw = (painter.I as SnapshotMutableStateImpl).value
                raw as ImageRequest
            }

            5 -> {
                val node = target as TextStringSimpleNode
                // Q is cleared first, so the semantics, layout and draw helpers that follow,
                // called in that order, all see the node with Q already null.
                node.Q = null
                SemanticsModifierNodeKt.a(node)
                LayoutModifierNodeKt.a(node)
                DrawModifierNodeKt.a(node)
                true
            }

            6 -> BitmapFactoryDecoder.a(target as BitmapFactoryDecoder)
            7 -> {
                val vm = target as ReportViewModel
                vm.updateSummary("")
                Unit
            }

            8 -> {
                val instance = target as AndroidRippleIndicationInstance
                val state = instance.A as SnapshotMutableStateImpl
                // Flips the stored Boolean, so two calls restore the original value; a value that
                // is not a Boolean throws.
                state.value = !(state.value as Boolean)
                Unit
            }

            9 -> {
                val node = target as AndroidRippleNode
                DrawModifierNodeKt.a(node)
                Unit
            }

            10 -> {
                val recomposer = target as Recomposer
                // B() and the state check run under the lock on recomposer.b, so they see one
                // consistent state. B() is called before the check, even when the check then
                // throws.
                val continuation: CancellableContinuation<Unit>? = synchronized(recomposer.b) {
                    val awaiter = recomposer.B()
                    // Recomposer.State is compared by enum order, so ShuttingDown and any state
                    // declared before it end the wait with an exception instead of a resume.
                    if ((recomposer.t.value as Recomposer.State) <= Recomposer.State.ShuttingDown) {
                        throw CancellationException(
                            "Recomposer shutdown; frame clock awaiter will never resume"
                        ).apply { initCause(recomposer.d) }
                    }
                    awaiter
                }
                // Resuming happens after the lock is released, so the awaiter's code never runs
                // while recomposer.b is held. A null result means there is nothing to resume.
                if (continuation != null) {
                    continuation.resumeWith(Result.success(Unit))
                }
                Unit
            }

            11 -> {
                val scope = target as CoroutineScope
                SuspendAnimationKt.h(scope.coroutineContext)
            }

            12 -> {
                val state = target as SeekableTransitionState
                val transition = state.e
                // f falls back to 0 when e is null; otherwise the value in transition.l is
                // converted with Number.toLong, which drops any fraction.
                state.f = if (transition != null) (transition.l.value as Number).toLong() else 0L
                Unit
            }

            13 -> {
                val brush = target as ShaderBrushSpan
                val size = (brush.t as SnapshotMutableStateImpl).value as Size
                // brush.c.b is called only when size.a differs from the fixed constant and Size.e
                // reports false for it; in every other case the branch yields null.
                if (size.a != 9205357640488583168L && !Size.e(size.a)) {
                    brush.c.b(((brush.t as SnapshotMutableStateImpl).value as Size).a)
                } else {
                    null
                }
            }

            14 -> {
                val timeSource = target as AbstractLongTimeSource
                AbstractLongTimeSource.a(timeSource)
            }

            15 -> target as TextForegroundStyle
            16 -> {
                val entry = target as NavBackStackEntry
                entry.y.b()
            }

            17 -> {
                val repository = target as StreamRepository
                repository.adLoaded.value = true
                Unit
            }

            18 -> (target as ScrollableNode).E
            19 -> {
                val holder = target as SaveableStateRegistryWrapper
                val map = emptyMap<String, Any?>()
                val pairs = if (map.isEmpty()) {
                    emptyArray<Pair<String, Any?>>()
                } else {
                    map.map { (key, value) -> key to value }.toTypedArray()
                }
                // The map is empty, so the bundle starts with no entries. The branch yields the
                // bundle only if holder.i.b(saved) leaves it non-empty, and null otherwise.
                val saved = bundleOf(*pairs)
                holder.i.b(saved)
                saved.takeUnless { it.isEmpty() }
            }

            20 -> {
                val callback = target as InvokeAction
                callback.invoke()
                Unit
            }

            21 -> {
                val deepLink = target as String
                val builder = NavDeepLink.Builder()
                builder.a = deepLink
                // The string is set on the builder and read straight back, so the NavDeepLink is
                // made from exactly the target string.
                NavDeepLink(builder.a)
            }

            22 -> {
                val handshake = target as Handshake
                ConnectPlan.b(handshake)
            }

            23 -> Http2Connection.v(target as Http2Connection)
            24 -> RealWebSocket.b(target as RealWebSocket)
            25 -> RealWebSocket.a(target as WebSocketWriter)
            26 -> RealWebSocket.c(target as Ref.ObjectRef<*>)
            27 -> {
                val animator = target as LazyLayoutItemAnimator
                // When j is null the branch does nothing and still returns Unit.
                animator.j?.let { DrawModifierNodeKt.a(it) }
                Unit
            }

            28 ->
                (target as BaseRoomConnectionManager.DriverWrapper).a(":memory:")

            else -> target as Rect
        }
}
