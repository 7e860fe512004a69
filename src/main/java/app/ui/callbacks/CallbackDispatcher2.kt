/*
 * Packs many small callbacks into one Function1, with the behaviour picked by an integer opcode
 * fixed at construction and up to three captured values kept in first, second and third. Each call
 * to invoke casts those slots and its single argument to the types its branch expects. A
 * constructor must therefore store values in the slot order that branch reads, and a mismatch only
 * fails with a ClassCastException when invoke runs. The branches cover player lifecycle and
 * picture-in-picture wiring, image placeholder swapping, Room row mapping, scroll and drag
 * handling, text field editing and drawing, dialog hosting, notifications and delete-confirmation
 * dialogs. Branches 1, 2, 3 and 12 return an object built from what they registered, and the
 * others return Unit, a replacement state or a list of rows.
 */
package app.ui.callbacks

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragGestureNode
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.`ScrollingLogic$doFlingAnimation$2$reverseScope$1`
import androidx.compose.foundation.gestures.`ScrollingLogic$nestedScrollScope$1`
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.RectKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.VelocityTrackerKt
import androidx.compose.ui.internal.InlineClassHelperKt
import androidx.compose.ui.node.DelegatableNodeKt
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.VelocityKt
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.`DialogHostKt$DialogHost$1$2$invoke$lambda$2$lambda$1$$inlined$onDispose$1`
import androidx.navigation.compose.DialogNavigator
import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import coil.compose.AsyncImagePainter
import coil.request.NullRequestDataException
import com.quavario.tokuplay.R
import com.quavario.tokuplay.data.local.DateConverter
import com.quavario.tokuplay.data.local.dao.ContentDao_Impl
import com.quavario.tokuplay.data.local.entity.ContentEntity
import com.quavario.tokuplay.service.NotificationService
import com.quavario.tokuplay.ui.screen.bookmark.BookmarkUiEvent
import com.quavario.tokuplay.ui.screen.bookmark.BookmarkViewModel
import com.quavario.tokuplay.ui.screen.history.HistoryUiEvent
import com.quavario.tokuplay.ui.screen.history.HistoryViewModel
import com.quavario.tokuplay.ui.screen.player.PlayerPipReceiver
import com.quavario.tokuplay.ui.screen.player.PlayerPipReceiverDisposable
import com.quavario.tokuplay.ui.screen.player.PlayerPipUserLeaveDisposable
import com.quavario.tokuplay.ui.screen.player.PlayerSurfaceDisposable
import com.quavario.tokuplay.ui.screen.player.PlayerSurfaceListener
import com.quavario.tokuplay.ui.screen.player.PlayerUiState
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel
import com.quavario.tokuplay.ui.screen.player.findActivity
import com.quavario.tokuplay.ui.screen.settings.SettingsViewModel
import com.google.firebase.messaging.RemoteMessage
import java.time.LocalDateTime
import java.util.concurrent.CancellationException
import kotlin.collections.ArraysKt
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.Job

/**
 * Opcodes 0 to 17 each have their own branch. Any other value falls through to the final branch,
 * so an opcode outside that range runs the history-clearing action rather than failing.
 */
class CallbackDispatcher2 : Function1<Any?, Any?> {

    /**
     * Selects the branch in invoke and is never reassigned, so one instance always runs the same
     * callback.
     */
    val opcode: Int
    /**
     * Captured values whose meaning depends on opcode. The secondary constructors reorder their
     * arguments before storing them, so read the constructor actually used to know which slot
     * holds what.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(opcode: Int, first: Any?, second: Any?, third: Any?) {
        this.opcode = opcode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds opcode 9, storing the node in first, the job in second and the nested scroll scope in
     * third, which is the order branch 9 casts them in.
     */
    constructor(
        contentInViewNode: ContentInViewNode,
        animationState: UpdatableAnimationState,
        job: Job,
        nestedScrollScope: NestedScrollScope
    ) : this(9, contentInViewNode, job, nestedScrollScope)

    /**
     * Stores viewModel in first, context in second and state in third. The caller supplies the
     * opcode, and the bookmark branch (14) and the fallback history branch both read the view
     * model, context and dialog state from exactly these slots.
     */
    constructor(state: MutableState<*>, viewModel: ViewModel, context: Context, opcode: Int)
            : this(opcode, viewModel, context, state)

    /**
     * Puts value in first, state2 in second and state in third. Branch 1 reads its state2 from
     * second and its state from third, so each state arrives under the same name.
     */
    constructor(value: Any?, state: MutableState<*>, state2: MutableState<*>, opcode: Int)
            : this(opcode, value, state2, state)

