/*
 * Holds only one static int constant, key, set to 0.
 */
package com.quavario.tokuplay.ui.screen.browse;

public abstract class BrowseViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int key = 0;
}
