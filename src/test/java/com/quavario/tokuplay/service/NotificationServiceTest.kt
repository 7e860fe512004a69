/*
 * Runs NotificationService under Robolectric and checks what onMessageReceived does with Firebase
 * messages built from bundles. A message either posts one notification or, when it carries a
 * backup value, stores that value and posts nothing. A posted notification has a title, text, an
 * optional large icon fetched over HTTP, and a tap intent to MainActivity. A local HttpServer
 * answers every path with the same small PNG and records the paths requested, so a test can see
 * which image URL the service actually fetched. Posting happens off the test thread, so posted()
 * alternates running the main looper with short sleeps until the shadow NotificationManager lists
 * something.
 */
package com.quavario.tokuplay.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.firebase.messaging.RemoteMessage
import com.quavario.tokuplay.App
import com.quavario.tokuplay.ui.screen.main.MainActivity
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets a freshly created
     * service and its own NotificationManager.
     */
    private val service = Robolectric.buildService(NotificationService::class.java).create().get()
    private val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Serves a 4x4 PNG at /s320/a.png, and counts the paths asked for.
    private val asked = mutableListOf<String>()
    /**
     * Port 0 lets the OS pick a free port, which a test reads back through address.port when it
     * builds the image URL. The server starts during construction and tearDown stops it after
     * every test.
     */
    private val imageServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        // Every path gets the same 200 response with the PNG's exact length, so the recorded path
        // list is the only way to tell which URL was requested.
        createContext("/") { exchange ->
            asked += exchange.requestURI.path
            exchange.responseHeaders.add("Content-Type", "image/png")
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        start()
    }

    @After
    fun tearDown() = imageServer.stop(0)

    /**
     * Every message carries gcm.n.e set to 1 plus the given string pairs. Pairs such as contentId
     * or backup travel in the same bundle as the gcm.n. title, body and image keys.
     */
    private fun message(vararg pairs: Pair<String, String>) =
        RemoteMessage(Bundle().apply { putString("gcm.n.e", "1"); pairs.forEach { putString(it.first, it.second) } })

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s in all), and runs pending main-looper work
     * each round. It returns the first non-empty list it sees. An empty result makes the caller's
     * single() fail.
     */
    private fun posted(): List<Notification> {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(manager).allNotifications.isNotEmpty()) return shadowOf(manager).allNotifications
            Thread.sleep(50)
        }
        return emptyList()
    }

    @Test
    fun messageWithImagePostsNotificationThatOpensTheContent() {
        // The channel already exists after create(), before any message has arrived.
        assertNotNull(manager.getNotificationChannel("tokuplay_notifications"))
        val image = "http://127.0.0.1:${imageServer.address.port}/s320/a.png"
        service.onMessageReceived(message("gcm.n.title" to "New episode", "gcm.n.body" to "Episode 5 is out", "gcm.n.image" to image, "contentId" to "1001"))

        val notification = posted().single()
        assertEquals("New episode", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Episode 5 is out", notification.extras.getString(Notification.EXTRA_TEXT))
        assertNotNull(notification.getLargeIcon())
        // The message names /s320/, yet the only request was for /s640-rw/, so the service
        // rewrites that path segment before fetching and fetches exactly once.
        assertEquals(listOf("/s640-rw/a.png"), asked)
        // savedIntent is the Intent the PendingIntent was built from, so the tap target and its
        // contentId extra can be read without sending it.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        assertEquals("1001", tap.getStringExtra("contentId"))
    }

    @Test
    fun messageWithoutImageStillPosts() {
        service.onMessageReceived(message("gcm.n.title" to "Hello", "gcm.n.body" to "No picture"))

        val notification = posted().single()
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE))
        // With no contentId pair, the tap intent has no such extra at all.
        assertEquals(null, shadowOf(notification.contentIntent).savedIntent.getStringExtra("contentId"))
    }

    @Test
    fun messageWhoseImageFailsToLoadPostsWithoutIt() {
        // Binding port 0 and closing the socket at once leaves a port with nothing listening, so
        // the image fetch is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        service.onMessageReceived(message("gcm.n.title" to "Hello", "gcm.n.body" to "Broken picture", "gcm.n.image" to "http://127.0.0.1:$closedPort/s320/a.png"))

        val notification = posted().single()
        assertEquals("Broken picture", notification.extras.getString(Notification.EXTRA_TEXT))
        // A failed image fetch still posts the notification, only without a large icon.
        assertEquals(null, notification.getLargeIcon())
    }

    @Test
    fun backupValueIsStoredAndNothingIsShown() = runBlocking {
        service.onMessageReceived(message("gcm.n.title" to "Hello", "backup" to "https://backup.example/"))

        val key = stringPreferencesKey("backup")
        // The store is written asynchronously. This waits up to about 5 s for the key to appear
        // and stops sleeping once it is set.
        repeat(100) { if (service.dataStore.data.first()[key] == null) Thread.sleep(50) }
        assertEquals("https://backup.example/", service.dataStore.data.first()[key])
        // Checked after the value has landed: a message carrying backup posts nothing.
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }
}
