/*
 * Extends a player view with pinch-zoom, drag-panning, D-pad and touch handling of a controls
 * overlay, a lock mode, seek buttons and setters for episode details. Every touch goes to a
 * ScaleGestureDetector first; its callbacks keep scale between 1 and 8, and when the gesture ends
 * they snap it to steps held in fitBounds and zoomBounds. Drag moves then clamp panOffset and
 * apply the scale and translation to contentFrame. The flag controlsVisible is shared:
 * toggleControls and setControlVisible change it, animateControls applies it to exo_container, and
 * scheduleHideControls posts a DelayedTask two seconds later. Seeking needs a player passed
 * through setPlayer.
 */
package com.quavario.tokuplay.ui.player;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavario.tokuplay.R;
import com.google.android.material.button.MaterialButton;

import compat.DrawableHelper;

import events.PlayerEventListener;

import media.BasePlayback;
import media.MediaPlayback;

import playback.PlaybackEngine;

import playerview.BasePlayerView;
import playerview.PlayerAnimatorListener;

import tasks.DelayedTask;

import transition.BasicTransition;
import transition.TransitionRunner;
import transition.ViewTransition;

import util.ViewUtils;

import zoom.ZoomStep;

/**
 * Custom ExoPlayer View dengan fitur pinch-to-zoom
 * dan kontrol untuk multi-episode.
 */
public class PlayerView extends BasePlayerView implements ScaleGestureDetector.OnScaleGestureListener, View.OnClickListener {

