/*
 * Builds one instance of each repository over a shared Application context, OkHttp client, lenient
 * Json and Room database. A local feed server serves a data folder on a fixed port. The server
 * starts before any repository exists, and the DataStores are cleared only after every field is
 * built. close must run after each test, and before any new graph is made in the same test,
 * because the next server binds the same port.
 */
package com.quavario.tokuplay.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.quavario.tokuplay.data.local.AppDatabase
import com.quavario.tokuplay.data.local.reqStore
import com.quavario.tokuplay.data.remote.ApiService
import com.quavario.tokuplay.data.repository.BookmarkRepository
import com.quavario.tokuplay.data.repository.ContentRepository
import com.quavario.tokuplay.data.repository.DataRepository
import com.quavario.tokuplay.data.repository.HistoryRepository
import com.quavario.tokuplay.data.repository.PluginRepository
import com.quavario.tokuplay.data.repository.RequireRepository
import com.quavario.tokuplay.data.repository.SettingsRepository
import com.quavario.tokuplay.di.StorageModule
import com.quavario.tokuplay.di.StorageModule.dataStore
import com.quavario.tokuplay.domain.model.Require
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.json.JSONArray
import stubs.FeedServer
import java.nio.file.Files
import java.nio.file.Path

/**
 * The data layer wired with the same constructors and settings as the app's Hilt component, and
 * the stand-in feed server on the port the app's string resources name.
 */
class DataTestGraph(dataDir: Path = Path.of("stubs/feed/data")) {
    val context: Context = ApplicationProvider.getApplicationContext()
    val server: HttpServer = FeedServer.start(PORT, dataDir)
    /**
     * ignoreUnknownKeys lets the feed carry fields the models lack, and isLenient accepts loosely
     * quoted JSON.
     */
    val json = Json { ignoreUnknownKeys = true; isLenient = true }
    val client: OkHttpClient = OkHttpClient().newBuilder().followRedirects(true).followSslRedirects(true).build()
    /**
     * A file-backed database, built with the same migration the app component adds.
     */
    val database: AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, "data.db")
        .addMigrations(StorageModule.ProvideDatabaseCallback(1, 2))
        .build()
    /**
     * settings, ApiService and PluginRepository share the one context.dataStore, so clearing it
     * resets all three.
     */
    val settings = SettingsRepository(context.dataStore)
    val contents = ContentRepository(context, database.contentDao(), ApiService(context, client, json, context.dataStore), json)
    val bookmarks = BookmarkRepository(database.bookmarkDao())
    val histories = HistoryRepository(database.historyDao())
    val requires = RequireRepository(context)
    val data = DataRepository(context, json, client, PluginRepository(context, context.dataStore, client), settings)

    /**
     * Kotlin runs property initialisers and init in declaration order. The stores are therefore
     * cleared once the repositories exist, but before any test uses them.
     */
    init {
        clearStores(context)
    }

    fun close() {
        database.close()
        // stop(0) ends open exchanges at once, without waiting.
        server.stop(0)
    }

    companion object {
        const val PORT = 8910
    }
}

/**
 * The DataStores live as long as the test JVM; each test starts them empty.
 */
fun clearStores(context: Context) = runBlocking {
    context.dataStore.edit { it.clear() }
    // reqStore holds a single typed object, so it is reset to a default Require rather than
    // cleared.
    context.reqStore.updateData { Require() }
    // Makes the function return Unit instead of the Require from updateData.
    Unit
}

/** The stand-in's posts, read afresh so that a test may change them. */
fun storedPosts() = JSONArray(Files.readString(Path.of("stubs/feed/data/posts.json")))

/** A new data folder holding the stand-in's config and [posts]. */
fun feedOf(posts: JSONArray): Path = Files.createTempDirectory("feed").also { dir ->
    Files.copy(Path.of("stubs/feed/data/config.json"), dir.resolve("config.json"))
    // Only config.json comes from the fixed folder. The posts come from the argument, so every
    // served feed shares one config.
    Files.writeString(dir.resolve("posts.json"), posts.toString())
}
