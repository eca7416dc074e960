// Stand-in for the Google Places SDK (not served by the registry): places, predictions, bounds and session tokens.
package com.google.android.libraries.places.api.model

import android.text.style.CharacterStyle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.util.UUID

class Place(val id: String?, val latLng: LatLng?, val address: String?) {
    enum class Field { ID, LAT_LNG, ADDRESS }
}

class AutocompletePrediction(val placeId: String, private val primaryText: String, private val fullText: String, val distanceMeters: Int?) {
    fun getPrimaryText(matchStyle: CharacterStyle?): CharSequence = primaryText
    fun getFullText(matchStyle: CharacterStyle?): CharSequence = fullText
}

class AutocompleteSessionToken private constructor(private val id: String) {
    override fun toString() = id

    companion object {
        @JvmStatic
        fun newInstance() = AutocompleteSessionToken(UUID.randomUUID().toString())
    }
}

class RectangularBounds private constructor(val southwest: LatLng, val northeast: LatLng) {
    companion object {
        @JvmStatic
        fun newInstance(bounds: LatLngBounds) = RectangularBounds(bounds.southwest, bounds.northeast)
    }
}
