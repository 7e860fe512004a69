/*
 * Runs one of eleven behaviors chosen by variant, each reading its captured inputs from three
 * untyped slots in the order its branch casts them. Branches 0 to 3 and 9 are composable bodies
 * that take a composer and a changed-flags Int. They run their content only when composer.N
 * returns true and otherwise call composer.Q. They create each click action anew only when a check
 * on its captured inputs is true or no value was stored. Branches 4, 7, 8 and the default forward
 * their slots to another composable with fixed flags, while 5 and 6 consume drag and scroll
 * deltas.
 */
package app.report.ui

import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.`ScrollingLogic$nestedScrollScope$1`
import androidx.compose.foundation.layout.BoxWithConstraintsKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.VelocityTrackerKt
import androidx.compose.ui.node.DelegatableNodeKt
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavBackStackEntryProviderKt
import com.quavario.tokuplay.R
import com.quavario.tokuplay.ui.screen.detail.DetailPagerScrollHandler
import com.quavario.tokuplay.ui.screen.report.`ComposableSingletons$ReportKt`
import com.quavario.tokuplay.ui.screen.report.ReportKt
import com.quavario.tokuplay.ui.screen.report.ReportUiState
import com.quavario.tokuplay.ui.screen.report.ReportViewModel
import com.quavario.tokuplay.ui.screen.update.`ComposableSingletons$UpdateKt`
import com.quavario.tokuplay.ui.screen.update.UpdateDownloadAction
import com.quavario.tokuplay.ui.screen.update.UpdateViewModel
import com.quavario.tokuplay.ui.util.ComposeKt
import app.callbacks2.SwitchableProducer0
import app.ui.support.LoadingIndicatorContent
import app.ui.callbacks.ActionFunction0
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ScreenContentLambda(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : (Any?, Any?) -> Any? {
    // The leading argument is not used.
    constructor(
        ignored: Int,
        variant: Int,
        first: Any?,
        second: Any?,
        third: Any?,
    ) : this(variant, first, second, third)

    /**
     * Fixes variant 1 and reorders its arguments so the summary state lands in first, the dialog
     * state in second and the error state in third, which matches what branch 1 reads.
     */
    constructor(
        reportErrorDialog: State<*>,
        reportErrorValue: MutableState<*>,
        summaryValue: MutableState<*>,
    ) : this(1, summaryValue, reportErrorDialog, reportErrorValue)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The Modifier companion is the base modifier that branches 1 and 3 pass to SizeKt.
        val modifier = Modifier
        // Composer.Empty is the Compose sentinel for a slot with nothing remembered. Each
        // cached-action block below creates a new action when composer.K returns it.
        val empty = Composer.Companion.Empty
        // This false is the argument to every composer.p call below.
        val unused = false
        when (variant) {
            0 -> {
                val viewModel = first as ReportViewModel
                val reportErrorDialog = second as State<*>
                val summaryValue = third as MutableState<*>
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                // The second argument is true unless the low two bits of changed equal 2. For
                // example, changed 2 gives false, while changed 3 or 0 gives true.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // While the dialog state is true, only an Info icon is shown in place of the
                    // send button.
                    val showInfo = reportErrorDialog.value as Boolean
                    if (showInfo) {
                        composer.V(-1122345123)
                        IconKt.b(
                            Icons.Rounded.Info,
                            null,
                            null,
                            MaterialTheme.a(composer).w,
                            composer,
                            48,
                            4,
                        )
                        composer.p(unused)
                    } else {
                        // Each composer.V here has a matching composer.p. The call in either
                        // summary branch pairs with the first of the two p calls, and this one
                        // pairs with the second, so both branches must keep that shape.
                        composer.V(-1122041912)
                        val reportUiState = summaryValue.value as ReportUiState
                        // The action button only appears once a summary was typed.
                        if (reportUiState.summary.length > 0) {
                            composer.V(-1121981214)
                            // A new ActionFunction0 built on the view model with code 7 replaces
                            // the value from composer.K when composer.h(viewModel) is true or that
                            // value is Composer.Empty, and it is then passed to composer.g0.
                            val sendTarget = composer.h(viewModel)
                            var sendAction = composer.K()
                            if (sendTarget || sendAction === empty) {
                                sendAction = ActionFunction0(viewModel, 7)
                                composer.g0(sendAction)
                            }
                            IconButtonKt.a(
                                sendAction as () -> Unit,
                                null,
                                false,
                                null,
                                `ComposableSingletons$ReportKt`.`getLambda$12906666$tokuplay_fullRelease`(),
                                composer,
                                196608,
                                30,
                            )
                        } else {
                            // With an empty summary, nothing is emitted beyond this keyed call, so
                            // no send button appears until a summary is typed.
                            composer.V(-1130396164)
                        }
                        composer.p(unused)
                        composer.p(unused)
                    }
                } else {
                    composer.Q()
                }
            }
            1 -> {
                val reportErrorDialog = second as State<*>
                val reportErrorValue = third as MutableState<*>
                val summaryValue = first as MutableState<*>
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // The info line shows only while the dialog state is true. It uses the error
                    // text when reportErrorValue is true and the warning text otherwise.
                    val showInfo = reportErrorDialog.value as Boolean
                    if (showInfo) {
                        composer.V(431317533)
                        val textModifier = SizeKt.b(modifier, 1.0f)
                        val reportError = reportErrorValue.value as Boolean
                        val infoText = if (reportError) {
                            composer.V(431461714)
                            val summaryText = StringResources_androidKt.b(
                                R.string.text_report_summary_error,
                                composer
                            )
                            composer.p(unused)
                            summaryText
                        } else {
                            composer.V(431588752)
                            val summaryText = StringResources_androidKt.b(
                                R.string.text_report_summary_warning,
                                composer
                            )
                            composer.p(unused)
                            summaryText
                        }
                        TextKt.b(
                            infoText,
                            textModifier,
                            0L,
                            0L,
                            null,
                            null,
                            0L,
                            TextAlign(5),
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composer,
                            48,
                            0,
                            130556,
                        )
                    } else {
                        composer.V(424120108)
                    }
                    composer.p(unused)
                    // The counter is drawn on every pass regardless of the dialog state and shows
                    // the summary length against the 128 limit that sending enforces. For example,
                    // a 42-character summary shows 42/128.
                    val counterModifier = SizeKt.b(modifier, 1.0f)
                    val reportUiState = summaryValue.value as ReportUiState
                    TextKt.b(
                        reportUiState.summary.length.toString() + "/128",
                        counterModifier,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        TextAlign(6),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        48,
                        0,
                        130556,
                    )
                } else {
                    composer.Q()
                }
            }
            2 -> {
                val keyboardController = first as SoftwareKeyboardController?
                val navigateToPlay = second as NavHostController
                val summaryValue = third as MutableState<*>
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // The bar's title comes from the current report state, and its action is a
                    // SwitchableProducer0 with code 1 that captures the keyboard controller and
                    // the NavHostController.
                    val reportUiState = summaryValue.value as ReportUiState
                    val title = reportUiState.title
                    // The action is rebuilt when the check on the nullable keyboard controller or
                    // the check on the NavHostController is true, or when composer.K gives
                    // Composer.Empty.
                    val navigateToPlayTarget = composer.f(keyboardController) or
                        composer.h(navigateToPlay)
                    var navigateToPlayAction = composer.K()
                    if (navigateToPlayTarget || navigateToPlayAction === empty) {
                        navigateToPlayAction = SwitchableProducer0(1, keyboardController, navigateToPlay)
                        composer.g0(navigateToPlayAction)
                    }
                    ReportKt.ReportTopBar(
                        title,
                        navigateToPlayAction as () -> Unit,
                        composer,
                        0,
                    )
                } else {
                    composer.Q()
                }
            }
            3 -> {
                val scope = first as CoroutineScope
                val viewModel = second as UpdateViewModel
                val updateState = third as MutableState<*>
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val buttonModifier = SizeKt.c(SizeKt.b(modifier, 1.0f), 40)
                    // The disabled colors are the enabled container and content colors from the
                    // theme, each passed through Color.b with 0.7f, so both states derive from the
                    // same two theme colors.
                    val colors = ButtonColors(
                        containerColor = MaterialTheme.a(composer).o,
                        contentColor = MaterialTheme.a(composer).n,
                        disabledContainerColor = Color.b(
                            0.7f,
                            MaterialTheme.a(composer).o
                        ),
                        disabledContentColor = Color.b(
                            0.7f,
                            MaterialTheme.a(composer).n
                        ),
                    )
                    // The download action captures the scope, view model and update state. It is
                    // rebuilt when any of the three checks is true or when no value was stored.
                    val downloadTarget = composer.h(scope) or
                        composer.h(viewModel) or
                        composer.f(updateState)
                    var downloadAction = composer.K()
                    if (downloadTarget || downloadAction === empty) {
                        downloadAction = UpdateDownloadAction(updateState, viewModel, scope)
                        composer.g0(downloadAction)
                    }
                    ButtonKt.a(
                        downloadAction as () -> Unit,
                        buttonModifier,
                        false,
                        null,
                        colors,
                        null,
                        null,
                        null,
                        `ComposableSingletons$UpdateKt`.`getLambda$332811344$tokuplay_fullRelease`(),
                        composer,
                        805306416,
                        492,
                    )
                } else {
                    composer.Q()
                }
            }
            4 -> {
                val textModifier = first as Modifier
                val title = second as String
                val subtitle = third as String
                val composer = p1 as Composer
                // The incoming flags are cast but not used, and LabeledText always receives
                // updateChangedFlags(1).
                p2 as Int
                ComposeKt.LabeledText(
                    textModifier,
                    title,
                    subtitle,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(1),
                )
            }
            5 -> {
                val state = first as DragGestureNode
                val lastPosition = second as Ref.LongRef
                val velocityTracker = third as VelocityTracker
                val change = p1 as PointerInputChange
                val dragAmount = p2 as Offset
                val position = DelegatableNodeKt.e(state).L(0L)
                // Keeps the accumulated offset in step with the node's movement.
                if (!Offset.c(position, lastPosition.element)) {
                    val delta = Offset.h(position, lastPosition.element)
                    state.O = Offset.i(state.O, delta)
                }
                // The last position is updated even when it is unchanged, so the next event
                // compares against the most recent reading.
                lastPosition.element = position
                // The velocity tracker receives each change together with state.O, which the block
                // above has just adjusted for any movement of the node.
                VelocityTrackerKt.a(velocityTracker, change, state.O)
                val channel = state.L
                // A drag delta is sent only when state.L is non-null; otherwise the event only
                // updates the position and the velocity.
                if (channel != null) {
                    channel.a(DragEvent.DragDelta(dragAmount.a))
                }
            }
            6 -> {
                // lastValue keeps the running total already consumed, so each call asks only for
                // the part of amount not yet used. p2 is cast but ignored.
                val lastValue = first as Ref.FloatRef
                val logic = second as ScrollingLogic
                val scope = third as NestedScrollScope
                val amount = p1 as Float
                p2 as Float
                // For example, with lastValue 10 and amount 25, the request starts from 15 before
                // passing through logic's d and h.
                val delta = logic.h(logic.d(amount - lastValue.element))
                // The nested scroll scope is cast to its concrete class to read its field a. The
                // scroll then goes through that object with its field k, the computed delta and
                // the literal 1.
                val scrollingLogic = (scope as `ScrollingLogic$nestedScrollScope$1`).a
                val consumed = logic.d(logic.g(scrollingLogic.c(scrollingLogic.k, delta, 1)))
                // If 12 comes back after logic's g and d in the example above, lastValue becomes
                // 22, and the next call only requests what lies beyond that.
                lastValue.element += consumed
            }
            7 -> {
                val entry = first as NavBackStackEntry
                val backstackHolder = second as SaveableStateHolder
                val lambda = third as ComposableLambdaImpl
                val composer = p1 as Composer
                p2 as Int
                // Forwards the entry, the state holder and the content with
                // updateChangedFlags(385), ignoring the incoming flags.
                NavBackStackEntryProviderKt.a(
                    entry,
                    backstackHolder,
                    lambda,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(385),
                )
            }
            // Uses the same forwarding pattern with updateChangedFlags(3073) for
            // BoxWithConstraintsKt.a.
            8 -> {
                val boxModifier = first as Modifier
                val contentAlignment = second as Alignment
                val content = third as ComposableLambdaImpl
                val composer = p1 as Composer
                p2 as Int
                BoxWithConstraintsKt.a(
                    boxModifier,
                    contentAlignment,
                    content,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(3073),
                )
            }
            9 -> {
                val tabs = first as SnapshotStateList<*>
                val pagerState = second as PagerState
                val scope = third as CoroutineScope
                val composer = p1 as ComposerImpl
                val changed = p2 as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // One tab per list entry; the current page's tab is selected.
                    tabs.forEachIndexed { index, label ->
                        val title = label as String
                        val selected = pagerState.j() == index
                        // Each color lookup sits inside its own keyed composer.V call paired with
                        // composer.p, with one key for the selected tab and another for the rest.
                        // The lookup reads field o or s from MaterialTheme.a(composer).
                        val color = if (selected) {
                            composer.V(-1067035645)
                            MaterialTheme.a(composer).o
                                .also { composer.p(unused) }
                        } else {
                            composer.V(-1066928385)
                            MaterialTheme.a(composer).s
                                .also { composer.p(unused) }
                        }
                        // composer.d(index) joins the checks, so each tab gets its own
                        // DetailPagerScrollHandler bound to its index. For example, tab 2 gets a
                        // handler built with 2, pagerState and scope.
                        val selectTarget = composer.h(scope) or
                            composer.f(pagerState) or
                            composer.d(index)
                        var selectAction = composer.K()
                        if (selectTarget || selectAction === empty) {
                            selectAction = DetailPagerScrollHandler(index, pagerState, scope)
                            composer.g0(selectAction)
                        }
                        // The tab content is a ComposableLambdaKt.b wrapper with a fixed key
                        // around LoadingIndicatorContent, which receives this tab's title and
                        // color. TabKt.b receives the selected flag and the cached action.
                        TabKt.b(
                            selected,
                            selectAction as () -> Unit,
                            null,
                            false,
                            ComposableLambdaKt.b(
                                -1032137293,
                                LoadingIndicatorContent(title, color),
                                composer,
                            ),
                            0L,
                            0L,
                            composer,
                            24576,
                        )
                    }
                } else {
                    composer.Q()
                }
            }
            else -> {
                // As in variant 7, updateChangedFlags(385) is passed and the incoming flags are
                // ignored.
                val fieldModifier = first as Modifier
                val selectionManager = second as TextFieldSelectionManager
                val content = third as ComposableLambdaImpl
                val composer = p1 as Composer
                p2 as Int
                CoreTextFieldKt.b(
                    fieldModifier,
                    selectionManager,
                    content,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(385),
                )
            }
        }
        // Every branch, including the gesture handlers, ends here and returns Unit.
        return Unit
    }
}
