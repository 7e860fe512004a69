/*
 * Handles a Boolean permission result in a fixed order: it stores the result in a Compose state,
 * shows a short toast with the enabled or disabled notification message, then launches
 * onPermissionShown in the view model's scope. A granted result and a denied result both take
 * every step.
 */
package com.quavario.tokuplay.ui.screen.home;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import com.quavario.tokuplay.R;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HomePermissionResultHandler implements Function1 {
    public final Context context;
    public final MutableState permissionGranted;
    public final HomeViewModel viewModel;

    public HomePermissionResultHandler(MutableState mutableState, Context context, HomeViewModel homeViewModel) {
        this.permissionGranted = mutableState;
        this.context = context;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean: another type fails the cast and null fails the unboxing,
        // both before any state changes.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        this.permissionGranted.setValue(Boolean.valueOf(booleanValue));
        Context context = this.context;
        int i = booleanValue ? R.string.message_notification_enabled : R.string.message_notification_disabled;
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, i, 0).show();
        // Runs for both outcomes, so the view model hears that the prompt was shown even when
        // permission was refused.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeViewModel$onPermissionShown$1(this.viewModel, null));
        return Unit.INSTANCE;
    }
}
