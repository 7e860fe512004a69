/*
 * Shows a screen where dragging a finger across the container rotates and enlarges a spinner
 * image. The touch listener turns each move into a speed in pixels per millisecond and an angle
 * around the container's centre. It adds the speed-weighted angle change to totalRotation and
 * passes the direction-adjusted result to updateRotation, which sets the spinner's rotation and
 * scale. Tracking state lives in public fields shared by the listener, updateRotation and
 * setCurrentSpeed, and ACTION_DOWN seeds the last position and times that later moves measure
 * from. A back button pops the navigation stack.
 */
package com.quavario.tokuplay.ui.game;

import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.navigation.Navigation;

import androidx.fragment.app.Fragment;

import com.quavario.tokuplay.R;
import com.google.android.material.button.MaterialButton;

public class GameFragment extends Fragment {

    public static final int DEFAULT_STATE = 0;

    public ObjectAnimator spinAnimator;

    public RelativeLayout container;
    public ImageView spinner;
    /**
     * This keeps growing across gestures, because ACTION_DOWN resets the other tracking fields but
     * not this one.
     */
    public double totalRotation = 0;
    public double rotationOffset = 0;
    /**
     * Zero doubles as the marker for "no angle measured yet", and ACTION_DOWN sets it back to
     * zero.
     */
    public double previousAngle = 0;
    public double lastAngle = 0;
    public float currentSpeed = 0.0f;
    public long lastUpdateTime = 0;
    public long startTime = 0;
    /**
     * Start of the current segment whose duration setCurrentSpeed turns into extra rotation.
     */
    public long lastSpeedChangeTime = 0; 
    public float startX;
    public float startY;
    public float lastX;
    public float lastY;

    /**
     * The sign of the movement picks the mapping: y decides first and x only when y is 0. For
     * example, angle 30 with y = 5 gives -30, and with y = -5 gives 150. With no movement the
     * angle is returned unchanged.
     */
    public static double computeAngle(double angle, float x, float y) {
        return y > 0 ? -angle :
                y < 0 ? 180 - angle :
                        x > 0 ? -angle :
                                x < 0 ? 180 - angle :
                                        angle;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Only set up the views while the fragment is attached
        if (!isAdded()) return;

        // On TV devices the back button must be focusable in touch mode
        boolean isTv = requireContext().getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_LEANBACK);
        MaterialButton back = view.findViewById(R.id.back);
        back.setFocusableInTouchMode(isTv);
        back.setOnClickListener(v -> {
            Navigation.findNavController(view).popBackStack();
        });

        spinner = view.findViewById(R.id.spinner);
        container = view.findViewById(R.id.container);

        container.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getX();
                    startY = event.getY();
                    lastX = startX;
                    lastY = startY;
                    lastUpdateTime = System.currentTimeMillis();
                    startTime = lastUpdateTime;
                    lastSpeedChangeTime = startTime;
                    previousAngle = 0;
                    rotationOffset = 0;
                    // Reset speed at start
                    currentSpeed = 0.0f;
                    // Reset the rotation
                    v.setRotation(0);
                    // Reset the scale (grow)
                    spinner.setScaleX(1.0f);
                    spinner.setScaleY(1.0f);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float currentX = event.getX();
                    float currentY = event.getY();
                    long currentTime = System.currentTimeMillis();
                    
                    // Calculate speed
                    float deltaX = currentX - lastX;
                    float deltaY = currentY - lastY;
                    float distance = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                    float timeElapsed = currentTime - lastUpdateTime;
                    // The clock ticks in milliseconds, so two moves in the same millisecond would
                    // divide by zero. Such events are skipped without updating lastX/lastY, so the
                    // next move measures from the older point.
                    if (timeElapsed == 0) break;
                    float speed = distance / timeElapsed; // speed in pixels/ms
                    
                    currentSpeed = speed;
                    
                    // Calculate angle from center
                    double angle = Math.toDegrees(Math.atan2(currentY - v.getHeight() / 2.0f,
                            currentX - v.getWidth() / 2.0f));

                    // This seeds the offset on the first move after ACTION_DOWN. It also fires
                    // whenever the touch sits exactly on the horizontal line to the right of
                    // centre, where atan2 gives 0.
                    if (previousAngle == 0) {
                        rotationOffset = computeAngle(angle, deltaX, deltaY);
                        lastAngle = computeAngle(0, deltaX, deltaY);
                        previousAngle = angle;
                    }

                    // Handle angle wrapping
                    double deltaAngle = angle - previousAngle;
                    // This keeps the step within [-180, 180] across the ±180 seam: going from 170
                    // to -170 gives -340, which becomes +20.
                    if (deltaAngle > 180) deltaAngle -= 360;
                    if (deltaAngle < -180) deltaAngle += 360;
                    
                    // Update total rotation
                    totalRotation += deltaAngle * speed;
                    // The angle change is scaled by speed, so a 10 degree turn at 2 px/ms adds 20
                    // to the total. The direction of this move then chooses -total or 180 - total
                    // before the first-move offset is added.
                    lastAngle = computeAngle(totalRotation, deltaX, deltaY);
                    updateRotation((float) (lastAngle + rotationOffset));
                    
                    // Store current value for next iteration
                    previousAngle = angle;
                    lastX = currentX;
                    lastY = currentY;
                    lastUpdateTime = currentTime;
                    break;

                case MotionEvent.ACTION_UP:
                    // Reset speed when finger is lifted
                    currentSpeed = 0.0f;
                    break;
            }
            // Returning true consumes the gesture, so the following MOVE and UP events keep
            // reaching this listener.
            return true;
        });

    }

    public final void updateRotation(float rodAngle) {
        spinner.setPivotX(spinner.getWidth() / 2.0f);
        spinner.setPivotY(spinner.getHeight() / 2.0f);
        spinner.setRotation(rodAngle);
        // Scale grows with the current speed, clamped to [1, 20]
        float maxSpeed = 20.0f;
        // Speed 5 gives 0.5 and a scale of 1.5. Speed 0 is raised to 1, giving 1.1, and anything
        // at or above 20 caps the scale at 3.0.
        float growthFactor = Math.max(1.0f, Math.min(currentSpeed, maxSpeed)) / 10.0f;
        float scale = 1.0f + growthFactor * 1.0f;
        spinner.setScaleX(scale);
        spinner.setScaleY(scale);
    }

    public void setCurrentSpeed(float speed) {
        // Update total rotation for the current segment
        long currentTime = System.currentTimeMillis();
        float segmentDuration = currentTime - lastSpeedChangeTime;
        // Elapsed milliseconds times speed times 0.5: for example 200 ms at speed 2 adds 200 to
        // totalRotation.
        totalRotation += segmentDuration * speed * (3.0f/6.0f); // * 0.5 is a multiplier
        
        // Update timing
        lastUpdateTime = currentTime;
        // lastUpdateTime is moved too, so the next ACTION_MOVE measures its elapsed time from this
        // call rather than from the last touch event.
        lastSpeedChangeTime = currentTime;

        // Update current speed
        currentSpeed = speed;

    }
}
