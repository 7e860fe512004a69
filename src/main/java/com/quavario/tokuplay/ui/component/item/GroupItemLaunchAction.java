/*
 * No-argument callback that starts a coroutine for one group shown in the UI. The kind fixed at
 * construction picks which of two coroutine bodies to launch, and each is given the stored context
 * and group and runs in the caller's scope.
 */
package com.quavario.tokuplay.ui.component.item;

import android.content.Context;

import com.quavario.tokuplay.domain.model.Group;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class GroupItemLaunchAction implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final Context context;
    public final Group group;

    public GroupItemLaunchAction(CoroutineScope coroutineScope, Context context, Group group, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.context = context;
        this.group = group;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Launched with an empty extra context and default start, so it is scheduled at
                // once and invoke returns Unit without waiting for it.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GroupItemKtKt$GroupItem$1$10$1$1(this.context, this.group, null));
                return Unit.INSTANCE;
            default:
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GroupItemKtKt$GroupItem$1$12$1$1(this.context, this.group, null));
                return Unit.INSTANCE;
        }
    }
}
