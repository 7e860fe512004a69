/*
 * Abstract holder of one compile-time constant, KEY, equal to 0.
 */
package com.quavario.tokuplay.ui.screen.search;

public abstract class SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int KEY = 0;
}
