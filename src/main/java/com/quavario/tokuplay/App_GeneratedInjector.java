/*
 * Empty marker interface that the generated application component is cast to.
 */
package com.quavario.tokuplay;

public interface App_GeneratedInjector {
}
