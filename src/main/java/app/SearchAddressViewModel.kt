/*
 * Wraps the Places SDK for address search: initPlaces sets up the client and one session token,
 * search requests autocomplete predictions and publishes them as SearchLocation items on
 * searchResults, and fetchLocation looks up one place's coordinates and publishes it on
 * selectedLocation. initPlaces must run first, because every request goes through the nullable
 * placesClient and is silently skipped while it is null. Results and failures arrive through Task
 * listeners, and failures are only logged, so the LiveData keep their last value.
 */
package app

import android.content.Context
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.maps.android.SphericalUtil
import com.belsarel.profile.data.model.SearchLocation
import o.DataState as LocationState
import java.text.DecimalFormat
import kotlin.math.sign
import kotlin.math.sqrt

class SearchAddressViewModel : ViewModel() {

    /**
     * Stays null until initPlaces, so search and fetchLocation do nothing before then.
     */
    private var placesClient: PlacesClient? = null
    /**
     * Created once per initPlaces call and attached to every autocomplete request made after it.
     */
    private var sessionToken: AutocompleteSessionToken? = null

    private val mutableSearchResults = MutableLiveData<List<SearchLocation>>()
    val searchResults: LiveData<List<SearchLocation>> get() = mutableSearchResults

    /**
     * Each fetched place is wrapped in a LocationState before being published.
     */
    private val mutableSelectedLocation = MutableLiveData<LocationState<SearchLocation>?>()
    val selectedLocation: LiveData<LocationState<SearchLocation>?> get() = mutableSelectedLocation

    /**
     * The key passed to Places.initialize is built at run time by decodeString from values
     * computed here.
     */
    fun initPlaces(context: Context) {
        Places.initialize(
            context,
            decodeString(
                SystemClock.elapsedRealtime().sign + 23,
                128 - ((Process.getThreadPriority(0) + 20) shr 6),
                charArrayOf(),
                false,
                TextUtils.getCapsMode("", 0, 0) + 39
            ).intern()
        )
        sessionToken = AutocompleteSessionToken.newInstance()
        placesClient = Places.createClient(context)
    }

    fun search(keyword: String, lat: Double? = null, lng: Double? = null) {
        val requestBuilder = FindAutocompletePredictionsRequest.builder()
        // The location bias and origin are applied only when both coordinates are given; otherwise
        // the query runs unbiased.
        if (lat != null && lng != null) {
            val point = LatLng(lat, lng)
            // A 1,500 m radius gives a square about 3,000 m on a side centred on the point.
            val bounds = makeBounds(center = point, radius = 1_500.0)
            if (bounds != null) {
                requestBuilder.setLocationBias(RectangularBounds.newInstance(bounds))
                // Setting the origin is what lets predictions carry distanceMeters, which
                // formatDistance turns into text.
                requestBuilder.setOrigin(point)
            }
        }
        requestBuilder
            .setSessionToken(sessionToken)
            .setQuery(keyword)

        placesClient?.findAutocompletePredictions(requestBuilder.build())
            ?.addOnSuccessListener {
                onSearchSuccess(it)
            }
            ?.addOnFailureListener {
                onSearchError(it)
            }
    }

    fun fetchLocation(location: SearchLocation) {
        // Only the coordinate and address fields are requested; a missing placeId is sent as an
        // empty string.
        placesClient?.fetchPlace(
            FetchPlaceRequest.newInstance(
                location.placeId ?: "",
                listOf(
                    Place.Field.LAT_LNG,
                    Place.Field.ADDRESS
                )
            )
        )?.addOnSuccessListener { onFetchSuccess(location, it) }?.addOnFailureListener { onFetchError(it) }
    }

    /**
     * 指定経度緯度から指定された半径の矩形の領域を返します。
     * @param center 中心座標
     * @param radius 半径[m]
     */
    private fun makeBounds(center: LatLng, radius: Double): LatLngBounds? {
        // The corner of a square with half-side radius lies radius·√2 away, so 1,500 m becomes
        // about 2,121 m; offsetting at 225° and 45° gives the south-west and north-east corners.
        val r = radius * sqrt(2.0)
        val sw = SphericalUtil.computeOffset(center, r, SW_BEARING)
        val ne = SphericalUtil.computeOffset(center, r, NE_BEARING)
        return LatLngBounds(sw, ne)
    }

