/*
 * Runs a one-argument callback chosen by kind, using up to five captured values and the receiver.
 * Kind 0 builds and loads a WebView from a Context, and kind 1 fills a legacy text input request.
 * Kind 2 hands three composable items to a LazyListScope. Kind 3 records a landed back-stack entry
 * and passes the popped entries to the navigation controller. Any other kind draws a text cursor.
 * The captured values are cast on every call, so the order in which they were passed must match
 * what the branch expects.
 */
package app.ui.callbacks

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldCursor_androidKt
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.LegacyAdaptingPlatformTextInputModifierNode
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.AndroidPaint_androidKt
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl
import app.report.ui.ReportFormSlot
import app.report.ui.ReportScreenContent
import com.quavario.tokuplay.ui.screen.player.WebViewCustomChromeClient
import com.quavario.tokuplay.ui.screen.player.WebViewCustomClient
import com.quavario.tokuplay.ui.screen.report.ReportViewModel
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.rint
import java.util.ArrayList

class DispatchingFunction1(
    val secondValue: Any?,
    val thirdValue: Any?,
    val firstValue: Any?,
    val fourthValue: Any?,
    val fifthValue: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Places its arguments into the primary slots in a different order: state goes to firstValue,
     * controller to secondValue and viewModel to thirdValue. It fixes kind to 2, matching the
     * casts in that branch.
     */
    constructor(
        state: MutableState<*>,
        controller: SoftwareKeyboardController,
        viewModel: ReportViewModel,
        secondState: MutableState<*>,
        observedState: State<*>
    ) : this(controller, viewModel, state, secondState, observedState, 2)

    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            0 -> {
                val url = secondValue as String
                val headers = thirdValue as Map<String, String>
                val loading = firstValue as MutableState<Boolean>
                val error = fourthValue as MutableState<Boolean>
                val progressState = fifthValue as MutableIntState
                val context = receiver as Context
                val view = WebView(context)
                // JavaScript and DOM storage are enabled and the user agent is replaced before
                // loadUrl, so the first load already runs with these settings.
                view.settings.javaScriptEnabled = true
                view.settings.domStorageEnabled = true
                view.settings.userAgentString =
                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/71.0.3578.99 Safari/537.36"
                view.webViewClient = WebViewCustomClient(loading, error)
                view.webChromeClient = WebViewCustomChromeClient(progressState, error)
                view.loadUrl(url, headers)
                return view
            }

            1 -> {
                val value = secondValue as TextFieldValue
                val adapter = thirdValue as AndroidLegacyPlatformTextInputServiceAdapter
                val imeOptions = firstValue as ImeOptions
                val update = fourthValue as EditCallback
                val send = fifthValue as (Any?) -> Any?
                val request = receiver as LegacyTextInputMethodRequest

                // Copies the current value, the IME options and both callbacks into the request.
                // e, f and g are read from adapter.a with safe calls, so a null adapter.a leaves
                // all three null instead of throwing.
                request.h = value
                request.i = imeOptions
                request.c = update
                request.d = send
                request.e = (adapter.a as LegacyAdaptingPlatformTextInputModifierNode?)?.G
                request.f = (adapter.a as LegacyAdaptingPlatformTextInputModifierNode?)?.H
                val viewConfig = adapter.a as LegacyAdaptingPlatformTextInputModifierNode?
                request.g = viewConfig?.let { CompositionLocalConsumerModifierNodeKt.a(it, CompositionLocalsKt.s) } as ViewConfiguration?
                return Unit
            }

            2 -> {
                val state = firstValue as MutableState<*>
                val controller = secondValue as SoftwareKeyboardController
                val viewModel = thirdValue as ReportViewModel
                val secondState = fourthValue as MutableState<*>
                val observedState = fifthValue as State<*>
                val reportContent = receiver as LazyListScope

                // Three composable lambdas are handed to lazy.c.a with reportContent in a fixed
                // order: header slot, main content, footer. state reaches all three; controller,
                // viewModel and secondState reach the last two; observedState reaches only the
                // main content.
                val headerSlot = ReportFormSlot(state, 1)
                androidx.compose.foundation.lazy.c.a(
                    reportContent,
                    ComposableLambdaImpl(1424618420, headerSlot, true)
                )

                val mainContent = ReportScreenContent(state, controller, viewModel, secondState, observedState, 1)
                androidx.compose.foundation.lazy.c.a(
                    reportContent,
                    ComposableLambdaImpl(1555849373, mainContent, true)
                )

                val footerSlot = PlayerBottomSheetItem(state, controller, viewModel, secondState, 1)
                androidx.compose.foundation.lazy.c.a(
                    reportContent,
                    ComposableLambdaImpl(-101258884, footerSlot, true)
                )
                return Unit
            }

            3 -> {
                val fromFlag = secondValue as Ref.BooleanRef
                val popEntries = thirdValue as ArrayList<NavBackStackEntry>
                val popIndex = firstValue as Ref.IntRef
                val controller = fourthValue as NavControllerImpl
                val args = fifthValue as Bundle
                val landedEntry = receiver as NavBackStackEntry

                // fromFlag is set before the lookup, so it is true even when the entry is not in
                // popEntries, in which case indexOf gives -1, the popped list is empty and
                // popIndex stays unchanged.
                fromFlag.element = true
                val idx = popEntries.indexOf(landedEntry)
                val poppedEntries = if (idx != -1) {
                    val from = popIndex.element
                    popIndex.element = idx + 1
                    // Takes the entries from popIndex through the landed entry and moves popIndex
                    // past it. With popIndex 0 and the entry at 2, entries 0 to 2 are taken and
                    // popIndex becomes 3, so a later entry at 4 takes only 3 and 4. subList needs
                    // popIndex ≤ idx + 1 and returns a view backed by popEntries, not a copy.
                    popEntries.subList(from, idx + 1)
                } else {
                    emptyList<NavBackStackEntry>()
                }
                controller.a(
                    landedEntry.i,
                    args,
                    landedEntry,
                    poppedEntries
                )
                return Unit
            }

            else -> {
                val animationState = secondValue as CursorAnimationState
                val transformedText = thirdValue as OffsetMapping
                val textFieldValue = firstValue as TextFieldValue
                val textFieldState = fourthValue as LegacyTextFieldState
                val brush = fifthValue as SolidColor
                val drawScope = receiver as LayoutNodeDrawScope

                drawScope.a()
                val canvas = drawScope.c_2

                val alpha = (animationState.c as SnapshotMutableFloatStateImpl).h()

                // A zero value from animationState.c ends drawing here, before any paint is
                // created or configured.
                if (alpha == 0f) return Unit
                val localCanvas = canvas.c_2.c
                val cursorWidthPx = floor(
                    drawScope.f0(TextFieldCursor_androidKt.a).toDouble()
                ).toFloat()
                // The cursor width is floored and kept at least 1, so 2.7 gives 2 and 0.4 gives 1.
                val adjustedWidth = cursorWidthPx.coerceAtLeast(1f)

                // The selection start sits in the upper 32 bits of the packed range.
                val cursorOffset = transformedText.b((textFieldValue.b shr 32).toInt())
                val textLayoutResultProxy = textFieldState.d()
                // Without a layout result an all-zero rect is used, and the clamp below then moves
                // the cursor to x = width / 2.
                val cursorRect = textLayoutResultProxy?.a?.c(cursorOffset) ?: Rect(0f, 0f, 0f, 0f)

                // x is the cursor's centre line. It is clamped between half the width and the
                // float in the upper 32 bits of canvas.i.d() minus half the width, and the lower
                // bound is applied last, so it wins on a canvas narrower than the cursor.
                val left = (cursorRect.a + adjustedWidth / 2).coerceAtMost(
                    Float.fromBits((canvas.i.d() shr 32).toInt()) - adjustedWidth / 2
                ).coerceAtLeast(adjustedWidth / 2).let {
                    // Odd widths snap to a half value and even widths to a whole one. Width 3 at
                    // 10.2 gives 10.5, spanning 9 to 12, and width 2 at 10.6 gives 11, spanning 10
                    // to 12.
                    if (adjustedWidth.toInt() % 2 == 1) floor(it) + 0.5f else rint(it)
                }

                // Packs left's raw float bits into the upper 32 bits and a y value into the lower
                // 32. The mask stops a negative y, whose Int bits sign-extend, from overwriting
                // the x half. start uses cursorRect.b and end uses cursorRect.d, so the line is
                // vertical.
                val start = (left.toRawBits().toLong() shl 32) or (cursorRect.b.toRawBits().toLong() and 0xFFFFFFFFL)
                val end = (left.toRawBits().toLong() shl 32) or (cursorRect.d.toRawBits().toLong() and 0xFFFFFFFFL)

                // The paint is created once, given m(1), and cached on canvas.u, so later draws
                // reuse it.
                val paint = canvas.u ?: AndroidPaint_androidKt.a().apply {
                    m(1)
                    canvas.u = this
                }

                // Each following setter runs only when the paint's current value differs, so a
                // cached paint that is already configured is left as it is.
                brush.a(alpha, canvas.i.d(), paint)
                paint.d?.let { paint.f(null) }
                if (paint.b != 3) paint.d(3)
                if (paint.a.strokeWidth != adjustedWidth) {
                    paint.l(adjustedWidth)
                }
                if (paint.a.strokeMiter != 4f) paint.a.setStrokeMiter(4f)
                if (paint.a() != 0) paint.j(0)
                if (paint.b() != 0) paint.k(0)
                paint.e?.let { paint.h(null) }
                if (!paint.a.isFilterBitmap) paint.g(1)
                localCanvas.k(start, end, paint)
                return Unit
            }
        }
    }
}
