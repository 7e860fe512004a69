/*
 * Abstract holder of one compile-time constant, KEY, equal to 0.
 */
package com.quavario.tokuplay.ui.screen.update;

public abstract class UpdateViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static final int KEY = 0;
}
