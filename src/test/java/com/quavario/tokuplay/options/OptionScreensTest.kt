/*
 * Drives the older option Activities under Robolectric through their RecyclerView rows. start
 * takes an Activity through its whole setup. row scrolls a position into view and runs the main
 * looper so that its ViewHolder exists. Clicks are then checked against the default shared
 * preferences, AppConfig's static fields and the next started Intent. AppConfig outlives each
 * test, so tearDown empties the lists and the link that tests fill.
 */
package com.quavario.tokuplay.options

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.quavario.tokuplay.AboutActivity
import com.quavario.tokuplay.DonateActivity
import com.quavario.tokuplay.FansubActivity
import com.quavario.tokuplay.R
import com.quavario.tokuplay.SettingActivity
import core.common.app.config.AppConfig
import core.common.app.model.LinkItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// The older option screens have no route in the current app; each is started here on its own.
@RunWith(RobolectricTestRunner::class)
class OptionScreensTest {
    @After
    fun tearDown() {
        AppConfig.donateList.clear()
        AppConfig.fansubList.clear()
        AppConfig.appLink = ""
    }

    /**
     * setup runs create, start, postCreate, resume and visible, so the rows are bound by the time
     * it returns.
     */
    private fun <T : Activity> start(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    private fun row(activity: Activity, position: Int): View {
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        // A position off screen has no ViewHolder until the scroll is laid out on the main looper.
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        // The !! fails the test if the row is still not laid out.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun toggle(activity: Activity, position: Int) = row(activity, position).requireViewById<CompoundButton>(R.id.toggle)

    /**
     * The cast fails if the latest dialog is not an AppCompat AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun settingSwitchesStoreTheirKeysClearHistoryKeepsThemAndAboutOpens() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // setting_hqvideo starts true so that row 1's switch should show checked. The two history
        // strings are there to be cleared.
        prefs.edit().putBoolean("setting_hqvideo", true).putString("history", "h").putString("history_playback", "p").commit()
        val setting = start(SettingActivity::class.java)
        assertTrue(toggle(setting, 1).isChecked)

        // Clicking the switch flips it and fires the adapter's change listener. The screen answers
        // by storing setting_buffer and setting AppConfig.maxBuffer.
        toggle(setting, 0).performClick()
        assertTrue(prefs.getBoolean("setting_buffer", false))
        assertTrue(AppConfig.maxBuffer)

        // Row 4 asks for confirmation. Its positive button removes both history keys but leaves
        // the switch settings alone.
        row(setting, 4).performClick()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prefs.contains("history") || prefs.contains("history_playback"))
        assertTrue(prefs.getBoolean("setting_hqvideo", false))

        row(setting, 5).performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(setting).nextStartedActivity.component!!.className)
    }

    @Test
    fun admSwitchOpensTheStoreWithoutAdmAndPicksTheInstalledPackage() {
        val setting = start(SettingActivity::class.java)
        val prefs = PreferenceManager.getDefaultSharedPreferences(setting)

        // With no matching package installed, switching on is undone: the switch goes back off,
        // the key stays false and a store page is opened.
        toggle(setting, 3).performClick()
        assertFalse(toggle(setting, 3).isChecked)
        assertFalse(prefs.getBoolean("setting_adm", true))
        assertEquals("market://details?id=com.dv.adm", shadowOf(setting).nextStartedActivity.dataString)

        // After a package of that family is installed, switching on sticks, and admPackage names
        // the installed one.
        shadowOf(setting.packageManager).installPackage(PackageInfo().apply { packageName = "com.dv.adm.pay" })
        toggle(setting, 3).performClick()
        assertTrue(toggle(setting, 3).isChecked)
        assertTrue(prefs.getBoolean("setting_adm", false) && AppConfig.useAdm)
        assertEquals("com.dv.adm.pay", AppConfig.admPackage)
    }

    @Test
    fun aboutShowsTheChangelogAndSharesTheAppLink() {
        // Set before the Activity starts.
        AppConfig.appLink = "http://localhost/app"
        val about = start(AboutActivity::class.java)

        // Row 2 opens a dialog whose description holds the changelog.
        row(about, 2).performClick()
        assertTrue(latestDialog().findViewById<TextView>(R.id.description)!!.text.contains("v1.1.0"))

        row(about, 3).performClick()
        val chooser = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text ends with a colon, a space and the link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(": http://localhost/app"))
    }

    @Test
    fun donateOpensTheTappedLinkAndFansubRowsOnlyShow() {
        fun link(name: String, url: String) = LinkItem().apply { this.name = name; this.url = url }
        // Both lists are filled before their Activities start.
        AppConfig.donateList.addAll(listOf(link("A", "https://a.example/"), link("B", "https://b.example/")))
        AppConfig.fansubList.add(link("Sub", "https://sub.example/"))

        val donate = start(DonateActivity::class.java)
        // Row 1 is the second link, so its url is the one opened.
        row(donate, 1).performClick()
        assertEquals("https://b.example/", shadowOf(donate).nextStartedActivity.dataString)

        val fansub = start(FansubActivity::class.java)
        val first = row(fansub, 0)
        assertEquals("Sub", first.requireViewById<TextView>(R.id.title).text)
        first.performClick()
        // A Fansub row shows the name, but tapping it starts nothing.
        assertNull(shadowOf(fansub).nextStartedActivity)
    }
}
