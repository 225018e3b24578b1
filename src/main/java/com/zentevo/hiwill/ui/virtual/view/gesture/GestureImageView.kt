/*
 * Image view that scales the whole view, not its drawable, from pinch gestures, and that consumes
 * every touch.
 */
package com.zentevo.hiwill.ui.virtual.view.gesture

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that zooms with two fingers (1x to 4x) around the pinch centre.
 */
class GestureImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var scale = 1f

    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(d: ScaleGestureDetector): Boolean {
            // The running scale is clamped: at 3.5, a factor of 1.5 gives 5.25, which is stored as
            // 4.
            scale = (scale * d.scaleFactor).coerceIn(1f, 4f)
            pivotX = d.focusX
            pivotY = d.focusY
            scaleX = scale
            scaleY = scale
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        // Returning true keeps the later events of the gesture coming to this view.
        return true
    }
}
