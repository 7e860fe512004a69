/*
 * Packs several unrelated two-argument callbacks into one function object: switchId chooses a
 * branch in invoke, and the four capture fields hold whatever that branch casts them to. Branches
 * 0 and 3 and the default branch treat p1 as a Composer and p2 as an Int flag and emit UI. Those
 * three are a video player surface with overlays, a report submit button and a row of home
 * category buttons. Branches 1 and 2 treat p1 as a zip extra-field tag and p2 as its size, and
 * read timestamps from a buffered source into Ref.ObjectRef holders supplied at construction.
 * Branch 4 forwards its captures to LazyLayoutKt.a.
 */
package app.ui.callbacks

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutKt
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerModifierKt
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.media3.exoplayer.ExoPlayer

import app.compose.DispatchLambda
import app.compose.StateUpdateLambda
import app.report.ui.ActionLambda
import app.report.ui.ReportFormSlot

import com.quavario.tokuplay.ui.component.TextButton
import com.quavario.tokuplay.ui.screen.home.HomeScrollAction
import com.quavario.tokuplay.ui.screen.home.HomeUiState
import com.quavario.tokuplay.ui.screen.home.HomeViewModel
import com.quavario.tokuplay.ui.screen.player.GestureState
import com.quavario.tokuplay.ui.screen.player.PlayerLogo
import com.quavario.tokuplay.ui.screen.player.PlayerSurface
import com.quavario.tokuplay.ui.screen.player.PlayerUiState
import com.quavario.tokuplay.ui.screen.report.ReportUiState
import com.quavario.tokuplay.ui.screen.report.ReportViewModel

import java.io.IOException

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

import okio.BufferedSource
import okio.RealBufferedSource

/**
 * Each constructor sets all five values once, and nothing reassigns them afterwards; invoke reads
 * them again on every call.
 */
class UiLambda : (Any?, Any?) -> Any? {
    /**
     * capture0 to capture3 have no fixed meaning: each branch of invoke casts them to its own
     * types, so what is stored in each slot must agree with switchId.
     */
    @JvmField
    val capture0: Any?
    @JvmField
    val capture1: Any?
    @JvmField
    val capture2: Any?
    @JvmField
    val capture3: Any?
    @JvmField
    val switchId: Int

    /**
     * Stores the captures exactly as given, so callers must put each object in the slot its branch
     * reads. Branch 1 expects the source in capture0, while branch 2 expects it in capture1; a
     * mismatch fails in invoke with ClassCastException.
     */
    constructor(switchId: Int, capture0: Any?, capture1: Any?, capture2: Any?, capture3: Any?) {
        this.switchId = switchId
        this.capture0 = capture0
        this.capture1 = capture1
        this.capture2 = capture2
        this.capture3 = capture3
    }

    /**
     * Fixes switchId to 3 and places the arguments in the slots branch 3 casts from: capture3 gets
     * reportUiState, capture0 the keyboard controller, capture1 the ReportViewModel and capture2
     * isZoomingSnapState.
     */
    constructor(
        reportUiState: MutableState<*>,
        keyboardController: SoftwareKeyboardController,
        eventListener: ReportViewModel,
        isZoomingSnapState: MutableState<*>,
    ) {
        switchId = 3
        this.capture3 = reportUiState
        this.capture0 = keyboardController
        this.capture1 = eventListener
        this.capture2 = isZoomingSnapState
    }

