/*
 * Hosts GameFragment in a bare FragmentActivity and checks that a touch drag on its container
 * rotates the spinner and scales it equally on both axes. It also checks that the companion's
 * computeAngle keeps or flips an angle by the signs of its y and x arguments.
 */
package com.quavario.tokuplay.ui.game

import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import com.google.android.material.button.MaterialButton
import com.quavario.tokuplay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The older toy screen has no route; it is hosted here in a bare FragmentActivity with a Material theme.
@RunWith(RobolectricTestRunner::class)
class GameFragmentTest {
    @Test
    fun dragOnTheContainerSpinsAndGrowsTheSpinner() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup() so that it is in force when the activity and the
        // fragment's Material views inflate.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents)
        val activity = controller.setup().get()
        val fragment = GameFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val view = fragment.requireView()
        // The back view inflates as a MaterialButton, which needs the Material theme set above.
        assertTrue(view.findViewById<android.view.View>(R.id.back) is MaterialButton)
        val container = view.requireViewById<android.view.View>(R.id.container)
        // No layout pass runs here, so the container is given a 400x400 box for the touch points
        // to fall inside.
        container.layout(0, 0, 400, 400)
        val t = SystemClock.uptimeMillis()
        container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300f, 200f, 0))
        Thread.sleep(20) // the move 20 ms later, whichever clock currentTimeMillis reads here
        // Robolectric's SystemClock is paused, so it is moved forward by the same 20 ms the event
        // times show.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(20))
        // A 60 px drag straight down at x 300, from (300, 200) to (300, 260).
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300f, 260f, 0))

        assertNotEquals(0f, fragment.spinner.rotation)
        assertTrue(fragment.spinner.scaleX > 1f)
        assertEquals(fragment.spinner.scaleX, fragment.spinner.scaleY, 0f)
    }

    @Test
    fun computeAngleFlipsBySignOfYThenX() {
        // Worked values: positive y with x 0 negates 30 to -30; negative y gives 180 - 30 = 150; y
        // 0 with negative x also gives 150; with both at 0 the angle passes through unchanged.
        assertEquals(-30.0, GameFragment.computeAngle(30.0, 0f, 1f), 0.0)
        assertEquals(150.0, GameFragment.computeAngle(30.0, 0f, -1f), 0.0)
        assertEquals(150.0, GameFragment.computeAngle(30.0, -1f, 0f), 0.0)
        assertEquals(30.0, GameFragment.computeAngle(30.0, 0f, 0f), 0.0)
    }
}
