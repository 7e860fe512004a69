/*
 * Outlined and Filled namespace the icon extension properties as receivers.
 */
package com.quavario.tokuplay.ui.theme.icons

object IIcons {
    object Outlined
    object Filled
}
