/*
 * Lets the user search for a place through Places autocomplete and hands the chosen place back to
 * the host activity. initViews wires the host's clear button, reads the device position when
 * permission allows, creates the Places client and session token, and hooks search text changes to
 * loadPlaces. Each non-empty query sends a prediction request, biased to a box around the known
 * position when there is one, and the predictions fill the list; an empty query clears it. Tapping
 * an item fetches its coordinates, puts them into a result Intent with RESULT_OK and finishes the
 * host.
 */
package app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.belsarel.R
import com.belsarel.service.repository.place.PostLocationModel
import kotlinx.android.synthetic.main.fragment_post_location.*
import o.LocationHolder as LocationState
import shared.clicks

class PostLocationFragment : BaseFragment(), OnResultListener {

    /**
     * Set only by setupLocation when a position is already available; while either is null,
     * requests go out with no bias or origin.
     */
    private var longitude: Double? = null
    private var latitude: Double? = null
    /**
     * Created once in initPlaces and attached to every autocomplete request this fragment sends.
     */
    private lateinit var token: AutocompleteSessionToken
    private lateinit var placesClient: PlacesClient
    /**
     * Created in setupLocation only when fine location permission is granted, so without it
     * onResume does nothing.
     */
    private var locationState: LocationState? = null
    /**
     * Stays null if there was no context in initViews; every use goes through a null-safe call.
     */
    private var adapter: LocationAdapter? = null

    // Lazy so the cast happens on first use, after the fragment is attached; this fragment only
    // works inside PostAddonActivity and any other host throws ClassCastException.
    private val activityLazy: Lazy<PostAddonActivity> = lazy {
        context as PostAddonActivity
    }

    val postActivity: PostAddonActivity
        get() = activityLazy.value

    override fun getLayoutId(): Int = R.layout.fragment_post_location

    /**
     * setupLocation runs before initPlaces and setupSearch, so a position that is already known is
     * set before the first query can be sent.
     */
    override fun initViews() {
        if (context != null) {
            adapter = LocationAdapter(requireContext(), this)
        }

        postActivity.title = getString(R.string.create_post_addon_location_title)

        postActivity.clearButton.visibility = View.GONE
        postActivity.clearButton.clicks {
            et_search.setText("")
        }

        setupLocation()
        initPlaces()
        setupSearch()
        setupRecycler()

        // A missing isEdit argument counts as false, so the create event is reported.
        if (!postActivity.getArgs().getBoolean("isEdit", false)) {
            doAction(CreatePostEvent.ADD_LOCATION)
        } else {
            doAction(EditPostEvent.ADD_LOCATION)
        }
    }

    private fun setupSearch() {
        et_search.setOnSearchTextChange { loadPlaces(it) }
    }

    private fun setupRecycler() {
        rv_location.layoutManager = LinearLayoutManager(context)
        rv_location.adapter = adapter
    }

    /**
     * Places.initialize must run before Places.createClient; the key it receives is built by
     * decode.
     */
    private fun initPlaces() {
        Places.initialize(
            requireActivity(),
            decode(
                (TextUtils.indexOf("", '0', 0) + 1).toShort(),
                -52 - View.MeasureSpec.makeMeasureSpec(0, 0),
                (TextUtils.indexOf("", "", 0, 0) - 1).toByte(),
                android.os.Process.getGidForName("") - 1626522417,
                -429251384 - TextUtils.getCapsMode("", 0, 0),
            ).intern(),
        )
        token = AutocompleteSessionToken.newInstance()
        placesClient = Places.createClient(requireActivity())
    }

    /**
     * An empty string clears the list. For any other value the argument is ignored and
     * fetchAutocomplete reads the search field itself.
     */
    private fun loadPlaces(s: String = "") {
        if (s.isEmpty()) {
            requireActivity().runOnUiThread {
                adapter?.update(ArrayList(), ListType.TWO.value)
            }
        } else {
            fetchAutocomplete()
        }
    }

    private fun fetchAutocomplete() {
        val builder = FindAutocompletePredictionsRequest.builder()

        // With a position, the request gets a bias box from LocationUtils.toBounds around a 1500 m
        // radius, if toBounds returns one, and the same point as origin; the origin is what lets
        // predictions carry distanceMeters.
        if (latitude != null && longitude != null) {
            val center = LatLng(latitude!!, longitude!!)
            val radius = 1500.0
            val bounds = LocationUtils.toBounds(center, radius)?.let {
                RectangularBounds.newInstance(it)
            }
            bounds?.let { builder.setLocationBias(it) }
            builder.setOrigin(center)
        }

        builder
            .setSessionToken(token)
            .setQuery(et_search.getSearchText())

        val request = builder.build()

        sendRequest(request)
    }

    /**
     * The spinner is shown on the UI thread; the Task listeners below run on the main thread, so
     * they touch views directly.
     */
    private fun sendRequest(request: FindAutocompletePredictionsRequest) {
        requireActivity().runOnUiThread {
            pb_loading.show()
        }

        placesClient.findAutocompletePredictions(request)
            .addOnSuccessListener { response ->
                log("places success")
                val results = mutableListOf<PostLocationModel>()

                // Each prediction becomes one model: the primary text is the name, the full text
                // is the display address, and the formatted distance goes into location.
                for (prediction: AutocompletePrediction in response.autocompletePredictions) {
                    val placeId = prediction.placeId
                    val primaryText = prediction.getPrimaryText(null).toString()
                    val fullText = prediction.getFullText(null).toString()
                    val distance = LocationUtils.formatDistance(prediction.distanceMeters)

                    results += PostLocationModel(
                        place_id = placeId,
                        name = primaryText,
                        forDisplayLocation = fullText,
                        location = distance,
                    )
                }

                // The spinner is hidden on success and on failure; a failed request leaves the
                // list unchanged.
                pb_loading.hide()
                adapter?.update(results, ListType.TWO.value)
            }
            .addOnFailureListener { exception ->
                log("places failed ${exception.localizedMessage}")
                pb_loading.hide()
            }
    }

