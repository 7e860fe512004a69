package app.ui.callbacks;

import androidx.collection.MutableIntObjectMap;
import androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue;
import androidx.compose.foundation.gestures.BringIntoViewSpec;
import androidx.compose.foundation.gestures.ContentInViewNode;
import androidx.compose.foundation.gestures.UpdatableAnimationState;
import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.relocation.BringIntoViewResponderNode;
import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SlotReader;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.State;
import androidx.compose.runtime.changelist.ChangeList;
import androidx.compose.runtime.changelist.ComposerChangeListWriter;
import androidx.compose.runtime.changelist.OperationErrorContext;
import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.runtime.tooling.ComposeStackTraceBuilderKt;
import androidx.compose.runtime.tooling.ComposeStackTraceFrame;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.unit.IntSize;
import androidx.media3.common.Player;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;
import androidx.room.BaseRoomConnectionManager;
import androidx.room.RoomConnectionManager;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.quavario.tokuplay.ui.screen.detail.DetailUiState;
import com.quavario.tokuplay.ui.screen.detail.DetailViewModel;
import com.quavario.tokuplay.ui.screen.main.Route$Player;
import com.quavario.tokuplay.ui.screen.player.PlayerUiState;
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

import okhttp3.Address;
import okhttp3.CertificatePinner;
import okhttp3.Handshake;
import okhttp3.internal.connection.ConnectPlan;

/**
 * Shared Function0 whose body is selected by {@code kind}; the three captured values
 * are interpreted per case.
 */
