/*
 * Runs link parsing, people search and post upload through repositories on the IO scheduler, and
 * publishes each outcome on the main thread as a LinkPickerState in the single pages LiveData.
 * parseUrl and searchPeople start from a parameter map obtained by reflection from the class that
 * ClassResolver.resolve returns, then add their own keys. Every subscription goes into one
 * CompositeDisposable, which is cleared in onCleared or by clearDisposables.
 */
package o

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.android.createpost.workmanager.WorkerPostData
import com.belsarel.core_lib.service.repository.post.PostFeed
import com.belsarel.service.repository.CreatePostUploadRepository
import com.belsarel.service.repository.ExploreRepository
import com.belsarel.service.repository.post.ParseUrlData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import okhttp3.MultipartBody

class LinkPickerViewModel : ViewModel() {

    /**
     * Lazy, so each repository is created only when a request first needs it.
     */
    private val exploreRepository by lazy {
        ExploreRepository.newInstance()
    }

    private val createPostUploadRepository by lazy {
        CreatePostUploadRepository.newInstance()
    }

    /**
     * Carries every outcome; observers tell results apart by subtype: UrlParsed, PeopleFound or
     * PostUploaded.
     */
    val pages = MutableLiveData<LinkPickerState>()



    /**
     * Publishes UrlParsed(true, data) only when the response is successful, its body data is
     * non-null and that data has a non-empty url; every other outcome, errors included, publishes
     * UrlParsed(false) with a new ParseUrlData.
     */
    fun parseUrl(link: String) {
        // The request parameter map comes from a class that is looked up at runtime
        val paramsHolder = (ClassResolver.resolve('\u18d7', 28, 17) as Class<*>).getField("getActivityToken")
            .get(null)
        val map = try {
            (ClassResolver.resolve('\u18d7', 28, 17) as Class<*>).getMethod("value")
                .invoke(paramsHolder) as HashMap<String, Any>
        } catch (e: Throwable) {
            // Reflective invoke wraps an exception thrown by the target method, so its cause is
            // rethrown to surface the original error; if there is no cause, the exception itself
            // is rethrown.
            throw e.cause ?: e
        }
        map["link"] = link
        // The request runs on the IO scheduler and callbacks run on the main thread, which
        // LiveData.setValue requires.
        val single = createPostUploadRepository.getParseUrl(map)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
        disposables.add(
            single.subscribeBy(
                onError = {
                    AppLogger.instance.log(TAG, "onError: $it")
                    pages.setValue(
                        LinkPickerState.UrlParsed(
                            false,
                            ParseUrlData()
                        )
                    )
                },
                onSuccess = {
                    if (it.isSuccessful() && it.getBody()?.data != null) {
                        // string holds the parsed ParseUrlData, not text.
                        val string = it.getBody()?.data ?: ParseUrlData()
                        if (!string.url.isNullOrEmpty()) {
                            pages.setValue(
                                LinkPickerState.UrlParsed(
                                    true,
                                    string
                                )
                            )
                        } else {
                            pages.setValue(
                                LinkPickerState.UrlParsed(
                                    false,
                                    ParseUrlData()
                                )
                            )
                        }
                    } else {
                        pages.setValue(
                            LinkPickerState.UrlParsed(
                                false, ParseUrlData()
                            )
                        )
                    }
                }
            ))
    }

