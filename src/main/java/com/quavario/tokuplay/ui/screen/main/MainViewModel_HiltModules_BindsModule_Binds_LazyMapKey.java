package com.quavario.tokuplay.ui.screen.main;

/**
 * Only a public int KEY equal to zero is declared here.
 */
public abstract class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int KEY = 0;
}
