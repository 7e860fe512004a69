package app.splash;

import androidx.core.splashscreen.SplashScreen;

/**
 * Returns false from shouldKeepOnScreen on every call, so the splash screen is never held on
 * screen by this condition.
 */
public final class NeverKeepOnScreen implements SplashScreen.KeepOnScreenCondition {
    @Override // androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition
    public final boolean shouldKeepOnScreen() {
        return false;
    }
}
