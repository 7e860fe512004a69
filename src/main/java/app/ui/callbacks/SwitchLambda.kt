/*
 * Packs seven separate callback bodies behind one Function3, so one class built from a kind number
 * and two captured objects can go wherever a three-argument function is expected. invoke switches
 * on kind. Kinds 0, 1, 2, 4 and 6 and the fallback treat arg2 as the composer and arg3 as an Int
 * of change bits, and either emit UI or take an else path that calls composer.Q(). Kind 3 reads
 * its arguments as a SpanStyle and a start and end and edits the captured Spannable, while kind 5
 * takes three Floats and returns one of two of them. Each body casts first and second with as, so
 * pairing a kind with the wrong captures throws ClassCastException on the first call.
 */
package app.ui.callbacks

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.snapping.PagerSnapLayoutInfoProviderKt
import androidx.compose.foundation.gestures.snapping.SnapFlingBehaviorKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.pager.PagerMeasureResult
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.PagerStateKt
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SliderKt
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnitKt
import androidx.navigation.NavHostController
import app.callbacks2.SwitchableProducer0
import app.ui2.ContentCallback
import app.nav.MainScreenContent
import helpers.ComposeHelper
import com.quavario.tokuplay.R
import com.quavario.tokuplay.domain.model.Content
import com.quavario.tokuplay.domain.model.Group
import com.quavario.tokuplay.ui.component.OutlinedTextButton
import com.quavario.tokuplay.ui.screen.detail.`ComposableSingletons$DetailKt`
import com.quavario.tokuplay.ui.screen.main.MainUiState
import com.quavario.tokuplay.ui.screen.main.MainViewModel
import com.quavario.tokuplay.ui.screen.player.OptionList
import com.quavario.tokuplay.ui.screen.player.PlayerSubtitleUpdater
import com.quavario.tokuplay.ui.screen.player.PlayerUiState
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel
import com.quavario.tokuplay.ui.screen.search.`ComposableSingletons$SearchKt`
import com.quavario.tokuplay.ui.screen.search.SearchUiState
import com.quavario.tokuplay.ui.theme.icons.getSearch

/**
 * Several three-argument lambdas sharing one class: [kind] selects the body,
 * [first] and [second] hold the captured values.
 */
