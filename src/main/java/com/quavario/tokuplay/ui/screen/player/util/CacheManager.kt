/*
 * Pairs an Android context with a Media3 SimpleCache reference that starts out null.
 */
package com.quavario.tokuplay.ui.screen.player.util

import android.content.Context
import androidx.media3.datasource.cache.SimpleCache

class CacheManager(val context: Context) {

    var cache: SimpleCache? = null
}