public final class MultiTaskLambda implements Function0 {
    /**
     * Any value outside 0 to 7 falls to the default, detail-screen branch.
     */
    public final int kind;
    /**
     * The meaning of first, second and third depends on kind, and each branch casts them, so a
     * mismatched pairing throws ClassCastException only when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiTaskLambda(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // i is always 1 and is used only to build the MiscLambdaDispatcher in case 0.
        final int i = 1;
        // Shared by both compare-and-set loops, and holds the value last read from the flow.
        Object value;
        switch (this.kind) {
            // Case 0 expects a PlayerViewModel, then a NavController, then a MutableState that
            // holds a PlayerUiState.
            case 0:
                PlayerViewModel viewModel = (PlayerViewModel) this.first;
                NavController navController = (NavController) this.second;
                State uiState = (MutableState) this.third;
                Player player = viewModel.getPlayer();
                // A null player only skips this call; the state update and the route still go
                // ahead.
                if (player != null) {
                    player.k(false);
                }
                MutableStateFlow mutableStateFlow = viewModel.mutableUiState;
                // Retry until the flow accepts the updated copy.
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, PlayerUiState.copy((PlayerUiState) value, null, null, null, null, 0, false, false, false,
                        false, false, null, null, 0, 0L, 0L, 0.0F, 0, 0, 0L, 0L, 0L, 0L, null, 0, null, 0, 0.0F,
                        0, null, null, null, false, false, false, false, false, false, false, false, false,
                        false, false, false, false, false, false, false, false, false, false, false, false, 0,
                        0, 0, 0, false, -1, 1072693247)));
                // resetPlayback runs only after the compare-and-set has succeeded.
                viewModel.resetPlayback();
                // The route's ids and index come from the captured MutableState, not from the flow
                // just written, and getValue is read once for each field.
                Route$Player route = new Route$Player(false, ((PlayerUiState) uiState.getValue()).seriesId, ((PlayerUiState) uiState.getValue()).episodeId, null, ((PlayerUiState) uiState.getValue()).episodeIndex, null, 41);
                MiscLambdaDispatcher miscLambdaDispatcher = new MiscLambdaDispatcher(i);
                navController.a(route, miscLambdaDispatcher);
                return Unit.INSTANCE;
            // Case 1 expects a RoomConnectionManager, a DriverWrapper, and the string passed to
            // db.a.a to obtain the connection.
            case 1:
                final RoomConnectionManager manager = (RoomConnectionManager) this.first;
                final BaseRoomConnectionManager.DriverWrapper db = (BaseRoomConnectionManager.DriverWrapper) this.second;
                final String sql = (String) this.third;
                // manager.b is true only while BaseRoomConnectionManager.a runs below, so finding
                // it set means that call re-entered this path, and the method throws before any
                // connection is obtained.
                if (manager.b) {
                    throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
                }
                // The connection is obtained before the branch, so both paths handle the same
                // connection and return it.
                final SQLiteConnection connection = db.a.a(sql);
                if (!manager.a) {
                    try {
                        manager.b = true;
                        BaseRoomConnectionManager.a(manager, connection);
                    } finally {
                        manager.b = false;
                    }
                } else {
                    // WRITE_AHEAD_LOGGING gets synchronous NORMAL, and any other journal mode gets
                    // FULL.
                    if (manager.c.g == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING) {
                        SQLite.a(connection, "PRAGMA synchronous = NORMAL");
                    } else {
                        SQLite.a(connection, "PRAGMA synchronous = FULL");
                    }
                    BaseRoomConnectionManager.b(connection);
                    manager.d.d(connection);
                }
                return connection;
            // Case 2 swaps the composer's change list, slot reader G, array o and map v for the
            // initial ones, runs composerImpl.B(null, null), and restores each swapped value in
            // nested finally blocks.
            case 2:
                ComposerImpl composerImpl = (ComposerImpl) this.first;
                ChangeList initChanges = (ChangeList) this.second;
                SlotReader initSlotTable = (SlotReader) this.third;
                ComposerChangeListWriter composerChangeListWriter = composerImpl.M;
                ChangeList changeList = composerChangeListWriter.b;
                try {
                    // From here until the outer finally, writes go to initChanges, and then the
                    // previous list is put back.
                    composerChangeListWriter.b = initChanges;
                    SlotReader slotReader = composerImpl.G;
                    int[] savedArray = composerImpl.o;
                    MutableIntObjectMap mutableIntObjectMap = composerImpl.v;
                    // o and v are nulled for the call and not just replaced; the saved references
                    // come back in the middle finally block.
                    composerImpl.o = null;
                    composerImpl.v = null;
                    try {
                        composerImpl.G = initSlotTable;
                        // Flag e is saved, forced to false for the call, and restored by the
                        // innermost finally.
                        boolean savedFlag = composerChangeListWriter.e;
                        try {
                            composerChangeListWriter.e = false;
                            composerImpl.B(null, null);
                            // Returning inside the innermost try still runs all three finally
                            // blocks, innermost first.
                            return Unit.INSTANCE;
                        } finally {
                            composerChangeListWriter.e = savedFlag;
                        }
                    } finally {
                        composerImpl.G = slotReader;
                        composerImpl.o = savedArray;
                        composerImpl.v = mutableIntObjectMap;
                    }
                } finally {
                    composerChangeListWriter.b = changeList;
                }
            // Case 3 returns the frames read from the slot writer, followed by the frames from the
            // error context.
            case 3:
                Anchor anchor = (Anchor) this.first;
                SlotWriter slotWriter = (SlotWriter) this.second;
                OperationErrorContext operationErrorContext = (OperationErrorContext) this.third;
                // With a non-null anchor, slotWriter.a receives the anchor's index minus t, so
                // index 12 with t at 5 passes 7; a null anchor skips the call.
                if (anchor != null) {
                    slotWriter.a(slotWriter.c(anchor) - slotWriter.t);
                }
                List frames = ComposeStackTraceBuilderKt.a(slotWriter, null, slotWriter.t, null);
                ComposeStackTraceFrame composeStackTraceFrame = (ComposeStackTraceFrame) CollectionsKt.lastOrNull(frames);
                // num is null when frames is empty or when the last frame's a field is null.
                Integer num = composeStackTraceFrame != null ? composeStackTraceFrame.a : null;
                List contextFrames = operationErrorContext.a(num);
                // Only when num exists and the context list is non-empty is its first frame
                // dropped and a new frame built with num put at the head.
                if (num != null && !contextFrames.isEmpty()) {
                    ComposeStackTraceFrame composeStackTraceFrame2 = (ComposeStackTraceFrame) CollectionsKt.first(contextFrames);
                    List remaining = CollectionsKt.j(1, contextFrames);
                    composeStackTraceFrame2.getClass();
                    contextFrames = CollectionsKt.plus(CollectionsKt.listOf(new ComposeStackTraceFrame(null, num)), remaining);
                }
                // When num is null, the context frames are appended exactly as the context
                // returned them.
                return CollectionsKt.plus(frames, contextFrames);
            // Case 4 completes queued bring-into-view requests, starting from the back of the
            // queue.
            case 4:
                ContentInViewNode contentNode = (ContentInViewNode) this.first;
                UpdatableAnimationState animationState = (UpdatableAnimationState) this.second;
                BringIntoViewSpec bringIntoViewSpec = (BringIntoViewSpec) this.third;
                BringIntoViewRequestPriorityQueue bringIntoViewRequestPriorityQueue = contentNode.J;
                // Resume pending requests from the end while their rects are already visible.
                while (bringIntoViewRequestPriorityQueue.a.t != 0) {
                    MutableVector requests = bringIntoViewRequestPriorityQueue.a;
                    int size = requests.t;
                    // The loop condition has already checked t, so this throw only guards the
                    // direct array read below.
                    if (size == 0) {
                        throw new NoSuchElementException("MutableVector is empty.");
                    }
                    // A request whose rect supplier returns null is also treated as met, and it is
                    // resumed.
                    Rect lastRect = (Rect) ((ContentInViewNode.Request) requests.c[size - 1]).a.invoke();
                    if (lastRect != null && !contentNode.N0(lastRect, contentNode.N)) {
                        break;
                    }
                    MutableVector pending = bringIntoViewRequestPriorityQueue.a;
                    // The last request is removed before its continuation resumes with Unit, so
                    // each pass shortens the queue by one.
                    ContentInViewNode.Request request = (ContentInViewNode.Request) pending.k(pending.t - 1);
                    request.b.resumeWith(Result.constructor_impl(Unit.INSTANCE));
                }
                // L is cleared only when M0 returns a non-null rect that passes N0 against size N.
                if (contentNode.L) {
                    Rect focusedRect = contentNode.M0();
                    if (focusedRect != null && contentNode.N0(focusedRect, contentNode.N)) {
                        contentNode.L = false;
                    }
                }
                // e is recomputed from L0 only after the queue loop and the L check have run.
                animationState.e = ContentInViewNode.L0(contentNode, bringIntoViewSpec);
                return Unit.INSTANCE;
            // Cases 5 and 6 pass their three values to certificate-pinner helpers and return the
            // results unchanged.
            case 5:
                return CertificatePinner.a((CertificatePinner) this.first, (List) this.second, (String) this.third);
            case 6:
                return ConnectPlan.a((CertificatePinner) this.first, (Handshake) this.second, (Address) this.third);
            // Case 7 returns null when L0 yields no target rect.
            case 7:
                BringIntoViewResponderNode responderNode = (BringIntoViewResponderNode) this.first;
                Rect translated = null;
                Rect targetRect = BringIntoViewResponderNode.L0(responderNode, (NodeCoordinator) this.second, (Function0) this.third);
                if (targetRect != null) {
                    ContentInViewNode contentInViewNode = responderNode.F;
                    // A packed size equal to 0L means the parents have not been placed yet, and
                    // InlineClassHelperKt.c receives that message.
                    if (IntSize.a(contentInViewNode.N, 0L)) {
                        InlineClassHelperKt.c("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    // Flipping both sign bits negates the packed offset.
                    translated = targetRect.i(contentInViewNode.P0(targetRect, contentInViewNode.N) ^ 0x8000000080000000L);
                }
                return translated;
            // The default case expects a DetailViewModel, a Function0 and a NavHostController, and
            // runs the compare-and-set update, then navigate, then navController2.c, in that
            // order.
            default:
                DetailViewModel detailViewModel = (DetailViewModel) this.first;
                Function0<Unit> navigate = (Function0) this.second;
                NavController navController2 = (NavHostController) this.third;
                MutableStateFlow mutableStateFlow2 = detailViewModel.mutableUiState;
                do {
                    value = mutableStateFlow2.getValue();
                } while (!mutableStateFlow2.compareAndSet(value, DetailUiState.copy((DetailUiState) value, null, false, false, "", null, 0, 0, 0, null, 0L, 0L, false, false, false, false, false, false, null, null, null, null, 0, 33554423)));
                navigate.invoke();
                navController2.c();
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind at 2, so invoke takes the composer branch with these three values.
     */
    public MultiTaskLambda(ComposerImpl composerImpl, ChangeList initChanges, SlotReader initSlotTable, MovableContentStateReference reference) {
        this.kind = 2;
        this.first = composerImpl;
        this.second = initChanges;
        this.third = initSlotTable;
    }
}
