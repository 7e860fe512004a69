package com.quavario.tokuplay.ui.screen.splash;

/**
 * KEY is a compile-time constant; code reading it inlines 0.
 */
public abstract class SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static final int KEY = 0;
}
