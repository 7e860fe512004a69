/*
 * Builds a Coil image cache from the App's Context each time it is invoked: a memory cache capped
 * at a quarter of the budget Coil works out, or a disk cache in cacheDir/image_cache.
 */
package app.cache

import android.content.Context
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.quavario.tokuplay.App
import okio.Path.Companion.toOkioPath

// Kind 0 builds the image memory cache, any other kind the image disk cache.
class CacheFactory(val app: App, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val context: Context = app
        return when (kind) {
            0 -> {
                val builder = MemoryCache.Builder(context)
                builder.maxSizePercent(0.25)
                builder.build()
            }
            else -> {
                val builder = DiskCache.Builder()
                builder.directory(context.cacheDir.resolve("image_cache").toOkioPath())
                // With the percent at zero, the byte count set next is the only size bound.
                builder.maxSizePercent(0.0)
                // 256 MiB
                builder.maxSizeBytes(268435456L)
                builder.build()
            }
        }
    }
}
