package com.quavario.tokuplay.data.repository

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {

    @Test
    fun savedSettingsAreReadBackAndUnsetOnesStayNull() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val store = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("settings_test") }
        val settings = SettingsRepository(store)

        assertNull(settings.theme.first())
        settings.saveTheme(2)
        settings.saveNotif()
        settings.saveListOldest(true)

        assertEquals(2, settings.theme.first())
        assertEquals(true, settings.notification.first())
        assertEquals(true, settings.listOldest.first())
        assertNull(settings.serverAuto.first())
    }
}
