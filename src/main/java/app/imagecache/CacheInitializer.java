/*
 * Supplies one of two image caches on demand as a Kotlin Function0, chosen by the mode fixed at
 * construction. Mode 0 goes through a new MemoryCache.Builder on the builder's Context each time;
 * every other mode returns one disk cache shared by the whole process, kept in a static field of
 * SingletonDiskCache and created under the app cache directory on first use.
 */
package app.imagecache;

import android.content.Context;
import android.graphics.Bitmap;

import coil.ImageLoader;
import coil.disk.DiskCache;
import coil.disk.RealDiskCache;
import coil.memory.MemoryCache;
import coil.util.SingletonDiskCache;
import coil.util._Utils;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;

import okio.Path;

public final class CacheInitializer implements Function0 {
    public final int mode;
    public final ImageLoader.Builder imageLoaderBuilder;

    public CacheInitializer(ImageLoader.Builder builder, int i) {
        this.mode = i;
        this.imageLoaderBuilder = builder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                return new MemoryCache.Builder(this.imageLoaderBuilder.a).a();
            }
            default: {
                ImageLoader.Builder builder = this.imageLoaderBuilder;
                SingletonDiskCache singletonDiskCache = SingletonDiskCache.a;
                Context context = builder.a;
                RealDiskCache realDiskCache;
                // The null check and the store into SingletonDiskCache.b both happen under this
                // lock, so when threads race only the first creates a disk cache and the others
                // receive the stored one.
                synchronized (singletonDiskCache) {
                    realDiskCache = SingletonDiskCache.b;
                    if (realDiskCache == null) {
                        DiskCache.Builder builder2 = new DiskCache.Builder();
                        Bitmap.Config[] configArr = _Utils.a;
                        File cacheDir = context.getCacheDir();
                        // getCacheDir can return null; failing here with IllegalStateException
                        // keeps a null directory from reaching the disk cache builder.
                        if (cacheDir == null) {
                            throw new IllegalStateException("cacheDir == null");
                        }
                        cacheDir.mkdirs();
                        File f = FilesKt.f(cacheDir);
                        String str = Path.i;
                        builder2.a = Path.Companion.b(f);
                        realDiskCache = builder2.a();
                        SingletonDiskCache.b = realDiskCache;
                    }
                }
                return realDiskCache;
            }
        }
    }
}