    /**
     * Builds opcode 10 with lastValue in first, the reverse scope in second and velocity in third,
     * the order branch 10 reads them.
     */
    constructor(
        lastValue: Ref.FloatRef,
        reverseScope: `ScrollingLogic$doFlingAnimation$2$reverseScope$1`,
        velocity: Ref.FloatRef,
        flingBehavior: DefaultFlingBehavior
    ) : this(10, lastValue, reverseScope, velocity)

    /**
     * Runs the branch chosen by opcode with p1 as the callback argument. Branches 1, 2, 3, 12 and
     * 14 and the fallback branch ignore p1, and every other branch casts it to its own expected
     * type.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.opcode) {
            0 -> {
                // lifecycle observer of the player screen
                val requester: FocusRequester = first as FocusRequester;
                // The view model comes from second and the state holder from third; p1 must be a
                // Lifecycle.Event.
                val playerViewModel: PlayerViewModel = second as PlayerViewModel;
                val state: MutableState<Any?> = third as MutableState<Any?>;
                val event: Lifecycle.Event = p1 as Lifecycle.Event;

                if (event === Lifecycle.Event.ON_RESUME) {
                    FocusRequester.b(requester);
                    // Playback resumes on ON_RESUME only when the local state records a web
                    // launch.
                    if ((state.value as PlayerUiState).isWebLaunched) {
                        playerViewModel.resumePlayback();
                    }

                    // This check reads the stream from the view model's own uiState rather than
                    // the local state holder. initializePlayer must run before preparePlayer, and
                    // both are skipped when a player already exists or there is no stream.
                    if (playerViewModel.currentPlayer() == null && (playerViewModel.uiState.value as PlayerUiState).stream != null) {
                        playerViewModel.initializePlayer();
                        playerViewModel.preparePlayer();
                    }

                } else if (event === Lifecycle.Event.ON_STOP) {
                    // Above API 23, pausing is deferred to ON_STOP so a paused but still visible
                    // window keeps playing. It is also skipped while in picture-in-picture or
                    // before the player is ready.
                    if (Build.VERSION.SDK_INT > 23 && !(state.value as PlayerUiState).isInPip && (state.value as PlayerUiState).isReadyToPlay) {
                        playerViewModel.pausePlayback();
                    }
                } else if (event === Lifecycle.Event.ON_PAUSE) {
                    // On API 23 and below the pause happens at ON_PAUSE instead. On any device
                    // only one of the two branches can pause, and this one has no
                    // picture-in-picture check.
                    if (Build.VERSION.SDK_INT <= 23 && (state.value as PlayerUiState).isReadyToPlay) {
                        playerViewModel.pausePlayback();
                    }

                }

                return Unit;
            }

            1 -> {
                //pip user leave
                val context: Context = first as Context;
                val state: MutableState<Any?> = third as MutableState<Any?>;
                // The state from second and the state from third go to RunnableTask in reverse
                // slot order (third, then second), so the runnable's own argument order decides
                // what each one means.
                val state2: MutableState<Any?> = second as MutableState<Any?>;

                // RunnableTask with opcode 0 decides what happens when the user leaves, and it
                // gets the context and both states.
                val userLeaveHintListener: Runnable = RunnableTask(0, context, state, state2);

                // The listener is added to the activity that findActivity derives from the
                // context. The same instance is then handed to the returned object together with
                // that context.
                findActivity(context).addOnUserLeaveHintListener(userLeaveHintListener);

                //cleanup
                return PlayerPipUserLeaveDisposable(context, userLeaveHintListener);
            }

            2 -> {
                // The context comes from first, and the play and pause actions come from second
                // and third, in the order PlayerPipReceiver takes them.
                val context: Context = first as Context;
                val onPlay: () -> Unit = second as () -> Unit;
                val onPause: () -> Unit = third as () -> Unit;

                // Only broadcasts carrying exactly this action string pass the filter below.
                val action = "broadcast_control";
                val pipReceiver = PlayerPipReceiver(onPlay, onPause)
                val intentFilter: IntentFilter = IntentFilter(action);

                // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver. The
                // returned object holds the same context and receiver instance that were
                // registered here.
                ContextCompat.registerReceiver(context, pipReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

                return PlayerPipReceiverDisposable(context, pipReceiver);

            }

            3 -> {
                //player surface
                val player: ExoPlayer = first as ExoPlayer;
                val onChanged: (Any?) -> Unit = second as (Any?) -> Unit;
                val view: View = third as View

                // One listener instance is built and passed to both player.o and the returned
                // object, so any later removal refers to the very instance that was registered.
                val playerListener = PlayerSurfaceListener(onChanged, view);

                player.o(playerListener)

                return PlayerSurfaceDisposable(playerListener, player)
            }

            4 -> {
                //AsyncImagePainter ui state
                val placeholder1: ColorPainter = first as ColorPainter;
                val placeholder2: Painter? = second as Painter?;
                val error3: ColorPainter = third as ColorPainter;
                var uiState: AsyncImagePainter.State = p1 as AsyncImagePainter.State;

                // A Loading state always gets placeholder1, whatever painter it held. States other
                // than Loading and Error are returned as they came.
                if (uiState is AsyncImagePainter.State.Loading) {
                    uiState = AsyncImagePainter.State.Loading(placeholder1);
                } else if (uiState is AsyncImagePainter.State.Error) {
                    val result = uiState.result;
                    // Example: a null image data value yields NullRequestDataException. With
                    // placeholder2 present, the Error is rebuilt around it; with placeholder2
                    // null, the original Error state and its own painter are returned untouched.
                    if (result.throwable is NullRequestDataException) {
                        if (placeholder2 != null) {
                            uiState = AsyncImagePainter.State.Error(placeholder2, result);
                        }
                    } else {
                        // Any other failure, such as a network error, keeps its result but swaps
                        // the painter for error3.
                        uiState = AsyncImagePainter.State.Error(error3, result);
                    }
                }

                return uiState;

            }

            5 -> {
                val mouseObserver: MouseSelectionObserver = this.first as MouseSelectionObserver;
                val selectionManager: SelectionAdjustment = this.second as SelectionAdjustment
                // The BooleanRef is shared with whoever built this callback, so setting it reports
                // back to them that this pointer change was taken.
                val consume: Ref.BooleanRef = this.third as Ref.BooleanRef
                val pointerEvent: PointerInputChange = p1 as PointerInputChange;

                // The change is acted on only when mouseObserver.c returns true for the change's c
                // value and the adjustment. In that case pointerEvent.a() runs before the flag is
                // set.
                if (mouseObserver.c(
                        pointerEvent.c,
                        selectionManager
                    )) {
                    pointerEvent.a()
                    consume.element = true
                }

                return Unit;
            }

            6 -> {
                val onConfirm = this.first as () -> Unit
                val viewModel = this.second as SettingsViewModel
                // Third maps each list index to the value that is stored; p1 is the chosen index.
                val options2: IntArray = this.third as IntArray
                val index: Int = p1 as Int

                // onConfirm runs before setOption. Example: with options2 = [10, 20, 30] and index
                // 2, setOption receives 30.
                onConfirm();
                viewModel.setOption(options2[index]);

                return Unit;
            }

            7 -> {
                //Room
                val _sql = this.first as String
                val labels = this.second as List<String>
                val contentDao_Impl = this.third as ContentDao_Impl
                val _connection = p1 as SQLiteConnection

                val _stmt = _connection.prepare(_sql)
                try {
                    // SQLite parameters are 1-based, so labels are bound in list order from index
                    // 1. Example: ["a", "b"] binds "a" to 1 and "b" to 2.
                    var _argIndex = 1
                    for (_item: String in labels) {
                        _stmt.bindText(_argIndex, _item)
                        _argIndex++;
                    }

                    // Every column index is looked up by name through SQLiteStatementUtil.c, so
                    // the mapping does not depend on where the columns appear in the query.
                    val _columnIndexOfId = SQLiteStatementUtil.c(_stmt, "id")
                    val _columnIndexOfLabels = SQLiteStatementUtil.c(_stmt, "labels")
                    val _columnIndexOfUrl = SQLiteStatementUtil.c(_stmt, "url")
                    val _columnIndexOfTitle = SQLiteStatementUtil.c(_stmt, "title")
                    val _columnIndexOfThumbnail = SQLiteStatementUtil.c(_stmt, "thumbnail")
                    val _columnIndexOfPoster = SQLiteStatementUtil.c(_stmt, "poster")
                    val _columnIndexOfDate = SQLiteStatementUtil.c(_stmt, "date")
                    val _columnIndexOfInfo = SQLiteStatementUtil.c(_stmt, "info")
                    val _columnIndexOfExtraInfo = SQLiteStatementUtil.c(_stmt, "extra_info")
                    val _columnIndexOfDescription = SQLiteStatementUtil.c(_stmt, "description")
                    val _columnIndexOfDetailInfo = SQLiteStatementUtil.c(_stmt, "detail_info")
                    val _columnIndexOfIsMovie = SQLiteStatementUtil.c(_stmt, "is_movie")
                    val _columnIndexOfIsDisableDl = SQLiteStatementUtil.c(_stmt, "is_disable_dl")
                    val _columnIndexOfIsForceDl = SQLiteStatementUtil.c(_stmt, "is_force_dl")
                    val _columnIndexOfIsByNewest = SQLiteStatementUtil.c(_stmt, "is_by_newest")
                    val _columnIndexOfRelatedIds = SQLiteStatementUtil.c(_stmt, "related_ids")
                    val _columnIndexOfRating = SQLiteStatementUtil.c(_stmt, "rating")
                    val _result: MutableList<ContentEntity> = ArrayList<ContentEntity>()
                    // The loop runs while _stmt.o0() returns true and adds one entity per pass, in
                    // the order the statement yields rows. With no rows, the result is an empty
                    // list.
                    while (_stmt.o0()) {
                        val _item_1: ContentEntity
                        val _tmpId: String
                        _tmpId = _stmt.f0(_columnIndexOfId)
                        val _tmpLabels: String
                        _tmpLabels = _stmt.f0(_columnIndexOfLabels)
                        val _tmpUrl: String
                        _tmpUrl = _stmt.f0(_columnIndexOfUrl)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.f0(_columnIndexOfTitle)
                        val _tmpThumbnail: String
                        _tmpThumbnail = _stmt.f0(_columnIndexOfThumbnail)
                        val _tmpPoster: String
                        _tmpPoster = _stmt.f0(_columnIndexOfPoster)
                        // A NULL date is passed on as a null Long, and
                        // DateConverter.fromEpochMillis gets the raw value.
                        val _tmp: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_columnIndexOfDate)
                        }
                        val _tmpDate: LocalDateTime
                        val _result_1: LocalDateTime? = DateConverter.fromEpochMillis(_tmp)
                        // A null converted date aborts the whole query with IllegalStateException,
                        // so every stored row must have a date the converter accepts.
                        if (_result_1 == null) {
                            throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                        } else {
                            _tmpDate = _result_1
                        }
                        val _tmpInfo: String
                        _tmpInfo = _stmt.f0(_columnIndexOfInfo)
                        val _tmpExtraInfo: String
                        _tmpExtraInfo = _stmt.f0(_columnIndexOfExtraInfo)
                        val _tmpDescription: String
                        _tmpDescription = _stmt.f0(_columnIndexOfDescription)
                        val _tmpDetailInfo: String
                        _tmpDetailInfo = _stmt.f0(_columnIndexOfDetailInfo)
                        val _tmpIsMovie: Boolean
                        val _tmp_1: Int
                        // Flags are stored as integers, and any non-zero value reads as true.
                        // Example: 1 gives true, 0 gives false, and 2 also gives true.
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsMovie).toInt()
                        _tmpIsMovie = _tmp_1 != 0
                        val _tmpIsDisableDl: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsDisableDl).toInt()
                        _tmpIsDisableDl = _tmp_2 != 0
                        val _tmpIsForceDl: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsForceDl).toInt()
                        _tmpIsForceDl = _tmp_3 != 0
                        val _tmpIsByNewest: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfIsByNewest).toInt()
                        _tmpIsByNewest = _tmp_4 != 0
                        val _tmpRelatedIds: String
                        _tmpRelatedIds = _stmt.f0(_columnIndexOfRelatedIds)
                        val _tmpRating: String
                        _tmpRating = _stmt.f0(_columnIndexOfRating)
                        // The arguments are positional and must follow ContentEntity's constructor
                        // order exactly. Swapping two String columns would still compile but fill
                        // the wrong fields.
                        _item_1 = ContentEntity(
                            _tmpId,
                            _tmpLabels,
                            _tmpUrl,
                            _tmpTitle,
                            _tmpThumbnail,
                            _tmpPoster,
                            _tmpDate,
                            _tmpInfo,
                            _tmpExtraInfo,
                            _tmpDescription,
                            _tmpDetailInfo,
                            _tmpIsMovie,
                            _tmpIsDisableDl,
                            _tmpIsForceDl,
                            _tmpIsByNewest,
                            _tmpRelatedIds,
                            _tmpRating
                        )
                        _result.add(_item_1)
                    }

                    return _result;
                } finally {
                    // The statement is closed whether mapping finishes, returns early or throws,
                    // including the IllegalStateException for a missing date.
                    _stmt.close()
                }

            }

            8 -> {
                //Room
                val _sql = "SELECT * FROM contents \n        WHERE labels LIKE '%' || ? || '%' \n        AND labels LIKE '%' || ? || '%'\n        ORDER BY date DESC\n        "
                val labels1 = this.first as String
                val labels2 = this.second as String
                val contentDao_Impl = this.third as ContentDao_Impl
                val _connection = p1 as SQLiteConnection

                val _stmt = _connection.prepare(_sql)
                try {
                    var _argIndex = 1
                    // The two values fill the two ? markers in order, and the '%' || ? || '%' form
                    // makes each a substring match. Example: labels1 "ac" matches a labels text of
                    // "action,drama". A % or _ inside a value also acts as a LIKE wildcard.
                    _stmt.bindText(_argIndex, labels1)
                    _argIndex++
                    _stmt.bindText(_argIndex, labels2)

                    val _columnIndexOfId = SQLiteStatementUtil.c(_stmt, "id")
                    val _columnIndexOfLabels = SQLiteStatementUtil.c(_stmt, "labels")
                    val _columnIndexOfUrl = SQLiteStatementUtil.c(_stmt, "url")
                    val _columnIndexOfTitle = SQLiteStatementUtil.c(_stmt, "title")
                    val _columnIndexOfThumbnail = SQLiteStatementUtil.c(_stmt, "thumbnail")
                    val _columnIndexOfPoster = SQLiteStatementUtil.c(_stmt, "poster")
                    val _columnIndexOfDate = SQLiteStatementUtil.c(_stmt, "date")
                    val _columnIndexOfInfo = SQLiteStatementUtil.c(_stmt, "info")
                    val _columnIndexOfExtraInfo = SQLiteStatementUtil.c(_stmt, "extra_info")
                    val _columnIndexOfDescription = SQLiteStatementUtil.c(_stmt, "description")
                    val _columnIndexOfDetailInfo = SQLiteStatementUtil.c(_stmt, "detail_info")
                    val _columnIndexOfIsMovie = SQLiteStatementUtil.c(_stmt, "is_movie")
                    val _columnIndexOfIsDisableDl = SQLiteStatementUtil.c(_stmt, "is_disable_dl")
                    val _columnIndexOfIsForceDl = SQLiteStatementUtil.c(_stmt, "is_force_dl")
                    val _columnIndexOfIsByNewest = SQLiteStatementUtil.c(_stmt, "is_by_newest")
                    val _columnIndexOfRelatedIds = SQLiteStatementUtil.c(_stmt, "related_ids")
                    val _columnIndexOfRating = SQLiteStatementUtil.c(_stmt, "rating")
                    val _result: MutableList<ContentEntity> = ArrayList<ContentEntity>()
                    while (_stmt.o0()) {
                        val _item_1: ContentEntity
                        val _tmpId: String
                        _tmpId = _stmt.f0(_columnIndexOfId)
                        val _tmpLabels: String
                        _tmpLabels = _stmt.f0(_columnIndexOfLabels)
                        val _tmpUrl: String
                        _tmpUrl = _stmt.f0(_columnIndexOfUrl)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.f0(_columnIndexOfTitle)
                        val _tmpThumbnail: String
                        _tmpThumbnail = _stmt.f0(_columnIndexOfThumbnail)
                        val _tmpPoster: String
                        _tmpPoster = _stmt.f0(_columnIndexOfPoster)
                        val _tmp: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_columnIndexOfDate)
                        }
                        val _tmpDate: LocalDateTime
                        // As in opcode 7, a date the converter maps to null makes the query throw,
                        // and the statement is still closed by the finally.
                        val _result_1: LocalDateTime? = DateConverter.fromEpochMillis(_tmp)
                        if (_result_1 == null) {
                            throw IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                        } else {
                            _tmpDate = _result_1
                        }
                        val _tmpInfo: String
                        _tmpInfo = _stmt.f0(_columnIndexOfInfo)
                        val _tmpExtraInfo: String
                        _tmpExtraInfo = _stmt.f0(_columnIndexOfExtraInfo)
                        val _tmpDescription: String
                        _tmpDescription = _stmt.f0(_columnIndexOfDescription)
                        val _tmpDetailInfo: String
                        _tmpDetailInfo = _stmt.f0(_columnIndexOfDetailInfo)
                        val _tmpIsMovie: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsMovie).toInt()
                        _tmpIsMovie = _tmp_1 != 0
                        val _tmpIsDisableDl: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsDisableDl).toInt()
                        _tmpIsDisableDl = _tmp_2 != 0
                        val _tmpIsForceDl: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsForceDl).toInt()
                        _tmpIsForceDl = _tmp_3 != 0
                        val _tmpIsByNewest: Boolean
                        val _tmp_4: Int
                        _tmp_4 = _stmt.getLong(_columnIndexOfIsByNewest).toInt()
                        _tmpIsByNewest = _tmp_4 != 0
                        val _tmpRelatedIds: String
                        _tmpRelatedIds = _stmt.f0(_columnIndexOfRelatedIds)
                        val _tmpRating: String
                        _tmpRating = _stmt.f0(_columnIndexOfRating)
                        _item_1 = ContentEntity(
                            _tmpId,
                            _tmpLabels,
                            _tmpUrl,
                            _tmpTitle,
                            _tmpThumbnail,
                            _tmpPoster,
                            _tmpDate,
                            _tmpInfo,
                            _tmpExtraInfo,
                            _tmpDescription,
                            _tmpDetailInfo,
                            _tmpIsMovie,
                            _tmpIsDisableDl,
                            _tmpIsForceDl,
                            _tmpIsByNewest,
                            _tmpRelatedIds,
                            _tmpRating
                        )
                        _result.add(_item_1)
                    }

                    return _result;
                } finally {
                    // Closing in finally frees the statement even when a row fails to map.
                    _stmt.close()
                }

            }

            9 -> {
                val contentInViewNode: ContentInViewNode = this.first as ContentInViewNode
                val job: Job = this.second as Job
                val nestedScrollScope: NestedScrollScope = this.third as NestedScrollScope
                // p1 is the scroll delta this step asks for, measured in the node's own direction.
                val delta: Float = p1 as Float

                // The node's H flag sets the sign, and the delta is flipped before scrolling and
                // flipped back afterwards. The comparison below therefore sees both values in the
                // caller's direction.
                val dir = if (contentInViewNode.H) 1f else -1f
                val forwardDelta = dir * delta
                val scrollingLogic: ScrollingLogic = contentInViewNode.G

                val offset = scrollingLogic.e(scrollingLogic.h(forwardDelta))
                val outerLogic = (nestedScrollScope as `ScrollingLogic$nestedScrollScope$1`).a
                // The forward delta passes through scrollingLogic and then the outer logic of the
                // nested scroll scope, with the result scaled back by dir.
                val consumedDelta = scrollingLogic.g(scrollingLogic.e(outerLogic.c(outerLogic.k, offset, 1))) * dir
                // Only the magnitudes are compared. Example: asking for 10 when only 4 was
                // consumed cancels the job, while asking for -10 and consuming -10 lets it
                // continue.
                if (abs(consumedDelta) < abs(delta)) {
                    val scrollCancellationException = CancellationException(
                        "Scroll animation cancelled because scroll was not consumed (" +
                                "$consumedDelta < $delta)"
                    )
                    // initCause can only be set once on a Throwable, so fixing it as null here
                    // stops anything from attaching a different cause later.
                    scrollCancellationException.initCause(null)
                    // Cancelling the job ends the animation instead of letting it keep pushing
                    // against content that no longer moves.
                    job.cancel(scrollCancellationException)
                }

                return Unit;
            }

            10 -> {
                val layoutCoordinateState: Ref.FloatRef = this.first as Ref.FloatRef
                val scrollingLogic2: `ScrollingLogic$doFlingAnimation$2$reverseScope$1` = this.second as `ScrollingLogic$doFlingAnimation$2$reverseScope$1`
                val layoutCoordinateSize: Ref.FloatRef = this.third as Ref.FloatRef
                val animationScope: AnimationScope<*, *> = p1 as AnimationScope<*, *>
                // First holds the value seen on the previous frame, so this is the movement since
                // then. Example: previous 100 and current 130 give a delta of 30.
                val deltaFloat = ((animationScope.e as SnapshotMutableStateImpl<*>).value as Number).toFloat() - layoutCoordinateState.element

                // The frame's delta goes to scrollingLogic2.d, and its return value is compared
                // with the delta below.
                val dragLeft = scrollingLogic2.d(deltaFloat)

                // lastValue is updated after the delta has been used, so the next frame measures
                // only its own movement. Third receives animationScope.b() as a Float.
                layoutCoordinateState.element = ((animationScope.e as SnapshotMutableStateImpl<*>).value as Number).toFloat()
                layoutCoordinateSize.element = (animationScope.b() as Number).toFloat()
                // Differences up to 0.5 are tolerated. Example: a delta of 30 with d returning
                // 29.8 keeps going, but d returning 20 gives a difference of 10, and
                // animationScope.a() is called.
                if (abs(deltaFloat - dragLeft) > 0.5f) animationScope.a()

                return Unit;
            }

            11 -> {
                // drag end: compute the release velocity and report it to the drag node
                val tracker = this.first as VelocityTracker
                val yTracker = tracker.b
                val xTracker = tracker.a
                val pointerScope = this.second as PointerInputScope
                val dragNode = this.third as DragGestureNode
                // The last pointer change is added to the tracker through VelocityTrackerKt.a
                // before any velocity is read, so the release sample counts.
                VelocityTrackerKt.a(tracker, p1 as PointerInputChange, 0L)
                val modifierNode = pointerScope as SuspendingPointerInputModifierNodeImpl
                // One limit, taken from the node that DelegatableNodeKt.f finds for the modifier
                // node, is used for both axes.
                val maxFlingVelocity = DelegatableNodeKt.f(modifierNode).Q.e()
                val maximumVelocity = VelocityKt.a(maxFlingVelocity, maxFlingVelocity)
                // A limit that is zero, negative or NaN on either axis is passed to
                // InlineClassHelperKt.b, with the offending value in the message.
                if (!(Velocity.b(maximumVelocity) > 0f) || !(Velocity.c(maximumVelocity) > 0f)) {
                    InlineClassHelperKt.b(
                        "maximumVelocity should be a positive value. You specified=" + Velocity.g(maximumVelocity)
                    )
                }
                // Each axis tracker computes its velocity against its own component of the limit.
                val velocity = VelocityKt.a(
                    xTracker.b(Velocity.b(maximumVelocity)),
                    yTracker.b(Velocity.c(maximumVelocity))
                )
                // reset the tracked samples
                ArraysKt.x(xTracker.d, null)
                // The counters and tracker.c are zeroed alongside the arrays, so the next gesture
                // starts from no samples.
                xTracker.e = 0
                ArraysKt.x(yTracker.d, null)
                yTracker.e = 0
                tracker.c = 0L
                // Nothing is sent when the drag node's L is null, although the tracker is still
                // reset.
                val channel = dragNode.L
                if (channel != null) {
                    // NaN components are replaced with 0 so DragStopped never carries NaN.
                    // Example: (NaN, 300) becomes (0, 300).
                    val stopVelocity = VelocityKt.a(
                        if (Velocity.b(velocity).isNaN()) 0f else Velocity.b(velocity),
                        if (Velocity.c(velocity).isNaN()) 0f else Velocity.c(velocity)
                    )
                    channel.a(DragEvent.DragStopped(stopVelocity))
                }

                return Unit;
            }

            12 -> {
                val visibleEntries = this.first as SnapshotStateList<NavBackStackEntry>
                val entry = this.second as NavBackStackEntry
                val navigator = this.third as DialogNavigator

                // The entry is added to the shared visible list as soon as this runs. The returned
                // onDispose object gets the navigator, the entry and that same list.
                visibleEntries.add(entry)

                return `DialogHostKt$DialogHost$1$2$invoke$lambda$2$lambda$1$$inlined$onDispose$1`(navigator, entry, visibleEntries)
            }

            13 -> {
                val service = this.first as NotificationService
                val notification = this.second as RemoteMessage.Notification
                val intent = this.third as Intent
                // p1 is the bitmap to show, so this runs only once an image is available.
                val bitmap = p1 as Bitmap

                val title = notification.a
                val body = notification.b
                // A missing first value falls back to "Notification" and a missing second to an
                // empty string, so showNotification never receives null for either.
                service.showNotification(title ?: "Notification", body ?: "", bitmap, intent)

                return Unit;
            }

            14 -> {
                val dialogState = this.third as MutableState<Boolean>
                val viewModel = this.first as BookmarkViewModel
                val context = this.second as Context

                // The confirm action of the bookmark dialog closes the dialog before
                // DeleteSelected is sent. The toast is shown right after onEvent returns.
                dialogState.value = false
                viewModel.onEvent(BookmarkUiEvent.DeleteSelected)
                Toast.makeText(context, R.string.bookmark_cleared, Toast.LENGTH_SHORT).show()

                return Unit;
            }

            15 -> {
                val onValueChange = this.first as (String) -> Unit
                val valueState = this.third as MutableState<TextFieldValue>
                val textState = this.second as MutableState<String>
                // p1 is the edited value, while the two states keep the whole value and its plain
                // string separately.
                val newValue = p1 as TextFieldValue

                // The full value is always stored, so changes that leave the string the same are
                // still kept.
                valueState.value = newValue
                // unchanged must be computed before textState is overwritten; after the overwrite
                // the two would always compare equal. Example: "abc" to "abc" only updates
                // valueState, while "abc" to "abcd" sets textState and calls onValueChange with
                // "abcd".
                val unchanged = textState.value == newValue.a.i
                val annotatedString = newValue.a
                textState.value = annotatedString.i
                if (!unchanged) {
                    onValueChange(annotatedString.i)
                }

                return Unit;
            }

            16 -> {
                // draws highlights and text of a legacy text field
                val textFieldState = this.first as LegacyTextFieldState
                val value = this.second as TextFieldValue
                val offsetMapping = this.third as OffsetMapping
                val drawScope = p1 as DrawScope

                // Nothing is drawn when textFieldState.d() returns null.
                val layoutResultProxy: TextLayoutResultProxy? = textFieldState.d()
                if (layoutResultProxy != null) {
                    val canvas = drawScope.g0().a()
                    val selectionPreview = ((textFieldState.A as SnapshotMutableStateImpl<*>).value as TextRange).packedValue
                    val deletionPreview = ((textFieldState.B as SnapshotMutableStateImpl<*>).value as TextRange).packedValue
                    val layoutResult = layoutResultProxy.a
                    val paint = textFieldState.y
                    val highlightColor = textFieldState.z
                    // At most one highlight is drawn per frame. The range in A is tried first,
                    // then the range in B, then value.b, and each is used only when TextRange.c is
                    // false for it.
                    if (!TextRange.c(selectionPreview)) {
                        paint.e(highlightColor)
                        TextFieldDelegate.Companion.a(canvas, selectionPreview, offsetMapping, layoutResult, paint)
                    } else if (!TextRange.c(deletionPreview)) {
                        val textColor = layoutResult.a.b.b()
                        // 16L marks an unspecified colour
                        val baseColor = if (textColor == 16L) Color.b else textColor
                        // The deletion highlight is derived from the text colour, scaling its
                        // Color.c component by 0.2.
                        paint.e(Color.b(Color.c(baseColor) * 0.2f, baseColor))
                        TextFieldDelegate.Companion.a(canvas, deletionPreview, offsetMapping, layoutResult, paint)
                    } else if (!TextRange.c(value.b)) {
                        paint.e(highlightColor)
                        TextFieldDelegate.Companion.a(canvas, value.b, offsetMapping, layoutResult, paint)
                    }

                    val size = layoutResult.c
                    val multiParagraph: MultiParagraph = layoutResult.b
                    // The two 32-bit halves of size are checked against multiParagraph.d and
                    // multiParagraph.e, and multiParagraph.c on its own also counts as overflow.
                    val overflows = (size shr 32).toInt() < multiParagraph.d || multiParagraph.c ||
                            (size and 0xffffffffL).toInt() < multiParagraph.e
                    val layoutInput = layoutResult.a
                    // overflow value 3 needs no clipping
                    val needsClipping = overflows && layoutInput.f != 3
                    if (needsClipping) {
                        // The clip runs from offset 0 to the packed size, with each integer half
                        // turned into float bits and repacked in the same high and low order.
                        val clipBounds = RectKt.a(
                            0L,
                            (java.lang.Float.floatToRawIntBits((size shr 32).toInt().toFloat()).toLong() shl 32) or
                                    (0xffffffffL and java.lang.Float.floatToRawIntBits((size and 0xffffffffL).toInt().toFloat()).toLong())
                        )
                        // canvas.m() here is matched by canvas.h() in the finally block, and both
                        // run only when needsClipping is true, so they stay balanced even if
                        // drawing throws.
                        canvas.m()
                        canvas.r(clipBounds)
                    }

                    val spanStyle = layoutInput.b.a
                    val foreground = spanStyle.a
                    val decoration = spanStyle.m ?: TextDecoration.b
                    val shadow = spanStyle.n ?: Shadow.d
                    val drawStyle = spanStyle.p ?: Fill.a
                    try {
                        val brush = foreground.e()
                        val unspecified = TextForegroundStyle.Unspecified.a
                        // Without a brush, paragraphs are drawn one by one with a single colour,
                        // and the calls between them are wrapped in their own m and h pair. When
                        // the foreground is unspecified, Color.b is used.
                        if (brush == null) {
                            val color = if (foreground !== unspecified) foreground.b() else Color.b
                            canvas.m()
                            val paragraphInfos = multiParagraph.h
                            val count = paragraphInfos.size
                            for (index in 0 until count) {
                                val info = paragraphInfos[index] as ParagraphInfo
                                info.a.f(canvas, color, shadow, decoration, drawStyle)
                                canvas.f(0f, info.a.b())
                            }
                            canvas.h()
                        } else {
                            // With a brush, the whole multi-paragraph is drawn in one call, using
                            // the foreground's alpha or 1 when it is unspecified.
                            val alpha = if (foreground !== unspecified) foreground.a() else 1f
                            MultiParagraph.i(multiParagraph, canvas, brush, alpha, shadow, decoration, drawStyle)
                        }
                    } finally {
                        if (needsClipping) {
                            canvas.h()
                        }
                    }
                }

                return Unit;
            }

            17 -> {
                val processor = this.first as EditProcessor
                val onValueChange = this.second as (TextFieldValue) -> Unit
                // The shared ref is read on each call, so a session stored in it later is picked
                // up without rebuilding this callback.
                val sessionRef = this.third as Ref.ObjectRef<*>
                val commands = p1 as List<*>

                val session = sessionRef.element as TextInputSession?
                val newValue = processor.apply(commands)
                // only the active session may push state to the platform input service
                if (session != null && session.a.b.get() == session) {
                    session.b.d(null, newValue)
                }
                // onValueChange always receives the new value, even when there is no session or it
                // is not the active one.
                onValueChange(newValue)

                return Unit;
            }

            else -> {
                // Any opcode outside 0 to 17 lands here: the history dialog is closed,
                // DeleteSelected is sent, and the cleared toast is shown, in that order.
                val dialogState = this.third as MutableState<Boolean>
                val viewModel = this.first as HistoryViewModel
                val context = this.second as Context

                dialogState.value = false
                viewModel.onEvent(HistoryUiEvent.DeleteSelected)
                Toast.makeText(context, R.string.history_cleared, Toast.LENGTH_SHORT).show()

                return Unit;
            }
        }

    }

}