    /**
     * Under 1,000 m the plain metre count is returned (850 gives "850"); otherwise kilometres with
     * up to two decimals (1,500 gives "1.5", 2,000 gives "2"); 1,000 km or more, or null, gives
     * "".
     */
    private fun formatDistance(meter: Int?): String {
        return meter?.let {
            // This return leaves formatDistance itself, since let is inlined, so the trailing ?:
            // "" applies only when meter is null.
            return if (it < 1_000) {
                "$it"
            } else {
                val km = it / 1_000.0
                if (km >= 1_000.0) "" else DecimalFormat("#.##").format(km)
            }
        } ?: ""
    }

    private fun onSearchSuccess(response: FindAutocompletePredictionsResponse) {
        // Passing null asks for the text without style spans; toString drops any remaining
        // formatting.
        fun getPlaceName(prediction: AutocompletePrediction): String {
            return prediction.getPrimaryText(null).toString()
        }

        fun getPlaceVicinity(prediction: AutocompletePrediction): String {
            return prediction.getFullText(null).toString()
        }

        // Prediction order is kept, so the list shows the SDK's ranking.
        val locations = response.autocompletePredictions.map {
            SearchLocation(
                name = getPlaceName(it),
                vicinity = getPlaceVicinity(it),
                placeId = it.placeId,
                distance = formatDistance(it.distanceMeters),
            )
        }
        // Response => ViewModel
        mutableSearchResults.value = locations
    }

    private fun onSearchError(exception: Exception) {
        // A failed search leaves searchResults unchanged.
        AppLogger.error(TAG, "Search Error", exception)
    }

    private fun onFetchSuccess(target: SearchLocation, response: FetchPlaceResponse) {
        // The SearchLocation passed in is updated in place; if the place has no latLng, both
        // fields become null.
        target.latitude = response.place.latLng?.latitude
        target.longitude = response.place.latLng?.longitude
        // Response => ViewModel
        mutableSelectedLocation.value = LocationState(data = target)
    }

    private fun onFetchError(exception: Exception) {
        // Fetch failures are logged with the same message as search failures.
        AppLogger.error(TAG, "Search Error", exception)
    }

    companion object {
        private const val TAG = "SearchAddressViewModel"

        /**
         * Compass bearings in degrees clockwise from north, as SphericalUtil.computeOffset
         * expects.
         */
        private const val SW_BEARING = 225.0
        private const val NE_BEARING = 45.0

        /**
         * Subtracted from every char after the caller's offset is added.
         */
        private const val DECODE_SHIFT = 47

        // Decodes an embedded string: shifts each char, then optionally rotates and reverses the result.
        private fun decodeString(rotation: Int, offset: Int, encoded: CharArray, reverse: Boolean, length: Int): String {
            // DecoderState's index, current and rotation are shared fields, so the whole decode
            // holds its lock to keep concurrent calls from overwriting each other's progress.
            synchronized(DecoderState.lock) {
                var chars = CharArray(length)
                DecoderState.index = 0
                while (DecoderState.index < length) {
                    DecoderState.current = encoded[DecoderState.index]
                    chars[DecoderState.index] = DecoderState.current + offset
                    chars[DecoderState.index] = chars[DecoderState.index] - DECODE_SHIFT
                    DecoderState.index++
                }
                // A left rotation: for "abcde" with rotation 2 the first two chars move to the
                // end, giving "cdeab"; rotation must not exceed length.
                if (rotation > 0) {
                    DecoderState.rotation = rotation
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    System.arraycopy(copy, 0, chars, length - DecoderState.rotation, DecoderState.rotation)
                    System.arraycopy(copy, DecoderState.rotation, chars, 0, length - DecoderState.rotation)
                }
                // Reversal runs after rotation, so "cdeab" would become "baedc".
                if (reverse) {
                    val reversed = CharArray(length)
                    DecoderState.index = 0
                    while (DecoderState.index < length) {
                        reversed[DecoderState.index] = chars[length - DecoderState.index - 1]
                        DecoderState.index++
                    }
                    chars = reversed
                }
                return String(chars)
            }
        }
    }

}
