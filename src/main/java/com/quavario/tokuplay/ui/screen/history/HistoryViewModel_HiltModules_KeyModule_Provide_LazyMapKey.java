/*
 * Holds only a public constant KEY of zero on an abstract class.
 */
package com.quavario.tokuplay.ui.screen.history;

public abstract class HistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static final int KEY = 0;
}
