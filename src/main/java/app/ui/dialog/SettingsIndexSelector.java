/*
 * A Kotlin one-argument callback for an option list. Given the chosen index, it runs beforeSelect,
 * then reads options at that index as a Number and stores its int value as the video buffer
 * (variant 0) or video cache (any other variant) setting.
 */
package app.ui.dialog;

import com.quavario.tokuplay.ui.screen.settings.SettingsViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsIndexSelector implements Function1 {
    public final SettingsViewModel settingsViewModel;
    // Selects which setting the chosen option is applied to.
    public final int variant;
    public final Function0 beforeSelect;
    public final List options;

    public SettingsIndexSelector(
            Function0 beforeSelect, SettingsViewModel settingsViewModel, List options, int variant
    ) {
        this.variant = variant;
        this.beforeSelect = beforeSelect;
        this.settingsViewModel = settingsViewModel;
        this.options = options;
    }


    @Override
    public final Object invoke(Object selected) {
        int variant = this.variant;
        // The index must lie within options, or get throws IndexOutOfBoundsException after
        // beforeSelect has already run. Example: options [16, 32, 64] and index 2 with variant 0
        // call setVideoBuffer(64).
        int index = ((Integer) selected).intValue();
        switch (variant) {
            case 0:
                beforeSelect.invoke();
                // intValue truncates wider numbers, so a Long option beyond the int range is
                // stored wrapped.
                settingsViewModel.setVideoBuffer(((Number) options.get(index)).intValue());
                return Unit.INSTANCE;
            default:
                beforeSelect.invoke();
                settingsViewModel.setVideoCache(((Number) options.get(index)).intValue());
                return Unit.INSTANCE;
        }
    }
}
