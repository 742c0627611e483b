/*
 * Zooms and pans an ImageView by setting the view's own scale and translation, not an image
 * matrix. It sets itself as the view's touch listener; each event is copied, mapped through the
 * view's transform matrix, given to the scale detector and then to the gesture detector, and then
 * released. A pinch changes the scale, a drag moves the zoomed view, and a single tap goes to the
 * tap listener.
 */
package com.lorderel.mbapp.common.view.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: pinch to zoom (1x to 4x), drag to move the zoomed image, and a
 * single tap reported to the OnViewTapListener.
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private final ImageView imageView;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaling;
    private OnViewTapListener viewTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        gestures = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Reports the tap with the coordinates of the transformed event.
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                View v = PhotoViewAttacher.this.imageView;
                // Drags only while zoomed and not in the middle of a pinch; dx and dy are the
                // previous position minus the current one, so subtracting them moves the view with
                // the finger.
                if (v.getScaleX() > 1f && !PhotoViewAttacher.this.scaling.isInProgress()) {
                    v.setTranslationX(v.getTranslationX() - dx);
                    v.setTranslationY(v.getTranslationY() - dy);
                }
                return true;
            }
        });
        scaling = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                View v = PhotoViewAttacher.this.imageView;
                // Clamps the scale between 1 and 4: for example, 3.5 times a factor of 1.5 is
                // 5.25, which is held at 4.
                float scale = Math.max(1f, Math.min(4f, v.getScaleX() * detector.getScaleFactor()));
                v.setScaleX(scale);
                v.setScaleY(scale);
                // Back at 1x, the view returns to its place, because panning is only allowed while
                // zoomed.
                if (scale == 1f) {
                    v.setTranslationX(0);
                    v.setTranslationY(0);
                }
                return true;
            }
        });
        // Replaces any touch listener the view already had.
        imageView.setOnTouchListener(this);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The view itself moves and scales, so the gestures are read in its parent's coordinates.
        MotionEvent inParent = MotionEvent.obtain(event);
        inParent.transform(v.getMatrix());
        // The scale detector runs first, so isInProgress is current when onScroll checks it.
        scaling.onTouchEvent(inParent);
        gestures.onTouchEvent(inParent);
        inParent.recycle();
        // Returning true consumes the whole gesture, so the view gets every event that follows the
        // touch down.
        return true;
    }
}