    /**
     * Three outcomes with permission: no fix yet triggers a location update, an available fix
     * fills latitude and longitude, and a disabled provider shows the settings alert.
     */
    private fun setupLocation() {
        requireActivity().runOnUiThread {
            if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                val context = context

                if (locationState == null && context != null) {
                    locationState = LocationState(context)
                }

                rv_location.visibility = View.VISIBLE

                // When no fix exists yet, the coordinates stay null, because this code reads them
                // only here and setupLocation runs only from initViews.
                if (locationState?.canGetLocation() == true && locationState?.getLocation() == null) {
                    locationState?.updateLocation()
                } else if (locationState?.canGetLocation() == true) {
                    latitude = locationState?.getLatitude()
                    longitude = locationState?.getLongitude()
                } else {
                    locationState?.showSettingsAlert()
                }
            } else {
                // Without fine location permission the result list is hidden.
                rv_location.visibility = View.GONE
            }
        }
    }

    /**
     * Throws if the tapped model has no place_id; only coordinates and address are requested for
     * the place.
     */
    override fun onItemClick(data: PostLocationModel) {
        val placeId = data.place_id!!
        val placeFields = listOf(
            Place.Field.LAT_LNG,
            Place.Field.ADDRESS,
        )

        placesClient.fetchPlace(
            FetchPlaceRequest.newInstance(
                placeId,
                placeFields,
            )
        ).addOnSuccessListener { response ->
            log("location: ${data.location} ${response.place.latLng?.longitude} ${response.place.latLng?.latitude}")

            val resultIntent = Intent()
            resultIntent.putExtra("name", data.name)
            resultIntent.putExtra("address", data.forDisplayLocation)
            resultIntent.putExtra("place_id", data.place_id)
            // If the fetched place has no coordinates, both extras are null.
            resultIntent.putExtra("longitude", response.place.latLng?.longitude)
            resultIntent.putExtra("latitude", response.place.latLng?.latitude)

            // The caller receives name, address, place_id and coordinates, and the host activity
            // closes.
            postActivity.setResult(Activity.RESULT_OK, resultIntent)
            postActivity.finish()

        }.addOnFailureListener { exception ->
            log("places failed ${exception.localizedMessage}")
        }
    }

    /**
     * When the location could not be read earlier, for example before the user returned from the
     * settings alert, another update is requested.
     */
    override fun onResume() {
        super.onResume()

        if (locationState?.canGetLocation() == false) {
            locationState?.updateLocation()
        }
    }

    /**
     * Request code 1 calls loadPlaces with its default empty string, which clears the list; other
     * codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {

            1 -> loadPlaces()
        }
    }

    /**
     * Offsets and arrays that decode reads; they are shared by all instances.
     */
    companion object {
        private var charOffset = 429251449
        private var lengthOffset = 51
        private var indexOffset = 1626522418
        private var encodedShorts: ShortArray? = null
        private var encodedData: ByteArray? = byteArrayOf(
            -12, -19, 9, 35, 14, 0, -17, -57, 32, -30, 38, -37, 44, 12, -27, -30, 25, 16, 22,
            -68, 21, -7, 12, -35, 7, 64, -45, -13, 43, -42, -5, -1, 2, 52, -39, 13, 24, -50, -9,
        )

        // Decodes an encoded string constant from the arrays above.
        private fun decode(s: Short, i: Int, b: Byte, i1: Int, i2: Int): String {
            // Locks on DecoderState.lock because every call writes the shared fields index, key,
            // current, previous and count. The length is i plus lengthOffset. When that gives -1,
            // the length is read from the array instead. The first character is i2 plus
            // charOffset. Each later character is the previous character's code plus the value of
            // (array entry plus s, truncated) XOR key.
            return synchronized(DecoderState.lock) {
                val builder = StringBuilder()
                var length = i + lengthOffset
                val readLength = length == -1
                if (readLength) {
                    // The byte array is used when present; the short array is the fallback.
                    length = if (encodedData != null) {
                        (encodedData!![indexOffset + i1] + lengthOffset).toByte().toInt()
                    } else {
                        (encodedShorts!![indexOffset + i1] + lengthOffset).toShort().toInt()
                    }
                }
                if (length > 0) {
                    // The read position starts at the end of the run and moves backward one entry
                    // per character.
                    DecoderState.index = i1 + length - 2 + indexOffset + (if (readLength) 1 else 0)
                    DecoderState.key = b.toInt()
                    DecoderState.current = (i2 + charOffset).toChar()
                    builder.append(DecoderState.current)
                    DecoderState.previous = DecoderState.current
                    DecoderState.count = 1
                    while (DecoderState.count < length) {
                        if (encodedData != null) {
                            val value = encodedData!![DecoderState.index--]
                            DecoderState.current =
                                (DecoderState.previous.code + ((value + s).toByte().toInt() xor DecoderState.key)).toChar()
                        } else {
                            val value = encodedShorts!![DecoderState.index--]
                            DecoderState.current =
                                (DecoderState.previous.code + ((value + s).toShort().toInt() xor DecoderState.key)).toChar()
                        }
                        builder.append(DecoderState.current)
                        DecoderState.previous = DecoderState.current
                        DecoderState.count++
                    }
                }
                // A length of zero or less returns an empty string.
                builder.toString()
            }
        }
    }
}
