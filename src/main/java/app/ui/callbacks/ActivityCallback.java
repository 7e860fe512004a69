/*
 * Integer callback that acts on the player view model according to mode. Mode 0 ignores the value
 * and calls viewModel.y(true). Any other mode treats the value as a position in viewModel.s.i and
 * passes the integer key of that entry to viewModel.r. Both paths then call UtilsKt.f(activity,
 * false) when an activity was given, and return Unit.
 */
package app.ui.callbacks;

import android.app.Activity;

import com.quavario.tokuplay.ui.screen.player.PlayerViewModel;
import com.quavario.tokuplay.ui.util.UtilsKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ActivityCallback implements Function1 {
    public final int mode;
    public final PlayerViewModel viewModel;
    public final Activity activity;

    public ActivityCallback(PlayerViewModel playerViewModel, Activity activity, int mode) {
        this.mode = mode;
        viewModel = playerViewModel;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p0) {
        Integer p = (Integer) p0;
        switch (mode) {
            case 0: {
                // The value is only unboxed and not used, but a null argument still throws a
                // NullPointerException here.
                p.intValue();
                viewModel.y(true);
                if (activity != null) UtilsKt.f(activity, false);
                return Unit.INSTANCE;
            }
            default: {
                int index = p.intValue();
                PlayerViewModel playerViewModel = viewModel;
                // For example, index 2 takes the third entry in iteration order, and an index past
                // the end makes elementAt throw IndexOutOfBoundsException.
                playerViewModel.r(((Number) ((Map.Entry) CollectionsKt.elementAt(
                        playerViewModel.s.i, index)).getKey()).intValue());
                if (activity != null) UtilsKt.f(activity, false);
                return Unit.INSTANCE;
            }
        }
    }
}
