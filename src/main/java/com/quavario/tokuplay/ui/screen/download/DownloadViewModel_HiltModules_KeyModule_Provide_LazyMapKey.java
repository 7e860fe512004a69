/*
 * An abstract class whose only member is the public constant key, equal to 0.
 */
package com.quavario.tokuplay.ui.screen.download;

public abstract class DownloadViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Compile-time constant, so readers inline 0 and need recompiling if it changes.
   */
  public static final int key = 0;
}