    /**
     * Stored only when setPlayer receives a non-null player.
     */
    public MediaPlayback player;
    /**
     * Incremented by each scheduleHideControls, and each DelayedTask receives its value at the
     * moment it is posted.
     */
    public int hideCounter = 0;
    /**
     * Cycles 0, 1, 2 for fit, fill and zoom resize modes.
     */
    public int resizeModeIndex = 0;
    /**
     * Step for rewind and forward in seconds, converted to milliseconds in onClick.
     */
    public int seekSeconds = 10;
    /**
     * Used only for the pan limits; nothing in this class assigns the video dimensions.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * A change in finger count resets lastTouch, so adding or lifting a finger does not make the
     * picture jump.
     */
    public int lastPointerCount = 1;
    /**
     * Vertical pan limit base used when fitHeight is false.
     */
    public int fitSize;
    public boolean controlsVisible;
    public boolean zoomEnabled;
    public boolean locked;
    public boolean liveStream;
    public boolean fitHeight;
    public boolean allowOverZoom;
    public boolean touchDown;
    /**
     * Current zoom factor, clamped by onScale to the range 1 to 8.
     */
    public float scale = 1.f;
    /**
     * A value of 0 means there is no previous factor to compare against.
     */
    public float lastScaleFactor = 0.f;
    public final ScaleGestureDetector scaleDetector;
    /**
     * Each step holds a threshold and a target used by onScaleEnd to snap the final scale.
     */
    public final ZoomStep fitBounds;
    public final ZoomStep zoomBounds;
    public final FrameLayout contentFrame;
    /**
     * Accumulated drag offset, clamped to the pan limits on every move.
     */
    public final PointF panOffset;
    public final PointF lastTouch;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, this);
        // The frame comes from the layout inflated by the superclass and must carry this id.
        contentFrame = findViewById(R.id.exo_content_frame);
        panOffset = new PointF();
        lastTouch = new PointF();
        fitBounds = new ZoomStep();
        zoomBounds = new ZoomStep();
    }

    // Menampilkan latar fokus pada view yang dapat difokuskan
    public static void setFocusBackground(PlayerView playerView, View view, boolean focused) {
        // Only views focusable in touch mode get bg_focus when focused, and their background is
        // cleared otherwise.
        if (view.isFocusableInTouchMode()) {
            Drawable background;
            if (focused) {
                background = DrawableHelper.getDrawable(view.getContext(), R.drawable.bg_focus);
            } else {
                background = null;
            }
            view.setBackground(background);
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        
        // The first switch reacts only to key-down; the second runs for both down and up events.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (code) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // Up and center only show the controls and never hide them.
                    if (!controlsVisible) {
                        toggleControls();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    scheduleHideControls();
                    break;
            }
        }
        
        switch (code) {
            case KeyEvent.KEYCODE_BACK:
                // Back hides visible controls but the event is still passed to the superclass.
                if (controlsVisible) {
                    toggleControls();
                    return super.dispatchKeyEvent(event);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_UP:
            // Tombol D-pad diagonal
            case 268: case 269: case 270: case 271:
                // Vertical and diagonal keys only keep the overlay alive and never show it.
                if (controlsVisible) {
                    scheduleHideControls();
                }
                break;
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    public final void animateScale(float start, float end) {
        // The 100 ms animation hands each frame's value to a PlayerAnimatorListener bound to this
        // view.
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(new PlayerAnimatorListener(this, 1));
        animator.setDuration(100L);
        animator.start();
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.exo_rewind) {
            long currentPos = ((PlaybackEngine) player).getCurrentPosition();
            // For example, at 65000 ms with seekSeconds 10 this gives 55000; seekTo clamps values
            // below 0 up to 0.
            long newPos = currentPos - (seekSeconds * 1000L);
            seekTo(newPos);
            scheduleHideControls();
            
        } else if (view.getId() == R.id.exo_forward) {
            long currentPos = ((PlaybackEngine) player).getCurrentPosition();
            long newPos = currentPos + (seekSeconds * 1000L);
            seekTo(newPos);
            scheduleHideControls();
            
        } else if (view.getId() == R.id.exo_resize) {
            if (zoomEnabled) {
                // Index 0 maps to resize mode 0 (fit), 1 to mode 3 (fill) and 2 to mode 4 (zoom),
                // and 2 wraps to 0; finalI is then reused to hold the toast's string resource id.
                resizeModeIndex = (resizeModeIndex + 1) % 3;
                int finalI = resizeModeIndex;
                
                if (finalI == 2) {
                    setResizeMode(4);
                    finalI = R.string.message_resize_zoom;
                } else if (finalI == 1) {
                    setResizeMode(3);
                    finalI = R.string.message_resize_fill;
                } else {
                    setResizeMode(0);
                    finalI = R.string.message_resize_fit;
                }
                
                Toast.makeText(getContext(), finalI, Toast.LENGTH_SHORT).show();
            }
            
        } else if (view.getId() == R.id.exo_lock) {
            // When locked, the back button, header and controls become invisible and keep their
            // space, while center and bottom are removed from layout.
            locked = !locked;
            ImageButton lockBtn = findViewById(R.id.exo_lock);
            
            if (!locked) {
                lockBtn.setImageResource(R.drawable.ic_lock_open);
                findViewById(R.id.exo_back).setVisibility(View.VISIBLE);
                findViewById(R.id.exo_header).setVisibility(View.VISIBLE);
                findViewById(R.id.exo_controls).setVisibility(View.VISIBLE);
                findViewById(R.id.exo_center).setVisibility(View.VISIBLE);
                findViewById(R.id.exo_bottom).setVisibility(View.VISIBLE);
                // Unlocking restores the time bar only for non-live media, matching setLiveStream.
                if (!liveStream) findViewById(R.id.exo_time_bar).setVisibility(View.VISIBLE);
            } else {
                lockBtn.setImageResource(R.drawable.ic_lock);
                findViewById(R.id.exo_back).setVisibility(View.INVISIBLE);
                findViewById(R.id.exo_header).setVisibility(View.INVISIBLE);
                findViewById(R.id.exo_controls).setVisibility(View.INVISIBLE);
                findViewById(R.id.exo_center).setVisibility(View.GONE);
                findViewById(R.id.exo_bottom).setVisibility(View.GONE);
                findViewById(R.id.exo_time_bar).setVisibility(View.INVISIBLE);
            }
            scheduleHideControls();
        }
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        
        // The factor is applied only when there is no previous one or both have the same sign;
        // otherwise the state resets and this event changes nothing.
        if (lastScaleFactor == 0.0f || 
            Math.signum(factor) == Math.signum(lastScaleFactor)) {
            scale *= factor;
            // For example, scale 2 with factor 1.5 becomes 3, and scale 6 with factor 2 becomes
            // 12, which is clamped to 8.
            scale = Math.max(1.0f, Math.min(scale, 8.0f));
            lastScaleFactor = factor;
        } else {
            lastScaleFactor = 0.0f;
        }
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // The container is hidden before the return value is known, even when the gesture is then
        // refused.
        if (findViewById(R.id.exo_container).getVisibility() == View.VISIBLE) {
            findViewById(R.id.exo_container).setVisibility(View.GONE);
            controlsVisible = true;
        }
        // The pinch proceeds only with zoom enabled, unlocked, and the view not focusable in touch
        // mode.
        return zoomEnabled && !locked && !isFocusableInTouchMode();
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        float finalScale = scale;
        
        // With fitBounds threshold 1.2 and target 1.5, an end scale of 1.1 animates back to 1.0
        // and re-centres, and 1.3 snaps to 1.5. With over-zoom, the band between the zoom
        // threshold and the zoom target snaps to the zoom target. Any scale above the last target
        // is left as is.
        if (allowOverZoom) {
            if (finalScale < fitBounds.threshold) {
                scale = 1.0f;
                contentFrame.setTranslationX(0.0f);
                contentFrame.setTranslationY(0.0f);
                animateScale(finalScale, 1.0f);
            } else if (finalScale >= fitBounds.threshold && finalScale < zoomBounds.threshold) {
                scale = fitBounds.target;
                animateScale(finalScale, scale);
            } else if (finalScale >= zoomBounds.threshold && finalScale <= zoomBounds.target) {
                scale = zoomBounds.target;
                animateScale(finalScale, scale);
            }
        } else {
            if (finalScale < fitBounds.threshold) {
                scale = 1.0f;
                contentFrame.setTranslationX(0.0f);
                contentFrame.setTranslationY(0.0f);
                animateScale(finalScale, 1.0f);
            } else if (finalScale >= fitBounds.threshold && finalScale <= fitBounds.target) {
                scale = fitBounds.target;
                animateScale(finalScale, scale);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int pointerCount = event.getPointerCount();
        // The detector sees every event first, so pinch state stays current even when the pan
        // branch also runs.
        scaleDetector.onTouchEvent(event);
        
        // On a new touch or a finger-count change, only the anchor is reset and no pan is applied
        // for this event.
        if (action == MotionEvent.ACTION_DOWN || pointerCount != lastPointerCount) {
            lastTouch.set(event.getX(), event.getY());
            if (action == MotionEvent.ACTION_DOWN) {
                touchDown = true;
            }
        } else if (action == MotionEvent.ACTION_MOVE && zoomEnabled && !locked && 
                   !isFocusableInTouchMode() && touchDown) {
            float x = event.getX();
            float y = event.getY();
            float dx = x - lastTouch.x;
            float dy = y - lastTouch.y;
            panOffset.x += dx;
            panOffset.y += dy;

            // With videoWidth 1080, width 1080 and scale 2 this is (1080 - 540) / 2 * 2 = 540, so
            // the offset stays within ±540.
            float maxPanX = ((videoWidth - getWidth() / scale) / 2.0f) * scale;
            panOffset.x = Math.max(panOffset.x, -maxPanX);
            panOffset.x = Math.min(panOffset.x, maxPanX);
            
            float maxPanY = getMaxPanY();
            panOffset.y = Math.max(panOffset.y, -maxPanY);
            panOffset.y = Math.min(panOffset.y, maxPanY);

            float currentX = panOffset.x;
            float currentY = panOffset.y;
            float zoomThreshold = allowOverZoom ? zoomBounds.target : 
                                 (fitHeight ? 1.0f : fitBounds.target);
            
            // Below the threshold the frame stays centred horizontally, but panOffset keeps its
            // clamped value.
            if (scale > zoomThreshold) {
                contentFrame.setTranslationX(currentX);
            } else {
                contentFrame.setTranslationX(0.0f);
            }
            
            // The vertical rule uses its own threshold, chosen by fitHeight alone.
            zoomThreshold = fitHeight ? fitBounds.target : 1.0f;
            if (scale > zoomThreshold) {
                contentFrame.setTranslationY(currentY);
            } else {
                contentFrame.setTranslationY(0.0f);
            }
            
            // Scale is reapplied on every move, so a pinch takes visible effect through this
            // branch.
            contentFrame.setScaleX(scale);
            contentFrame.setScaleY(scale);
            lastTouch.set(x, y);
            
        } else if (action == MotionEvent.ACTION_UP) {
            // touchDown is set only by ACTION_DOWN, so any gesture that began with one toggles the
            // controls on release, drags included.
            if (touchDown) {
                toggleControls();
            }
            scheduleHideControls();
            touchDown = false;
        }
        
        // Saved after handling, so the next event can detect a change in finger count.
        lastPointerCount = pointerCount;
        return super.onTouchEvent(event);
    }

    public final void scheduleHideControls() {
        // Each call posts a new two-second task that carries the counter value of that call.
        hideCounter++;
        postDelayed(new DelayedTask(this, hideCounter, 2), 2000L);
    }

    public final void setSeekEnabled(boolean enabled) {
        findViewById(R.id.exo_rewind).setEnabled(enabled);
        // Disabled buttons are dimmed to 0.33 alpha; the text labels are only dimmed, not
        // disabled.
        findViewById(R.id.exo_rewind).setAlpha(enabled ? 1.0f : 0.33f);
        findViewById(R.id.exo_rewind_text).setAlpha(enabled ? 1.0f : 0.33f);
        findViewById(R.id.exo_forward).setEnabled(enabled);
        findViewById(R.id.exo_forward).setAlpha(enabled ? 1.0f : 0.33f);
        findViewById(R.id.exo_forward_text).setAlpha(enabled ? 1.0f : 0.33f);
    }

    public final void animateControls() {
        final View container = findViewById(R.id.exo_container);
        // Does nothing if the layout has no exo_container; otherwise the parent runs a 200 ms
        // transition so the visibility change is animated.
        if (container != null) {
            ViewGroup parent = (ViewGroup) container.getParent();
            ViewTransition transition = new BasicTransition();
            transition.duration = 200L;
            transition.targets.add(container);
            TransitionRunner.beginDelayed(parent, transition);
            container.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
        }
    }

    public final float getMaxPanY() {
        if (fitHeight) {
            // Same formula as the horizontal limit, using the video height and the view height.
            return ((videoHeight - getHeight() / scale) / 2.0f) * scale;
        } else {
            // Simplifies to fitSize * (scale - 1) / 2; for example, fitSize 600 at scale 2 gives
            // 300.
            return ((fitSize - fitSize / scale) / 2.0f) * scale;
        }
    }

    public void setControlVisible(boolean visible) {
        // Sets the flag directly and, unlike toggleControls, schedules no auto-hide.
        controlsVisible = visible;
        animateControls();
    }

    public void setDescription(String description) {
        TextView textView = findViewById(R.id.exo_description);
        // The description view is made visible on every call, whatever the text.
        textView.setVisibility(View.VISIBLE);
        textView.setText(description);
    }

    public void setLiveStream(boolean isLive) {
        liveStream = isLive;
        View timeBar = findViewById(R.id.exo_time_bar);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) timeBar.getLayoutParams();
        
        if (isLive) {
            // Live media hides the time bar while keeping its space, removes its bottom margin and
            // shows the live badge; otherwise a 24 dp bottom margin is restored.
            timeBar.setVisibility(View.INVISIBLE);
            params.setMargins(0, 0, 0, 0);
            findViewById(R.id.exo_time).setVisibility(View.GONE);
            findViewById(R.id.exo_live_icon).setVisibility(View.VISIBLE);
            findViewById(R.id.exo_live_text).setVisibility(View.VISIBLE);
        } else {
            timeBar.setVisibility(View.VISIBLE);
            params.setMargins(0, 0, 0, ViewUtils.dpToPx(getContext(), 24));
            findViewById(R.id.exo_time).setVisibility(View.VISIBLE);
            findViewById(R.id.exo_live_icon).setVisibility(View.GONE);
            findViewById(R.id.exo_live_text).setVisibility(View.GONE);
        }
        // The params are set again so the margin change is applied.
        timeBar.setLayoutParams(params);
    }

    /**
     * The cast requires exo_next_ep to be a MaterialButton.
     */
    public void setNextLabel(String label) {
        ((MaterialButton) findViewById(R.id.exo_next_ep)).setText(label);
    }

    public void setNextVisible(boolean visible) {
        findViewById(R.id.exo_next_ep).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPlayer(MediaPlayback player) {
        // The superclass is updated first; a null player goes only to the superclass and leaves
        // the stored field as it was.
        super.setPlayer(player);
        if (player != null) {
            // The cast requires the player to be a PlaybackEngine, whose listener list gains a new
            // listener on every call.
            PlayerEventListener listener = new PlayerEventListener(this);
            ((PlaybackEngine) player).listeners.add(listener);
            this.player = player;
        }
    }

    public void setShowThumbnail(boolean visible) {
        findViewById(R.id.exo_thumbnail).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSkipVisible(boolean visible) {
        findViewById(R.id.exo_skip).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setThumbnail(String url) {
        // Every "/s320/" segment in the URL is replaced with "/s640/" before the image loads.
        if (url.contains("/s320/")) {
            url = url.replace("/s320/", "/s640/");
        }
        ImageView imageView = findViewById(R.id.exo_thumbnail);
        ViewUtils.loadImage(getContext(), url, imageView, false);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.exo_title)).setText(title);
    }

    public final void seekTo(long position) {
        // Does nothing when no player has been set.
        if (player == null) return;
        
        // Clamps to the range 0 to duration; for example, -3000 becomes 0.
        long clampedPos = Math.max(0L, Math.min(position, ((PlaybackEngine) player).getDuration()));
        ((BasePlayback) player).seek(5, clampedPos);
    }

    public final void toggleControls() {
        // Only showing the controls schedules an auto-hide; hiding applies at once.
        controlsVisible = !controlsVisible;
        if (controlsVisible) {
            scheduleHideControls();
        }
        animateControls();
    }

    // ========== SETTER UNTUK SEEK SECONDS ==========

    public void setSeekSeconds(int seconds) {
        // Used as given; 0 makes rewind and forward seek to the current position.
        this.seekSeconds = seconds;
    }
}