    /**
     * The changed argument is not stored. Case 4 passes RecomposeScopeImplKt.updateChangedFlags(1) in its place.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        itemContentLambda: () -> Any?,
        modifier: Modifier,
        prefetchState: LazyLayoutPrefetchState,
        measurePolicy: LazyLayoutMeasurePolicy,
        changed: Int,
    ) {
        // Always selects branch 4 and stores the four objects in parameter order, which is the
        // order branch 4 passes them on.
        switchId = 4
        this.capture0 = itemContentLambda
        this.capture1 = modifier
        this.capture2 = prefetchState
        this.capture3 = measurePolicy
    }

    /**
     * Every branch returns Unit; the Any? result only fits the two-argument function type.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return when (switchId) {
            0 -> {
                val gestureState = capture0 as GestureState
                val player = capture1 as ExoPlayer
                val uiState = capture2 as PlayerUiState
                val isSeeking = capture3 as MutableState<*>
                val composer = p1 as Composer
                val flag = p2 as Int
                // The low two bits of flag decide enable: a value of 2 gives false, and 0, 1 or 3
                // give true. When N(flag and 1, enable) returns false, the branch does nothing but
                // call Q.
                val bits = flag and 3
                val enable = bits != 2
                val composer2 = composer as ComposerImpl
                if (composer2.N(flag and 1, enable)) {
                    val videoTransformModifier = Modifier.Companion.a
                    // A DispatchLambda over gestureState replaces K's value through g0 only when
                    // h(gestureState) is true or K returned Composer.Companion.a; otherwise the
                    // value K returned is used as it is.
                    val gestureChanged = composer2.h(gestureState)
                    var scaleProvider = composer2.K()
                    val companion = Composer.Companion
                    if (gestureChanged || scaleProvider == companion.a) {
                        scaleProvider = DispatchLambda(gestureState, 1)
                        composer2.g0(scaleProvider)
                    }

                    val scalePropertyProvider =
                        GraphicsLayerModifierKt.a(
                            videoTransformModifier,
                            scaleProvider as (Any?) -> Unit
                        )
                    // This value is rebuilt only when K returns Composer.Companion.a, because no
                    // input is compared here.
                    var slotValue = composer2.K()

                    if (slotValue == companion.a) {
                        slotValue = StateUpdateLambda(isSeeking, 5)
                        composer2.g0(slotValue)
                    }
                    val setSeeking = slotValue as (Any?) -> Unit
                    PlayerSurface(
                        player,
                        scalePropertyProvider,
                        2,
                        null,
                        setSeeking,
                        composer,
                        24960
                    )
                    // Until uiState.isInitialized is true, a Box built from SizeKt.c, Color.b and
                    // RectangleShapeKt.a is emitted after the surface. Each branch calls V with
                    // its own key, and the p(false) after the if follows whichever branch ran.
                    if (!uiState.isInitialized) {
                        composer2.V(-388146092)
                        BoxKt.a(
                                BackgroundKt.b(
                                SizeKt.c,
                                    Color.b,
                                    RectangleShapeKt.a
                                ), composer, 6
                            )
                    } else {
                        composer2.V(-391413430)
                    }
                    composer2.p(false)
                    // All four conditions must hold for the logo. A live stream never shows it
                    // even with showLogo true, and it is also hidden before initialization or
                    // while isZoomingSnap is set.
                    if (uiState.showLogo && uiState.isInitialized && !uiState.isZoomingSnap && !uiState.isLiveStream) {
                        composer2.V(-387916475)
                        PlayerLogo(-10, gestureState, true, composer, 454)
                    } else {
                        composer2.V(-391413430)
                    }
                    composer2.p(false)
                }
                else {
                    composer2.Q()
                }
                Unit
            }

            // Handles one zip extra field. Only tag 21589, which the error messages call the
            // extended timestamp extra, is parsed; any other tag returns Unit without reading from
            // sourceBuffer.
            1 -> {
                val tag = p1 as Int
                val fieldSize = p2 as Long
                val sourceBuffer = capture0 as BufferedSource
                val mTimeTemp = capture1 as Ref.ObjectRef<Any?>
                val aTimeTemp = capture2 as Ref.ObjectRef<Any?>
                val cTimeTemp = capture3 as Ref.ObjectRef<Any?>
                if (tag == 21589) {
                    // At least the flag byte must fit in the field before readByte consumes it.
                    if (fieldSize < 1L) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    val flags = sourceBuffer.readByte().toInt()
                    var headerSize = 1L
                    val hasMtime = (flags and 1) == 1
                    val hasAtime = (flags and 2) == 2
                    val hasCtime = (flags and 4) == 4

                    // One flag byte, then four bytes for each timestamp present
                    if (hasMtime) {
                        headerSize = 5L
                    }
                    if (hasAtime) {
                        headerSize += 4L
                    }
                    // For example, flags 5 (mtime and ctime) gives headerSize 5 and a required
                    // size of 9, so fieldSize 8 throws and 9 passes. Flags 2 alone gives 1 + 4 =
                    // 5, because headerSize stays at 1 when mtime is absent.
                    if (fieldSize < (if (hasCtime) headerSize + 4L else headerSize)) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    // Values are read in mtime, atime, ctime order, and only for the bits that are
                    // set; bytes beyond the required size are left unread here.
                    if (hasMtime) {
                        mTimeTemp.element = sourceBuffer.j0()
                    }
                    if (hasAtime) {
                        aTimeTemp.element = sourceBuffer.j0()
                    }
                    if (hasCtime) {
                        cTimeTemp.element = sourceBuffer.j0()
                    }
                }

                Unit
            }

            // Handles tag 1, which the messages name as the NTFS attribute tag. Here the source
            // sits in capture1 and mTimeTemp in capture0, the reverse of branch 1's slots; other
            // tags read nothing.
            2 -> {
                val tag = p1 as Int
                val fieldSize = p2 as Long
                val sourceBuffer = capture1 as RealBufferedSource
                val mTimeTemp = capture0 as Ref.ObjectRef<Any?>
                val aTimeTemp = capture2 as Ref.ObjectRef<Any?>
                val cTimeTemp = capture3 as Ref.ObjectRef<Any?>
                if (tag == 1) {
                    // A non-null mTimeTemp marks the tag as already seen, so this check relies on
                    // the holder starting at null. A second tag 1 throws before any byte is read.
                    if (mTimeTemp.element != null) {
                        throw IOException("bad zip: NTFS extra attribute tag 0x0001 repeated")
                    }
                    // Only a size of exactly 24 is accepted; the three g() calls then fill
                    // mTimeTemp, aTimeTemp and cTimeTemp in that order.
                    if (fieldSize != 24L) {
                        throw IOException("bad zip: NTFS extra attribute tag 0x0001 size != 24")
                    }
                    mTimeTemp.element = sourceBuffer.g()
                    aTimeTemp.element = sourceBuffer.g()
                    cTimeTemp.element = sourceBuffer.g()
                }
                Unit
            }

            3 -> {
                val reportUiState = capture3 as MutableState<ReportUiState>
                val keyboardController = capture0 as SoftwareKeyboardController
                val eventListener = capture1 as ReportViewModel
                val isZoomingSnapState = capture2 as MutableState<*>
                val composer = p1 as Composer
                val flag = p2 as Int
                val enable = (flag and 3) != 2
                val composer2 = composer as ComposerImpl
                if (composer2.N(flag and 1, enable)) {
                    // The first two colors come straight from MaterialTheme.a(composer). The last
                    // two are derived from the same two entries through Color.b with 0.7f.
                    val buttonColors = ButtonColors(
                            MaterialTheme.a(composer).o,
                            MaterialTheme.a(composer).n,
                            Color.b(
                                0.7f,
                                MaterialTheme.a(composer).o
                            ),
                            Color.b(
                                0.7f,
                                MaterialTheme.a(composer).n
                            )
                        )
                    // PaddingValuesImpl takes start, top, end, bottom, so this gives 16 on each
                    // side and 8 above and below.
                    val buttonPadding = PaddingValuesImpl(
                        16.0f,
                        8.0f,
                        16.0f,
                        8.0f
                    )
                    val framePadding = PaddingKt.i(
                        SizeKt.c(
                            SizeKt.b(
                                Modifier.Companion.a,
                                1.0f
                            ), 40.0f
                        ), 18.0f, 0.0f, 2
                    )
                    // The button is disabled while a submission is loading and stays disabled
                    // after it succeeds. For example, isLoading false with isSuccess true still
                    // gives false.
                    val isEnabled = !reportUiState.value.isLoading && !reportUiState.value.isSuccess
                    // Uses or rather than ||, so all three calls run every time. onClick is
                    // rebuilt only when one of them is true or K returned Composer.Companion.a;
                    // isZoomingSnapState goes into ActionLambda but is not compared.
                    val inputsChanged = composer2.f(reportUiState) or composer2.f(keyboardController) or
                        composer2.h(eventListener)
                    var onClick = composer2.K()
                    if (inputsChanged || onClick == Composer.Companion.a) {
                        val action = ActionLambda(0, keyboardController, eventListener, reportUiState, isZoomingSnapState)
                        composer2.g0(action)
                        onClick = action
                    }
                    // The button's content is ReportFormSlot over the same reportUiState, wrapped
                    // by ComposableLambdaKt.b with a fixed key.
                    ButtonKt.a(
                            onClick as () -> Unit,
                            framePadding,
                            isEnabled,
                            null,
                            buttonColors,
                            null,
                            null,
                        buttonPadding,
                        ComposableLambdaKt.b(
                            -400049460,
                            ReportFormSlot(reportUiState, 0),
                            composer
                        ),
                        composer,
                        805306416,
                            360
                        )
                }
                else {
                    composer2.Q()
                }

                Unit
            }

            4 -> {
                // Only p1 is used here; p2 is never read.
                val itemContentLambda = capture0 as () -> Any?
                val lazyListMeasureInfo = capture1 as Modifier
                val prefetchCallback = capture2 as LazyLayoutPrefetchState
                val intervalContentProvider = capture3 as LazyLayoutMeasurePolicy
                val composer = p1 as Composer

                LazyLayoutKt.a(
                    itemContentLambda, lazyListMeasureInfo,
                    prefetchCallback,
                    intervalContentProvider,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(1)
                )

                Unit
            }

            else -> {
                // Any switchId other than 0 to 4 lands here, including negative values. It emits
                // one TextButton per entry of homeUiState.labels, and each entry must be a String.
                val homeUiState = capture0 as HomeUiState
                val pagePlacerFactory = capture1 as CoroutineScope
                val homeListStateProvider = capture2 as HomeViewModel
                val listPositionProvider = capture3 as LazyListState
                val composer = p1 as Composer
                val flag = p2 as Int

                val bitess = flag and 3
                val enable = bitess != 2
                val composer2 = composer as ComposerImpl
                if (composer2.N(flag and 1, enable)) {
                    homeUiState.labels.forEachIndexed { index, elem0 ->
                        val elems = elem0 as String
                        val textButtonMod = PaddingKt.i(
                                Modifier.Companion.a,
                                4.0f,
                                0.0f,
                                2
                            )
                        // The button for the current category is disabled. With categoryId 2, only
                        // the label at index 2 gets isEnabled false, and a categoryId outside the
                        // label range leaves every button enabled.
                        val isEnabled = homeUiState.categoryId != index
                        // Each label gets its own HomeScrollAction. It is rebuilt when any of the
                        // five comparisons, including the one on index, is true or K returned
                        // Composer.Companion.a; or runs every comparison.
                        val inputsChanged = composer2.h(homeUiState) or composer2.h(pagePlacerFactory) or
                            composer2.h(homeListStateProvider) or composer2.d(index) or
                            composer2.f(listPositionProvider)
                        var objectHandler = composer2.K()
                        if (inputsChanged || objectHandler == Composer.Companion.a) {
                            val scrollAction = HomeScrollAction(
                                homeUiState,
                                pagePlacerFactory,
                                homeListStateProvider,
                                index,
                                listPositionProvider
                            )
                            composer2.g0(scrollAction)
                            objectHandler = scrollAction
                        }
                        val textButtonMultiplier = 6
                        val textButtonFlags = 178
                        TextButton(
                            textButtonMod,
                            null,
                            elems,
                            isEnabled,
                            0L,
                            0L,
                            objectHandler as () -> Unit,
                            composer,
                            textButtonMultiplier,
                            textButtonFlags
                        )
                    }
                }
                else {
                    composer2.Q()
                }

                Unit
            }
        }
    }
}
