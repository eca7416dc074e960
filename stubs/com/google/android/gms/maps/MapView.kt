// Stand-in for Google Play services maps (not served by the registry; no map tiles here): a plain frame that shows the map's markers around the camera target.
package com.google.android.gms.maps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.pow

open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val map = GoogleMap { invalidate() }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }

    init {
        setWillNotDraw(false)
        setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF))
    }

    fun onCreate(savedInstanceState: Bundle?) {}

    fun getMapAsync(callback: OnMapReadyCallback) {
        post { callback.onMapReady(map) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Degrees shown across the view at this zoom: 360 at zoom 0, halved at each level.
        val span = 360.0 / 2.0.pow(map.cameraPosition.zoom.toDouble())
        val target = map.cameraPosition.target
        for (marker in map.markers) {
            val x = width / 2f + ((marker.position.longitude - target.longitude) / span * width).toFloat()
            val y = height / 2f - ((marker.position.latitude - target.latitude) / span * width).toFloat()
            canvas.drawCircle(x, y, 12f, paint)
        }
    }
}
