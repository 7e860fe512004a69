/*
 * Runs many small callbacks through one Function1, with caseIndex choosing the branch, firstArg
 * and secondArg holding the values each callback captured, and p1 holding the value supplied when
 * it runs. Each branch casts these to the exact types it expects, so a dispatcher built with a
 * mismatched index and arguments fails with a ClassCastException on its first call. Branches cover
 * cached drawing, lazy-list content, picture-in-picture and lifecycle registration, Room writes
 * and a history lookup by id, transition bookkeeping, navigation options and drag deltas. Cases 2,
 * 18, 20, 21 and 25 add a listener, observer or animation state and return an object built from
 * the owner and what they added, while most other branches return Unit.
 */
package app.ui.callbacks

import androidx.activity.ComponentActivity
import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.`InfiniteTransitionKt$animateValue$lambda$6$lambda$5$$inlined$onDispose$1`
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.`TransitionKt$createChildTransitionInternal$lambda$22$lambda$21$$inlined$onDispose$1`
import androidx.compose.animation.core.`TransitionKt$createDeferredAnimation$lambda$17$lambda$16$$inlined$onDispose$1`
import androidx.compose.animation.core.`TransitionKt$createTransitionAnimation$lambda$31$lambda$30$$inlined$onDispose$1`
import androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableNode
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.SetComposingRegionCommand
import androidx.compose.ui.text.input.SetComposingTextCommand
import androidx.compose.ui.text.input.SetSelectionCommand
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.AnimBuilder
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import app.ui.support.LifecycleDispatcher
import navigation.NavOptionsLambda
import com.quavario.tokuplay.data.local.dao.BookmarkDao_Impl
import com.quavario.tokuplay.data.local.dao.ContentDao_Impl
import com.quavario.tokuplay.data.local.dao.HistoryDao_Impl
import com.quavario.tokuplay.data.local.entity.BookmarkEntity
import com.quavario.tokuplay.data.local.entity.ContentEntity
import com.quavario.tokuplay.data.local.entity.HistoryEntity
import com.quavario.tokuplay.ui.screen.player.PipModeDisposable
import com.quavario.tokuplay.ui.screen.player.PlayerUiState
import com.quavario.tokuplay.ui.screen.player.PlayerViewModel
import com.quavario.tokuplay.ui.screen.report.ReportViewModel
import com.quavario.tokuplay.ui.screen.settings.SettingsViewModel
import com.quavario.tokuplay.ui.screen.splash.SplashUiState
import com.quavario.tokuplay.ui.util.LifecycleObserverDisposable
import java.time.LocalDateTime
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`

/**
 * Any caseIndex outside 0 to 28 falls through to the drag branch, so the captured pair must match
 * the branch its index selects or the casts there will fail.
 */
class ComposeLambdaDispatcher(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Function1<Any?, Any?> {
    /**
     * p1 is nullable because branch 8 receives a possibly null throwable and branch 7 passes it on
     * untyped; cases 2, 18 to 21, 24 and 25 ignore it entirely.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val brush = firstArg as State<*>
                val brush2 = secondArg as State<*>
                // The width is read from the upper 32 bits of the packed size value, taken as
                // float bits; a cached width of 200f becomes 140f after the scaling below.
                val scope = p1 as CacheDrawScope
                // 70% of the cached size's width
                val width = Float.intBitsToFloat((scope.c_2.g() shr 32).toInt()) * 0.7f
                // The scaled width and both states are captured in the draw lambda handed to the
                // cache scope, and whatever the scope returns is returned unchanged.
                return scope.a(BehindDrawAnimLambda(width, brush, brush2, 0))
            }
            1 -> {
                val playerUiState = firstArg as PlayerUiState
                val viewModel = secondArg as PlayerViewModel
                val lazyListScope = p1 as LazyListScope
                // The player state and view model reach the list items only through this captured
                // content lambda, which is wrapped as a composable lambda and added to the list
                // scope.
                val content = NavigationActionLambda(0, playerUiState, viewModel)
                androidx.compose.foundation.lazy.c.a(lazyListScope, ComposableLambdaImpl(1730858560, content, true))
                return Unit
            }
            2 -> {
                val activity = firstArg as ComponentActivity
                val isInPictureInPictureMode = secondArg as MutableState<Boolean>
                // The consumer writes each picture-in-picture change into the MutableState, so
                // composition reading that state follows the activity's mode.
                val listener = DispatchingConsumer(isInPictureInPictureMode, 0)
                activity.addOnPictureInPictureModeChangedListener(listener)
                // The disposable receives the same activity and listener instance that was
                // registered, so the same object can be passed back when the registration is
                // undone.
                return PipModeDisposable(activity, listener)
            }
            // Across repeated calls this builds the span covering every match: min keeps the first
            // match's start, max is overwritten with each match's end-exclusive index. For matches
            // at 2..4 and then 9..10, min ends at 2 and max at 11.
            3 -> {
                val min = firstArg as Ref.IntRef
                val max = secondArg as Ref.IntRef
                val matchResult = p1 as MatchResult
                // -1 marks min as unset, so the caller must initialise it to -1; any other start
                // value is never replaced.
                if (min.element == -1)
                    min.element = matchResult.range.first
                max.element = matchResult.range.last + 1
                return ""
            }
            4 -> {
                val reportViewModel = firstArg as ReportViewModel
                val showSuccess = secondArg as MutableState<Boolean>
                val summary = p1 as String
                // The success flag is cleared before the new summary is passed on, so every edit
                // of the summary resets it.
                showSuccess.value = false
                reportViewModel.updateSummary(summary)
                return Unit
            }
            5 -> {
                val hideMenu = firstArg as Function0<Unit>
                val viewModel = secondArg as SettingsViewModel
                val newQuality = p1 as Int
                // The menu is hidden before the quality is applied, keeping the same order as the
                // speed branch below.
                hideMenu()
                viewModel.setVideoQuality(newQuality)
                return Unit
            }
            6 -> {
                val hideMenu = firstArg as Function0<Unit>
                // Despite its name, this captured value is a plain Function1 that receives the
                // chosen speed, not a view model.
                val viewModel = secondArg as Function1<Int, Unit>
                val newSpeed = p1 as Int
                hideMenu()
                viewModel(newSpeed)
                return Unit
            }
            7 -> {
                val composition = firstArg as ControlledComposition
                // activeItems may be null, in which case only the composition call runs.
                val activeItems = secondArg as MutableScatterSet<Any?>?

                (composition as CompositionImpl).B(p1)
                activeItems?.d(p1)
                return Unit
            }
            8 -> {
                val recomposer = firstArg as Recomposer
                val runnerJobCause = secondArg as Throwable?
                val throwable = p1 as Throwable?
                synchronized(recomposer.b) {
                    // keep the runner's cause and attach any non-cancellation failure to it
                    var closeCause: Throwable? = null
                    // Example: a runner cause X with an IOException gives X with the IOException
                    // suppressed, a CancellationException leaves X unchanged, and with no runner
                    // cause the stored cause is null even when a throwable arrived.
                    if (runnerJobCause != null) {
                        if (throwable != null && throwable !is CancellationException) {
                            runnerJobCause.addSuppressed(throwable)
                        }
                        closeCause = runnerJobCause
                    }
                    recomposer.d = closeCause
                    recomposer.t.value = Recomposer.State.ShutDown
                }
                return Unit
            }
            9 -> {
                val currentState = firstArg as EditCommand
                val command = p1 as EditCommand
                // Formats one line of an edit-command listing: the command identical (===) to
                // currentState gets a " > " marker and all others get three spaces, so the lines
                // stay aligned.
                return "${if (currentState === command) " > " else "   "}${
                    when (command) {
                        is CommitTextCommand -> "CommitTextCommand(text.length=${command.a_3.i.length}, newCursorPosition=${command.b})"
                        is SetComposingTextCommand -> "SetComposingTextCommand(text.length=${command.a_3.i.length}, newCursorPosition=${command.b})"
                        is SetComposingRegionCommand -> command.toString()
                        is DeleteSurroundingTextCommand -> command.toString()
                        is DeleteSurroundingTextInCodePointsCommand -> command.toString()
                        is SetSelectionCommand -> command.toString()
                        is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                        is DeleteAllCommand -> "DeleteAllCommand()"
                        else -> "Unknown EditCommand: ${command::class.simpleName ?: "{anonymous EditCommand}"}"
                    }
                }"
            }
            10 -> {
                // Cases 10 to 13, 15 and 16 share this shape: the DAO's entity adapter writes the
                // captured entities on the connection supplied at call time, with arrays going to
                // e and collections, which may contain nulls, going to c.
                val bookmarkDao = firstArg as BookmarkDao_Impl
                val entities = secondArg as Array<BookmarkEntity>
                val connection = p1 as SQLiteConnection
                bookmarkDao.entityAdapter.e(connection, entities)
                return Unit
            }
            11 -> {
                val bookmarkDao = firstArg as BookmarkDao_Impl
                val entities = secondArg as Collection<BookmarkEntity?>
                val connection = p1 as SQLiteConnection
                bookmarkDao.entityAdapter.c(connection, entities)
                return Unit
            }
            12 -> {
                val contentDao = firstArg as ContentDao_Impl
                val entities = secondArg as Array<ContentEntity>
                val connection = p1 as SQLiteConnection
                contentDao.entityAdapter.e(connection, entities)
                return Unit
            }
            13 -> {
                val contentDao = firstArg as ContentDao_Impl
                val entities = secondArg as Collection<ContentEntity?>
                val connection = p1 as SQLiteConnection
                contentDao.entityAdapter.c(connection, entities)
                return Unit
            }
            14 -> {
                val id = firstArg as String
                val historyDao = secondArg as HistoryDao_Impl
                val connection = p1 as SQLiteConnection
                val _sql = "SELECT * FROM history WHERE id = ?"
                // Returns the first matching history row for the captured id, or null when no row
                // matches.
                val _stmt = connection.r0(_sql)
                try {
                    var _argIndex = 1
                    // SQLite parameter indexes are 1-based, so the id binds to the query's only
                    // placeholder at index 1.
                    _stmt.s(_argIndex, id)
                    // Column indexes are looked up by name once before stepping, so the mapping
                    // below does not depend on the order of the table's columns.
                    val _columnIndexOfId = SQLiteStatementUtil.c(_stmt, "id")
                    val _columnIndexOfContentId = SQLiteStatementUtil.c(_stmt, "contentId")
                    val _columnIndexOfTitle = SQLiteStatementUtil.c(_stmt, "title")
                    val _columnIndexOfDate = SQLiteStatementUtil.c(_stmt, "date")
                    val _columnIndexOfPosition = SQLiteStatementUtil.c(_stmt, "position")
                    val _columnIndexOfDuration = SQLiteStatementUtil.c(_stmt, "duration")
                    val _result: HistoryEntity?
                    if (_stmt.o0()) {
                        val _tmpId: String
                        _tmpId = _stmt.f0(_columnIndexOfId)
                        val _tmpContentId: String
                        _tmpContentId = _stmt.f0(_columnIndexOfContentId)
                        val _tmpTitle: String
                        _tmpTitle = _stmt.f0(_columnIndexOfTitle)
                        val _tmpDate: LocalDateTime?
                        val _tmp: Long?
                        if (_stmt.isNull(_columnIndexOfDate)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_columnIndexOfDate)
                        }
                        // The stored timestamp, or null when the column is SQL NULL, goes through
                        // the DAO's converter.
                        _tmpDate = historyDao.dateConverter.fromTimestamp(_tmp)
                        // Because the entity's date is non-null, a NULL column or a value the
                        // converter maps to null throws IllegalStateException instead of producing
                        // an entity.
                        if (_tmpDate == null) {
                            error("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.")
                        }
                        val _tmpPosition: Long
                        _tmpPosition = _stmt.getLong(_columnIndexOfPosition)
                        val _tmpDuration: Long
                        _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                        _result = HistoryEntity(
                            id = _tmpId,
                            contentId = _tmpContentId,
                            title = _tmpTitle,
                            date = _tmpDate,
                            position = _tmpPosition,
                            duration = _tmpDuration
                        )
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    // The statement is closed on every path, including the error thrown for a
                    // missing date.
                    _stmt.close()
                }
            }
            15 -> {
                val historyDao = firstArg as HistoryDao_Impl
                val entities = secondArg as Collection<HistoryEntity?>
                val connection = p1 as SQLiteConnection
                historyDao.entityAdapter.c(connection, entities)
                return Unit
            }
            16 -> {
                val historyDao = firstArg as HistoryDao_Impl
                val entities = secondArg as Array<HistoryEntity>
                val connection = p1 as SQLiteConnection
                historyDao.entityAdapter.e(connection, entities)
                return Unit
            }
            17 -> {

                val progressAnimation = firstArg as Animatable<*, *>
                val splashUiState = secondArg as MutableState<SplashUiState>
                val scope = p1 as GraphicsLayerScope
                // While the splash is not animating, nothing is written, so the layer keeps
                // whatever values it already had.
                if (splashUiState.value.isAnimating) {
                    val progress = (progressAnimation.d() as Number).toFloat()
                    val layer = scope as ReusableGraphicsLayerScope
                    layer.f(progress)
                    layer.h((progressAnimation.d() as Number).toFloat())
                }
                return Unit
            }
            18 -> {
                val infiniteTransition: InfiniteTransition = firstArg as InfiniteTransition
                val transitionAnimationState = secondArg as InfiniteTransition.TransitionAnimationState<*, *>

                // The animation state is added and the transition's flag set before the disposable
                // is built from the same pair.
                infiniteTransition.a.b(transitionAnimationState)
                infiniteTransition.b.value = true
                return `InfiniteTransitionKt$animateValue$lambda$6$lambda$5$$inlined$onDispose$1`(
                    infiniteTransition,
                    transitionAnimationState
                )
            }
            19 -> {
                val transition = firstArg as Transition<*>
                val deferredAnimation = secondArg as Transition<*>.DeferredAnimation<*, *>
                // Unlike cases 20 and 21, nothing is added to the transition before the disposable
                // is created.
                return `TransitionKt$createDeferredAnimation$lambda$17$lambda$16$$inlined$onDispose$1`(
                    transition,
                    deferredAnimation
                )
            }
            20 -> {
                val transition = firstArg as Transition<*>
                val states = secondArg as Transition<*>
                // The child transition is added to the parent's j list, and the returned
                // disposable holds the same parent and child.
                transition.j.add(states)
                return `TransitionKt$createChildTransitionInternal$lambda$22$lambda$21$$inlined$onDispose$1`(
                    transition,
                    states
                )
            }
            21 -> {
                val transition = firstArg as Transition<*>
                val animation = secondArg as Transition<*>.TransitionAnimationState<*, *>
                // The animation state is added to the transition's i list, and the returned
                // disposable holds the same pair.
                transition.i.add(animation)
                return `TransitionKt$createTransitionAnimation$lambda$31$lambda$30$$inlined$onDispose$1`(
                    transition,
                    animation
                )
            }
            22 -> {
                // Cases 22 and 23 both call scope.a() and then fill a path with the captured
                // brush; case 22 uses a captured AndroidPath, and case 23 uses the path held by a
                // generic outline.
                val path = firstArg as AndroidPath
                val brush = secondArg as Brush
                val scope = p1 as LayoutNodeDrawScope
                scope.a()
                scope.drawPath(path, brush)
                return Unit
            }
            23 -> {
                val outline = firstArg as Outline.Generic
                val brush = secondArg as Brush
                val scope = p1 as LayoutNodeDrawScope
                scope.a()
                scope.drawPath(outline.a, brush)
                return Unit
            }
            24 -> {
                val interactionSource = firstArg as MutableInteractionSource
                val interaction = secondArg as Interaction
                interactionSource.b(interaction)
                return Unit
            }

            25 -> {
                // The owner is read from the state at the moment this runs, so a later change to
                // that state is not followed by this registration.
                val lifecycleOwner = firstArg as MutableState<LifecycleOwner>
                val onEventState = secondArg as MutableState<*>
                val lifecycle = lifecycleOwner.value.lifecycle
                val observer = LifecycleDispatcher(onEventState, 0)
                lifecycle.a(observer)
                // The disposable holds the same lifecycle and observer that were registered here.
                return LifecycleObserverDisposable(
                    lifecycle = lifecycle,
                    observer = observer
                )
            }
            26 -> return `SequencesKt___SequencesKt$minus$1`.a(firstArg as Ref.BooleanRef, secondArg, p1)
            27 -> {
                val destination = firstArg as NavDestination
                val controllerImpl = (secondArg as NavController).b
                val builder = p1 as NavOptionsBuilder
                // enter/exit animations
                val animLambda = NavOptionsLambda(26)
                // Both animation values start at -1 before the options lambda fills them in, and
                // whatever the lambda leaves is copied into the navigation options.
                val animBuilder = AnimBuilder()
                animBuilder.a = -1
                animBuilder.b = -1
                animLambda.invoke(animBuilder)
                val optionsBuilder = builder.a
                optionsBuilder.h = animBuilder.a
                optionsBuilder.i = animBuilder.b
                if (destination is NavGraph) {
                    // pop up to the graph's start unless the current destination's parent is in the hierarchy
                    val iterator = NavDestination.Companion.b(destination).iterator()
                    while (true) {
                        if (!iterator.hasNext()) {
                            val graph = controllerImpl.i()
                            // The start id is taken from the last element of the sequence
                            // generated from the controller's graph.
                            val startId = generateSequence<NavDestination>(graph, l3.d_2(0)).last().i.d
                            val popUpToLambda = NavOptionsLambda(27)
                            builder.d = startId
                            // This is cleared before the popUpTo lambda runs and then overwritten
                            // with the builder's result, so the final value comes from the lambda.
                            builder.e = false
                            val popUpToBuilder = PopUpToBuilder()
                            popUpToLambda.invoke(popUpToBuilder)
                            builder.e = popUpToBuilder.a
                            builder.f = popUpToBuilder.b
                            break
                        }
                        if (iterator.next() == controllerImpl.h()?.t) break
                    }
                }
                return Unit
            }
            28 -> {
                val queue = firstArg as BringIntoViewRequestPriorityQueue
                val request = secondArg as ContentInViewNode.Request
                queue.a.j(request)
                return Unit
            }

            else -> {
                // Receives every caseIndex not matched above and forwards one drag delta along the
                // node's orientation.
                val defScope = firstArg as DragScope
                val node = secondArg as DraggableNode
                val successEvent = p1 as DragEvent.DragDelta
                // The event's delta is combined through Offset.j with a factor of -1 when node.V
                // is true and 1 otherwise.
                val delta = Offset.j(if (node.V) -1f else 1f, successEvent.a)
                // In the packed offset, the low 32 bits hold y and the high 32 bits hold x; for a
                // delta of (3, -5) and a factor of 1, a vertical node forwards -5 and a horizontal
                // node forwards 3.
                val orientation = node.R
                // component of the delta along the drag orientation
                defScope.a(
                    Float.intBitsToFloat(
                        (if (orientation == Orientation.Vertical) delta and 0xffffffffL else delta shr 32).toInt()
                    )
                )
                return Unit
            }
        }
    }

}
