/*
 * Abstract holder of one compile-time constant, KEY, equal to 0.
 */
package com.quavario.tokuplay.ui.screen.report;

public abstract class ReportViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static final int KEY = 0;
}