class SwitchLambda(val kind: Int, val first: Any?, val second: Any?) :
    Function3<Any?, Any?, Any?, Any?> {
    /**
     * Every body returns Unit except kind 5, which returns a Float. Any kind outside 0 to 6,
     * negative ones included, runs the MainUiState body in the else branch. Results depend only on
     * the three arguments and the captured first and second, and nothing is kept between calls.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        return when (this.kind) {
            0 -> {
                val uiState = first as PlayerUiState
                val viewModel = second as PlayerViewModel
                val composer = arg2 as ComposerImpl
                val changed = arg3 as Int
                // The second argument to composer.N is true unless changed and 0x11 equals exactly
                // 16. So changed 16 gives false, and 17 or 0 gives true. Kinds 2, 4, 6 and the
                // fallback use the same test, and their else branches call composer.Q() instead of
                // emitting anything.
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    val emptyModifier = Modifier.Companion.a
                    SpacerKt.a(composer, SizeKt.c(emptyModifier, 16f))
                    // The label is the subtitle-size string resource followed by uiState.fontSize
                    // in parentheses, so each run of this body shows the current size.
                    TextKt.b(
                        StringResources_androidKt.b(R.string.text_subtitle_size, composer) +
                            " (" + uiState.fontSize + ")",
                        null,
                        MaterialTheme.a(composer).o,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        MaterialTheme.c(composer).m,
                        composer,
                        0,
                        0,
                        65530,
                    )
                    SpacerKt.a(composer, SizeKt.c(emptyModifier, 6f))
                    val fontSize = uiState.fontSize
                    // The slider is given the bounds 16 to 24, and uiState.fontSize is passed to
                    // SliderKt.b as it is, without being clamped here.
                    val range = 16.0f..24.0f
                    val fillModifier = SizeKt.b(emptyModifier, 1.0f)
                    val empty = Composer.Companion.a
                    val sizeChanged = composer.h(viewModel)
                    var onSizeChange = composer.K()
                    // A new PlayerSubtitleUpdater is built only when composer.h(viewModel) is true
                    // or composer.K() returned the same object as empty. Otherwise the object from
                    // composer.K() is passed on, and composer.g0 only ever receives a newly built
                    // updater.
                    if (sizeChanged || onSizeChange === empty) {
                        onSizeChange = PlayerSubtitleUpdater(viewModel, 0)
                        composer.g0(onSizeChange)
                    }
                    SliderKt.b(
                        fontSize,
                        onSizeChange as Function1<Float, Unit>,
                        fillModifier,
                        false,
                        range,
                        7,
                        null,
                        null,
                        composer,
                        196992,
                    )
                    SpacerKt.a(composer, SizeKt.c(emptyModifier, 12f))
                    val weightTitle = StringResources_androidKt.b(R.string.text_subtitle_weight, composer)
                    val weightItems = StringResources_androidKt.a(R.array.weight_items, composer).toList()
                    val fontWeight = uiState.fontWeight
                    val weightChanged = composer.h(viewModel)
                    var onWeightChange = composer.K()
                    if (weightChanged || onWeightChange === empty) {
                        // Same reuse rule as the slider callback. The three PlayerSubtitleUpdater
                        // instances differ only in the Int after viewModel: 0 for the slider, 1
                        // for the weight list and 2 for the style list.
                        onWeightChange = PlayerSubtitleUpdater(viewModel, 1)
                        composer.g0(onWeightChange)
                    }
                    // The items are the weight_items array resource turned into a list, and
                    // uiState.fontWeight is passed alongside them.
                    OptionList(
                        weightTitle,
                        weightItems,
                        fontWeight,
                        onWeightChange as Function1<Int, Unit>,
                        composer,
                        0,
                    )
                    val styleTitle = StringResources_androidKt.b(R.string.text_subtitle_style, composer)
                    val styleItems = StringResources_androidKt.a(R.array.style_items, composer).toList()
                    // The style list takes uiState.edgeType as its value, not a field named after
                    // style.
                    val edgeType = uiState.edgeType
                    val styleChanged = composer.h(viewModel)
                    var onStyleChange = composer.K()
                    if (styleChanged || onStyleChange === empty) {
                        onStyleChange = PlayerSubtitleUpdater(viewModel, 2)
                        composer.g0(onStyleChange)
                    }
                    OptionList(
                        styleTitle,
                        styleItems,
                        edgeType,
                        onStyleChange as Function1<Int, Unit>,
                        composer,
                        0,
                    )
                    SpacerKt.a(composer, SizeKt.c(emptyModifier, 8f))
                } else {
                    composer.Q()
                }
                Unit
            }
            // Only this body reads arg1, as a composable function that is invoked inside the box
            // further down.
            1 -> {
                val query = first as String
                val onSearch = second as Function0<*>
                val innerTextField = arg1 as Function2<Composer, Int, Unit>
                val composer = arg2 as ComposerImpl
                var dirty = arg3 as Int
                // When both bits of dirty and 6 are clear, the innerTextField check fills them in:
                // 4 if composer.h(innerTextField) is true, else 2. Starting from dirty 0 this
                // yields 2 or 4, and 2 and 0x13 is 2, not 18, so the body runs.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.h(innerTextField)) 4 else 2
                }
                // This guard masks with 0x13 and compares against 18. With dirty 18 the bits of 6
                // are already set (2), so the check above is skipped, the mask gives 18, and
                // composer.Q() runs instead.
                if (composer.N(dirty and 1, (dirty and 0x13) != 18)) {
                    val emptyModifier = Modifier.Companion.a
                    val rowModifier = SizeKt.c(emptyModifier, 40f)
                    val rowPolicy = RowKt.a(Arrangement.a, Alignment.Companion.k, composer, 48)
                    val rowHashSource = composer.T
                    // The xor with the value shifted right by 32, followed by toInt(), folds the
                    // high half into the low half. For a Long of 0x1_0000_0002 the result is 3.
                    // The box repeats this with boxHashSource.
                    val rowKeyHash = (rowHashSource xor (rowHashSource ushr 32)).toInt()
                    val rowLocals = composer.l()
                    val rowMaterialized = ComposedModifierKt.c(composer, rowModifier)
                    val constructor = ComposeUiNode.Companion.b
                    composer.Z()
                    // composer.S chooses between composer.k(constructor) and composer.j0(). The
                    // box makes the same choice, and in both cases ComposeHelper.updateKeyHash
                    // runs only when composer.S is set or composer.K() differs from the computed
                    // hash.
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.f
                    // The policy, locals, key hash and materialized modifier are applied in this
                    // order through Updater.a and the ComposeUiNode.Companion setters. The box
                    // reuses the same setter values rather than reading them again.
                    Updater.a(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.e
                    Updater.a(composer, rowLocals, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.g
                    if (composer.S || composer.K() != rowKeyHash) {
                        ComposeHelper.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.Companion.d
                    Updater.a(composer, rowMaterialized, setModifier)
                    // The row's children are emitted in this order: spacer, search icon, spacer,
                    // the box holding the hint and innerTextField, an optional icon button, then a
                    // closing spacer.
                    SpacerKt.a(composer, SizeKt.o(emptyModifier, 14f))
                    IconKt.b(getSearch(), null, null, MaterialTheme.a(composer).o, composer, 48, 4)
                    SpacerKt.a(composer, SizeKt.o(emptyModifier, 8f))
                    val boxModifier = RowScopeInstance.a.a(emptyModifier, 1.0f)
                    val boxPolicy = BoxKt.d(Alignment.Companion.d, false)
                    val boxHashSource = composer.T
                    val boxKeyHash = (boxHashSource xor (boxHashSource ushr 32)).toInt()
                    val boxLocals = composer.l()
                    val boxMaterialized = ComposedModifierKt.c(composer, boxModifier)
                    composer.Z()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.j0()
                    }
                    Updater.a(composer, boxPolicy, setMeasurePolicy)
                    Updater.a(composer, boxLocals, setLocals)
                    if (composer.S || composer.K() != boxKeyHash) {
                        ComposeHelper.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    Updater.a(composer, boxMaterialized, setModifier)
                    // Hint text is drawn only while the query is empty
                    if (query.length == 0) {
                        // The two branches pass different constants to composer.V, and both are
                        // followed by the same composer.p(false) after the if.
                        composer.V(1147809225)
                        TextKt.b(
                            StringResources_androidKt.b(R.string.text_search_hint, composer),
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            TextStyle.a(
                                composer.j(TextKt.a) as TextStyle,
                                Color.b(0.3f, MaterialTheme.a(composer).q),
                                TextUnitKt.b(16),
                                null,
                                null,
                                0L,
                                0L,
                                null,
                                16777212,
                            ),
                            composer,
                            0,
                            0,
                            65534,
                        )
                    } else {
                        composer.V(1138412598)
                    }
                    composer.p(false)
                    // The text field receives only dirty and 0xe, so the bits set by the
                    // innerTextField check pass through. For example, dirty 5 passes 4.
                    innerTextField.invoke(composer, dirty and 0xe)
                    composer.p(true)
                    // The button appears only while query is non-empty, the reverse of the hint
                    // test, so exactly one of the hint and the button is emitted for any query.
                    if (query.length > 0) {
                        composer.V(-1136113308)
                        // The SwitchAction of kind 3 is rebuilt only when composer.f(onSearch) is
                        // true or the stored object is Composer.Companion.a. Otherwise the same
                        // instance is passed to IconButtonKt.a on each run.
                        val searchChanged = composer.f(onSearch)
                        var onClear = composer.K()
                        if (searchChanged || onClear === Composer.Companion.a) {
                            onClear = SwitchAction(3, onSearch)
                            composer.g0(onClear)
                        }
                        IconButtonKt.a(
                            onClear as Function0<Unit>,
                            null,
                            false,
                            null,
                            `ComposableSingletons$SearchKt`.b,
                            composer,
                            196608,
                            30,
                        )
                    } else {
                        composer.V(-1146002308)
                    }
                    composer.p(false)
                    SpacerKt.a(composer, SizeKt.o(emptyModifier, 4f))
                    composer.p(true)
                } else {
                    composer.Q()
                }
                Unit
            }
            2 -> {
                val active = first as MutableState<*>
                val onSelect = second as Function1<*, *>
                val composer = arg2 as ComposerImpl
                val changed = arg3 as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    // labels is read from active.value on each run and cast to SearchUiState, so
                    // any other type there throws ClassCastException. An empty labels list emits
                    // no buttons.
                    for (label in (active.value as SearchUiState).labels) {
                        // The Boolean or does not short-circuit, so composer.f runs for both
                        // onSelect and label on every iteration. A SwitchableProducer0 of kind 3
                        // is built when either check is true or the stored object is
                        // Composer.Companion.a.
                        val labelChanged = composer.f(onSelect) or composer.f(label)
                        var onLabelClick = composer.K()
                        if (labelChanged || onLabelClick === Composer.Companion.a) {
                            onLabelClick = SwitchableProducer0(3, onSelect, label)
                            composer.g0(onLabelClick)
                        }
                        OutlinedTextButton(null, label, false, null, 0L, onLabelClick as Function0<Unit>, composer, 0)
                    }
                } else {
                    composer.Q()
                }
                Unit
            }
            3 -> {
                // Applies the resolved typeface of a span style to the given range
                val spannable = first as Spannable
                // Resolving the typeface is left entirely to the captured Function4. This body
                // only supplies fallbacks for the parts the SpanStyle leaves null.
                val resolveTypeface = second as Function4<FontFamily?, FontWeight, FontStyle, FontSynthesis, Typeface>
                val style = arg1 as SpanStyle
                val start = arg2 as Int
                val end = arg3 as Int
                val fontFamily = style.fontFamily
                val fontWeight = style.fontWeight
                // Null parts get fixed fallbacks: FontWeight.t for the weight, 0 for the style
                // value and 65535 for the synthesis value. fontFamily is passed through even when
                // it is null.
                val weight = if (fontWeight == null) FontWeight.t else fontWeight
                val fontStyle = style.fontStyle
                val styleValue = if (fontStyle != null) fontStyle.value else 0
                val resolvedStyle = FontStyle(styleValue)
                val fontSynthesis = style.fontSynthesis
                val synthesisValue = if (fontSynthesis != null) fontSynthesis.value else 65535
                val typeface = resolveTypeface.invoke(fontFamily, weight, resolvedStyle, FontSynthesis(synthesisValue))
                // The span runs from start to end and is added alongside any spans already
                // present. Indices outside the text, or a start after end, make setSpan throw.
                spannable.setSpan(TypefaceSpan(typeface), start, end, 33)
                Unit
            }
            4 -> {
                val group = first as Group
                val onClick = second as Function1<*, *>
                val composer = arg2 as ComposerImpl
                val changed = arg3 as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    // One OutlinedTextButton is emitted per entry of group.contents, labelled with
                    // content.title. An empty group emits nothing.
                    for (content in group.contents) {
                        val title = content.title
                        // onClick is checked with composer.f and content with composer.h, and both
                        // always run because the or does not short-circuit. A ContentCallback
                        // carrying the Int 10 is built when either is true or the stored object is
                        // Composer.Companion.a.
                        val contentChanged = composer.f(onClick) or composer.h(content)
                        var onContentClick = composer.K()
                        if (contentChanged || onContentClick === Composer.Companion.a) {
                            onContentClick = ContentCallback(onClick, content, 10)
                            composer.g0(onContentClick)
                        }
                        OutlinedTextButton(null, title, false, null, 0L, onContentClick as Function0<Unit>, composer, 0)
                    }
                } else {
                    composer.Q()
                }
                Unit
            }
            5 -> {
                // Chooses the snapping bound from the fling direction and the current page offset
                val state = first as PagerState
                val layoutDirection = second as LayoutDirection
                val flingVelocity = arg1 as Float
                var density = arg2 as Float
                val currentPageOffset = arg3 as Float
                // forward starts as PagerSnapLayoutInfoProviderKt.b(state, flingVelocity). It is
                // inverted when the pager's orientation is not Vertical and the layout direction
                // is not Ltr, so a horizontal right-to-left pager swaps which bound counts as
                // forward.
                var forward = PagerSnapLayoutInfoProviderKt.b(state, flingVelocity)
                val orientation = (state.k() as PagerMeasureResult).e
                if (orientation != Orientation.Vertical && layoutDirection != LayoutDirection.Ltr) {
                    forward = !forward
                }
                val pageSize = (state.k() as PagerMeasureResult).b
                // A pageSize of 0 forces currentPage to 0.0 instead of dividing by zero. Otherwise
                // currentPage is PagerSnapLayoutInfoProviderKt.a(state) over pageSize, so 270 over
                // 100 gives 2.7.
                val currentPage = if (pageSize == 0) {
                    0.0f
                } else {
                    PagerSnapLayoutInfoProviderKt.a(state) / pageSize
                }
                // This keeps the signed fractional part, because toInt truncates toward zero: 2.7
                // gives 0.7 and -1.3 gives -0.3.
                val pageLimitThreshold = currentPage - currentPage.toInt()
                val animationEffect = state.q
                // The threshold is compared with the absolute velocity, so -500 and 500 fall on
                // the same side of it. Speeds below it count as no fling (0), and faster ones
                // count as 1 when positive and 2 when negative.
                val flingDirection = if (Math.abs(flingVelocity) < animationEffect.f0(SnapFlingBehaviorKt.a)) {
                    0
                } else if (flingVelocity > 0.0f) {
                    1
                } else {
                    2
                }
                if (flingDirection == 0) {
                    // With no fling, a fraction above 0.5 in magnitude keeps forward; 2.7 gives
                    // 0.7, so forward decides. Otherwise !forward is used when currentPage is at
                    // least the magnitude of min(state.q.f0(PagerStateKt.a), state.m() / 2) /
                    // state.m(). Only below that are arg2 and arg3 compared, choosing arg3 when
                    // arg2 is at least as large in magnitude.
                    val useUpper = if (Math.abs(pageLimitThreshold) > 0.5f) {
                        forward
                    } else if (Math.abs(currentPage) >= Math.abs(
                            Math.min(state.q.f0(PagerStateKt.a), state.m() / 2.0f) / state.m()
                        )
                    ) {
                        !forward
                    } else {
                        !(Math.abs(density) < Math.abs(currentPageOffset))
                    }
                    // A true result returns arg3, and a false one returns arg2 unchanged.
                    if (useUpper) {
                        density = currentPageOffset
                    }
                } else if (flingDirection != 1) {
                    if (flingDirection != 2) {
                        density = 0.0f
                    }
                } else {
                    // A positive fling always returns arg3, while a negative one goes through the
                    // branch above and returns arg2 as it was passed in.
                    density = currentPageOffset
                }
                density
            }
            6 -> {
                val navController = first as NavHostController
                val detail = second as Content
                val composer = arg2 as ComposerImpl
                val changed = arg3 as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = PaddingKt.k(Modifier.Companion.a, 0.0f, 0.0f, 8f, 0.0f, 11)
                    // The SwitchableProducer0 of kind 15 is rebuilt when composer.h is true for
                    // navController or for detail. Both checks run on every pass because the or
                    // does not short-circuit.
                    val targetChanged = composer.h(navController) or composer.h(detail)
                    var onAction = composer.K()
                    if (targetChanged || onAction === Composer.Companion.a) {
                        onAction = SwitchableProducer0(15, navController, detail)
                        composer.g0(onAction)
                    }
                    IconButtonKt.a(
                        onAction as Function0<Unit>,
                        modifier,
                        false,
                        null,
                        `ComposableSingletons$DetailKt`.b,
                        composer,
                        196656,
                        28,
                    )
                } else {
                    composer.Q()
                }
                Unit
            }
            else -> {
                val uiState = first as MainUiState
                val viewModel = second as MainViewModel
                val composer = arg2 as ComposerImpl
                val changed = arg3 as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    // The Surface content is ComposableLambdaKt.b with the fixed key -1996242524,
                    // wrapping a MainScreenContent that holds uiState and viewModel. A new
                    // MainScreenContent is built on every run of this body.
                    SurfaceKt.a(
                        BackgroundKt.b(SizeKt.c, MaterialTheme.a(composer).n, RectangleShapeKt.a),
                        null,
                        0L,
                        0L,
                        0.0f,
                        0.0f,
                        ComposableLambdaKt.b(
                            -1996242524,
                            MainScreenContent(uiState, viewModel),
                            composer,
                        ),
                        composer,
                        12582912,
                        126,
                    )
                } else {
                    composer.Q()
                }
                Unit
            }
        }
    }
}
