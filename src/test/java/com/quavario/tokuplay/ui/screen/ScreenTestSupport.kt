package com.quavario.tokuplay.ui.screen

import android.os.Looper
import com.quavario.tokuplay.data.DataTestGraph
import com.quavario.tokuplay.domain.model.Data
import com.quavario.tokuplay.domain.model.Require
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The stand-in's config, stored as Splash stores it, and the catalogue synced into Room. */
fun DataTestGraph.syncCatalogue(): Require = runBlocking {
    val require = (data.fetch { } as Data.Success).require
    requires.save(require)
    contents.load(require.extraCode, require.staticFlag, require.retryCount, require.lookupTargets)
    require
}

/**
 * Runs the main looper (delays included) and lets the IO threads work until [done] holds, for at
 * most 20 s.
 */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "condition not met in 20 s" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}
