/*
 * Makes the application Coil's image loader factory. The loader it builds takes its memory cache
 * from CacheFactory kind 0 and its disk cache from kind 1, each cast to the type Coil expects.
 */
package com.quavario.tokuplay

import app.cache.CacheFactory
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import dagger.hilt.android.HiltAndroidApp

/**
 * The application: the Hilt singleton component (Hilt_App) and the image loader's caches.
 */
@HiltAndroidApp
class App : Hilt_App(), ImageLoaderFactory {
    override fun newImageLoader(): ImageLoader =
        ImageLoader.Builder(this)
            .memoryCache { CacheFactory(this, 0)() as MemoryCache }
            .diskCache { CacheFactory(this, 1)() as DiskCache }
            .build()
}
