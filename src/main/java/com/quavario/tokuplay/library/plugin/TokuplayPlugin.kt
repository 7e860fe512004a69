/*
 * Marker annotation for classes, kept at runtime so reflection can read it.
 */
package com.quavario.tokuplay.library.plugin

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class TokuplayPlugin
