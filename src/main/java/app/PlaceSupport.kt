package app

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.belsarel.core_lib.model.Post
import com.belsarel.core_lib.service.storage.model.PlaceDataModel
import o.ExploreViewModel
import o.PushTokenHelper
import o.openMap
import o.toMediaUrl as mediaUrl

/* What the place page (app.ProfilePlaceActivity) names in this package. */

/**
 * The place page's view model: the place profile calls of o.ExploreViewModel (the first page with the place's counts, then
 * later pages) under the page's names, each answer handed on as an [Event.Result].
 */
class PlaceViewModel : ViewModel() {
    private val places = ExploreViewModel()

    sealed class Event {
        class Result(private val state: ExploreViewModel.ViewState.PlaceProfileViewState) : Event() {
            fun isSuccess(): Boolean = state.isSuccess
            fun isRefresh(): Boolean = state.isFirstPage
            fun posts(): List<Post>? = state.postData
        }
    }

    fun loadPlaceProfile(place: PlaceDataModel) = places.loadInitialPlace(place)

    fun getPlaceProfile(place: PlaceDataModel, isFirstPage: Boolean) = places.loadPlaceProfile(place, isFirstPage)

    fun events(): LiveData<Event> = Transformations.map<ExploreViewModel.ViewState, Event>(places.placeProfileState) {
        Event.Result(it as ExploreViewModel.ViewState.PlaceProfileViewState)
    }

    fun release() = places.clearNetworkCall()
}

/** The place's background video: the shared player manager (o.VideoPlayerManager) under the page's names. */
typealias VideoPlayer = o.VideoPlayerManager

/** Which map services the device has (o.PushTokenHelper's checks). */
object MobileServices {
    fun isGmsAvailable(context: Context?): Boolean = PushTokenHelper.isGmsAvailable(context)

    fun isHmsAvailable(context: Context?): Boolean = PushTokenHelper.isHuaweiAvailable(context)
}

/** Opens the device's map app at a point (o/MapIntents.kt's openMap). */
object MapIntents {
    fun openLocation(context: Context, latitude: Double, longitude: Double) = context.openMap(latitude, longitude)
}

/** The place header's picture when the place has none (the map picture stand-in, o.MapUrlBuilder). */
typealias PlaceholderImage = o.MapUrlBuilder

/** The screen tracker the place page registers with (o.AnalyticsTracker). */
typealias LocalDict = o.AnalyticsTracker

/** The explore screens' names the place page registers under (as o/ExploreSection.2.kt's entries, which stay out: another class has their name). */
enum class DictKey(private val screenName: String) {
    PLACES_POST_LIST("Places Post List");

    override fun toString(): String = screenName
}

/** A media path as the place's picture or video address. */
fun String.toMediaUrl(): String = mediaUrl()
