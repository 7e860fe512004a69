/*
 * Exercises the Room-backed bookmark and history repositories and the DataStore settings on a
 * fresh graph. Bookmarks are removed singly and as a list, histories are replaced by id and then
 * removed, and settings are checked for their defaults and then for saved values. Because the
 * graph clears the stores, no earlier test's values leak in.
 */
package com.quavario.tokuplay.data

import com.quavario.tokuplay.domain.model.History
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class LocalStoreTest {
    private val graph = DataTestGraph()

    @After
    fun tearDown() = graph.close()

    @Test
    fun bookmarksAreAddedCheckedAndRemoved() = runBlocking {
        val bookmarks = graph.bookmarks
        listOf("1001", "1002", "1003").forEach { bookmarks.add(it) }
        // The other two remain after this check, so the later list removal has something to
        // remove.
        assertTrue(bookmarks.isExist("1002"))

        bookmarks.remove("1002")
        assertFalse(bookmarks.isExist("1002"))
        bookmarks.remove(listOf("1001", "1003"))
        assertFalse(bookmarks.isExist("1001") || bookmarks.isExist("1003"))
    }

    @Test
    fun historyIsSavedReadAndDeleted() = runBlocking {
        val histories = graph.histories
        val date = LocalDateTime.of(2024, 5, 1, 10, 0)
        val first = History("1001-0", "1001", "Episode 1", date, 60_000, 240_000)
        histories.add(first)
        histories.add(History("1002-0", "1002", "Movie", date, 1_000, 2_000))
        // Same id as first, so the entry is replaced rather than added. load then finds two
        // entries, and the progress reads 50.
        histories.add(first.copy(position = 120_000, progress = 50f))

        assertEquals(50f, histories.get("1001-0")!!.progress)
        assertEquals(2, histories.load().size)
        // The list holds the old copy, at position 60_000, yet the stored entry still goes.
        // Removal therefore does not depend on every field matching.
        histories.remove(listOf(first))
        assertNull(histories.get("1001-0"))
        assertEquals(listOf("1002-0"), histories.load().map { it.id })
    }

    @Test
    fun settingsHaveTheirDefaultsUntilSaved() = runBlocking {
        val settings = graph.settings
        // Defaults are read before any save.
        assertEquals(0, settings.theme.first())
        assertEquals(true, settings.animating.first())
        assertEquals(10, settings.playerSeek.first())
        assertEquals(3, settings.videoQuality.first())
        assertEquals(60, settings.videoBuffer.first())
        assertEquals(20, settings.subSize.first())

        settings.saveTheme(2)
        settings.saveServerAuto(false)
        // saveNotif takes no value, and notification then reads true.
        settings.saveNotif()
        settings.saveSubEdge(1)
        settings.saveListOldest(true)

        assertEquals(2, settings.theme.first())
        assertEquals(false, settings.serverAuto.first())
        assertEquals(true, settings.notification.first())
        assertEquals(1, settings.subEdge.first())
        assertEquals(true, settings.listOldest.first())
    }
}
