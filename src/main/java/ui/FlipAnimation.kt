/*
 * Animates a card-style flip between two views. It rotates 180 degrees about a chosen axis while
 * moving the view out and back along a translation axis. Halfway through, the first view is hidden
 * and the second is shown, and a flag makes that happen only once. Calling swap exchanges the
 * views and turns off the negated direction for the return flip. The Camera is created in
 * initialize, so applyTransformation depends on the framework calling initialize first.
 */
package ui

import android.graphics.Camera
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import kotlin.math.sin

class FlipAnimation(
    private var fromView: View,
    private var toView: View,
    centerX: Int,
    centerY: Int
) : Animation() {

    companion object {
        private const val AXIS_X = 1
        private const val AXIS_Y = 2
        private const val AXIS_Z = 3

        /**
         * Only the Y and Z axes are exposed; rotation defaults to X and translation to Z.
         */
        fun axisY() = AXIS_Y
        fun axisZ() = AXIS_Z
    }

    private lateinit var camera: Camera

    private val pivotX: Float
    private val pivotY: Float

    private var forward = true
    private var flipped = false

    var rotationAxis = AXIS_X
    var translationAxis = AXIS_Z

    init {
        pivotX = centerX.toFloat()
        pivotY = centerY.toFloat()
        duration = 500
        fillAfter = true
        interpolator = AccelerateDecelerateInterpolator()
    }

    fun swap() {
        forward = false
        val temp = toView
        toView = fromView
        fromView = temp
    }

    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
        camera = Camera()
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val centerValue: Float

        val degrees: Float
        val rotationProgress: Double = interpolatedTime * Math.PI
        val translationProgress: Double = interpolatedTime * Math.PI

        val degree = 180.0

        // This simplifies to 180 * interpolatedTime, so 0.25 gives 45 degrees.
        degrees = (degree * rotationProgress / Math.PI).toFloat()

        // Past the halfway point the views are swapped once
        if (interpolatedTime >= 0.5f) {
            // Subtracting 180 keeps the incoming view facing the viewer. At 0.75 the angle is 135
            // - 180 = -45, so the new view turns from -90 towards 0.
            centerValue = degrees - 180f

            if (!flipped) {
                fromView.visibility = View.GONE
                toView.visibility = View.VISIBLE
                flipped = true
            }
        } else {
            centerValue = degrees
        }

        // Forward flips negate the angle, while flips after swap use it unchanged, which reverses
        // the turning direction.
        val finalValue = if (forward) -centerValue else centerValue
        val matrix = t.matrix

        camera.save()

        when (translationAxis) {
            // The sine peaks at 150 units halfway through and is 0 at both ends, so the view moves
            // out and comes back.
            AXIS_Z -> camera.translate(0f, 0f, (sin(translationProgress) * 150).toFloat())
            AXIS_Y -> camera.translate(0f, (sin(translationProgress) * 150).toFloat(), 0f)
            else -> camera.translate((sin(translationProgress) * 150).toFloat(), 0f, 0f)
        }

        when (rotationAxis) {
            AXIS_Z -> camera.rotateZ(finalValue)
            AXIS_Y -> camera.rotateY(finalValue)
            else -> camera.rotateX(finalValue)
        }

        camera.getMatrix(matrix)
        camera.restore()

        // Translating before and after moves the camera transform's origin to the given center, so
        // the rotation pivots there rather than at the view's top-left corner.
        matrix.preTranslate(-pivotX, -pivotY)
        matrix.postTranslate(pivotX, pivotY)
    }
}
