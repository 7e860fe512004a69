/*
 * Two-argument callback that starts the onPlayDownload coroutine for one content item, but only
 * while the in-progress flag is false. It passes the content, the view model, the integer
 * argument, the nav controller and the download state in a coroutine object to BuildersKt.c on the
 * screen scope.
 */
package com.quavario.tokuplay.ui.screen.detail;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import com.quavario.tokuplay.domain.model.Content;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class DetailPlayDownloadHandler implements Function2 {
    public final MutableState inProgress;
    public final CoroutineScope scope;
    public final Content content;
    public final DetailViewModel viewModel;
    public final NavHostController navController;
    public final MutableState downloadState;

    public DetailPlayDownloadHandler(MutableState mutableState, CoroutineScope coroutineScope, Content content, DetailViewModel detailViewModel, NavHostController navHostController, MutableState mutableState2) {
        this.inProgress = mutableState;
        this.scope = coroutineScope;
        this.content = content;
        this.viewModel = detailViewModel;
        this.navController = navHostController;
        this.downloadState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        int intValue = ((Integer) obj2).intValue();
        MutableState mutableState = this.inProgress;
        // Launch only if no request is already in progress.
        if (!((Boolean) mutableState.getValue()).booleanValue()) {
            Boolean bool = Boolean.TRUE;
            // The flag is set before the coroutine object is handed off, and this handler never
            // clears it. Two taps in a row therefore see false and then true, so the second
            // returns Unit without a second request.
            mutableState.setValue(bool);
            BuildersKt.c(this.scope, null, new DetailKt$Detail$onPlayDownload$1$1$1(this.content, this.viewModel, intValue, this.navController, this.downloadState, null), 3);
        }
        return Unit.INSTANCE;
    }
}
