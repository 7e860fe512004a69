/*
 * Empty interface; the main activity's component is cast to it during injection.
 */
package com.quavario.tokuplay.ui.screen.main;

public interface MainActivity_GeneratedInjector {
}
