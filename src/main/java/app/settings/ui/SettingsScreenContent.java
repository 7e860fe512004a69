/*
 * A Compose recomposition callback that redraws the settings screen: when the runtime invokes it
 * with a Composer and a changed-flags Integer, it calls the Settings composable again with the
 * navigation controller, enabled flag and both view models captured at construction. Construction
 * only records these values; all work happens in invoke().
 */
package app.settings.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import com.quavario.tokuplay.ui.screen.main.MainViewModel;
import com.quavario.tokuplay.ui.screen.settings.SettingsKtKt;
import com.quavario.tokuplay.ui.screen.settings.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenContent implements Function2 {
    public final NavController navController;
    public final boolean enabled;
    public final MainViewModel mainViewModel;
    // Selects which branch invoke() takes.
    public final int variant;
    public final SettingsViewModel settingsViewModel;

    public SettingsScreenContent(NavController navController, boolean enabled, MainViewModel mainViewModel, SettingsViewModel settingsViewModel, int changed, int variant) {
        this.variant = variant;
        this.navController = navController;
        this.enabled = enabled;
        this.mainViewModel = mainViewModel;
        this.settingsViewModel = settingsViewModel;
    }


    @Override
    public final Object invoke(Object composerObject, Object changed) {
        // Both branches make the same call, so the variant value does not change what is drawn.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                // The incoming changed value is only type-checked; new flags are built from 1, the
                // lowest bit, which Compose uses to force the composable to run instead of being
                // skipped.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                SettingsKtKt.Settings(navController, enabled, mainViewModel, settingsViewModel, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                SettingsKtKt.Settings(navController, enabled, mainViewModel, settingsViewModel, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
