package com.quavario.tokuplay.ui.screen.settings;

/**
 * KEY is a compile-time constant, so every use inlines 0.
 */
public abstract class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int KEY = 0;
}