    /**
     * Requests the first page of suggested people for name and publishes PeopleFound together with
     * that name, so observers can match results to the query. On failure nothing is published, so
     * pages keeps its previous value.
     */
    fun searchPeople(name: String) {
        // The request parameter map comes from a class that is looked up at runtime
        val paramsHolder = (ClassResolver.resolve('\u18d7', 28, 17) as Class<*>).getField("getActivityToken")
            .get(null)
        val map = try {
            (ClassResolver.resolve('\u18d7', 28, 17) as Class<*>).getMethod("value")
                .invoke(paramsHolder) as HashMap<String, Any>
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // Page index and size are fixed, so at most the first 10 matches are returned.
        map.apply {
            this["searchText"] = name
            this["pageIndex"] = 1
            this["pageSize"] = 10
        }
        val response =
            exploreRepository.getSuggestedPeople(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            response.subscribeBy(
                onError = {

                },
                onSuccess = {
                    AppLogger.instance.log("general", "peopleSearch::: $it")
                    pages.setValue(
                        LinkPickerState.PeopleFound(
                            name,
                            it
                        )
                    )
                }
            )
        )


    }

    /**
     * clear disposes the held subscriptions but leaves the container usable, so requests started
     * after clearDisposables are still tracked.
     */
    private var disposables = CompositeDisposable()

    companion object {
        private const val TAG = "PostUrlParserViewModel"
    }


    /**
     * Disposing pending requests here stops their callbacks from posting to pages once the
     * ViewModel is gone.
     */
    public override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }

    /**
     * Builds a multipart form with the post fields and the device fields, adds location and media
     * tags only when present, and publishes PostUploaded when the request completes.
     */
    fun uploadPost(workerPostData: WorkerPostData) {
        val deviceModel = DeviceInfoProvider.instance.getDeviceModel()
        val params = mutableListOf(
            MultipartBody.Part.createFormData("title", workerPostData.title),
            MultipartBody.Part.createFormData("content", workerPostData.content),
            MultipartBody.Part.createFormData("url", workerPostData.url),
            MultipartBody.Part.createFormData("titleUrl", workerPostData.urlTitle),
            MultipartBody.Part.createFormData("descriptionUrl", workerPostData.urlDescription),
            MultipartBody.Part.createFormData("imageUrl", workerPostData.urlImage),
            MultipartBody.Part.createFormData("hashtags", workerPostData.hashTag),
            MultipartBody.Part.createFormData("deviceid", deviceModel.deviceId),
            MultipartBody.Part.createFormData("devicemodel", deviceModel.deviceModel),
            MultipartBody.Part.createFormData("deviceos", deviceModel.deviceOs),
            MultipartBody.Part.createFormData("osversion", deviceModel.osVersion)
        )

        // All four checks must pass; for example, with longitude null none of the five location
        // parts is sent. googlePlaceId itself is not checked.
        if (workerPostData.longitude != null &&
            workerPostData.latitude != null &&
            workerPostData.formattedAddress.isNotEmpty() &&
            workerPostData.locationName.isNotEmpty()
        ) {
            params.add(MultipartBody.Part.createFormData("longitude", workerPostData.longitude.toString()))
            params.add(MultipartBody.Part.createFormData("latitude", workerPostData.latitude.toString()))
            params.add(MultipartBody.Part.createFormData("googlePlaceId", workerPostData.googlePlaceId))
            params.add(MultipartBody.Part.createFormData("FormattedAddress", workerPostData.formattedAddress))

            params.add(MultipartBody.Part.createFormData("locationName", workerPostData.locationName))
        }

        if (workerPostData.mediaTags.isNotEmpty()) {
            AppLogger.instance.log("general", "link user Tags: ${workerPostData.mediaTags}")
            params.add(MultipartBody.Part.createFormData("mediaTags", workerPostData.mediaTags))
        }

        val request =
            createPostUploadRepository.uploadPost(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())

        // The success flag is true only for a successful response with non-null body data, and the
        // published PostFeed is always a new empty one, never the returned data.
        disposables.add(
            request.subscribeBy(
                onError = {
                    AppLogger.instance.log(TAG, "upload data Error :${it.localizedMessage}")
                    pages.setValue(
                        LinkPickerState.PostUploaded(false, PostFeed())
                    )
                },
                onSuccess = {
                    val postData = it.getBody()?.data

                    AppLogger.instance.log(TAG, "upload data :${it.getBody().toString()}")
                    val so = it.isSuccessful() && postData != null
                    pages.setValue(
                        LinkPickerState.PostUploaded(so, PostFeed())
                    )
                }
            )
        )

    }

    /**
     * Can be called before onCleared to cancel pending requests early; their callbacks then never
     * update pages.
     */
    fun clearDisposables() {
        disposables.clear()
    }

}
