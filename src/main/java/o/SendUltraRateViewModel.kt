/*
 * Holds the screen state for picking and sending an ultra rate, either on a post or on a live
 * stream. It runs repository calls on the io scheduler and publishes their outcome to LiveData on
 * the main thread. Two loaders fill options, and two senders fill result with a UiState holding
 * data, a success flag and a message. Both senders reject a null comment before any request is
 * made, and every subscription goes into one CompositeDisposable that is cleared in onCleared.
 */
package o

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ResourceResponse as UiState
import app.UltraRateRepository
import com.belsarel.ultrarate.R
import com.belsarel.ultrarate.model.UltraRate
import com.belsarel.ultrarate.model.UltraRateOption
import com.belsarel.ultrarate.network.model.option.OptionRes
import com.belsarel.ultrarate.network.model.send.SendUltraRateRes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.Response

/**
 * View model class that exposes LiveData for the UI
 * and delegates logic execution to UltraRateRepository
 */
class SendUltraRateViewModel : ViewModel() {

    companion object {
        private const val TAG = "SendUltraRateViewModel"
        /**
         * Error type in a live send's error body that, together with status 422, selects the
         * insufficient balance message.
         */
        private const val INSUFFICIENT_GEMS = "INSUFFICIENT_GEMS"
    }

    private val repository = UltraRateRepository()
    private val disposables = CompositeDisposable()

    /**
     * Both loadOptions and loadLiveOptions write here, so observers see whichever response came
     * last; a failed load publishes an empty list rather than keeping the previous value.
     */
    private val _options = MutableLiveData<List<UltraRateOption>>()
    val options: LiveData<List<UltraRateOption>> = _options

    /**
     * Shared by the post and live send paths; each outcome, local validation failures included,
     * arrives as a UiState with success set.
     */
    private val _result = MutableLiveData<UiState<UltraRate>>()
    val result: LiveData<UiState<UltraRate>> = _result

    /** Loads ultra rate options for a given post id */
    fun loadOptions(postId: Long) {
        val loggedUserId = UserSession.currentUserId()
        // subscribeOn moves the request to the io scheduler wherever it sits in the chain, while
        // observeOn runs the callbacks on the main thread, where setting a LiveData value is
        // allowed.
        repository.fetchOptions(postId, loggedUserId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = ::handleOptionsResponse,
                onError = {
                    Logger.e(TAG, "getUltraRateOption SendUltraRateViewModel ERROR: ${it.localizedMessage}")
                    _options.value = emptyList()
                }
            )
            .addTo(disposables)
    }

    /**
     * Helper function to handle success response for loading options.
     */
    private fun handleOptionsResponse(response: Response<OptionRes>) {
        Logger.d(TAG, "getUltraRateOption SendUltraRateViewModel response.body()?.data : ${response.body()?.data}")

        // A response without a body, as an unsuccessful Retrofit response has, also ends in an
        // empty list.
        _options.value = response.body()?.data ?: emptyList()
    }

    fun loadLiveOptions() {
        repository.fetchAllOptions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onSuccess = ::handleOptionsResponse,
                onError = {
                    Logger.e(TAG, "getUltraRateOption SendUltraRateViewModel ERROR: ${it.localizedMessage}")
                    _options.value = emptyList()
                }
            )
            .addTo(disposables)
    }

    /** Sends an ultra rate to a post */
    fun sendUltraRate(postId: Long, optionId: Long, taken: Boolean, comment: String?) {
        // A null comment means no option text was chosen, so a failure is published at once and no
        // request is sent.
        if (comment == null) {
            _result.value = UiState(data = null, success = false, message = "Please select from options")
            return
        }

        val loggedUserId = UserSession.currentUserId()

        repository.sendUltraRate(
            postId,
            optionId,
            loggedUserId,
            comment,
            taken
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    /** Response Body is now available */
                    handleSendResponse(it)
                },
                ::handleSendError
            )
            .addTo(disposables)
    }

    /**
     * Helper function to handle success or error for sending UltraRate.
     */
    private fun handleSendResponse(response: Response<SendUltraRateRes>) {
        Logger.d("debuglog", "response.isSuccessful = ${response.isSuccessful()}")
        val data = response.body()?.data
        Logger.d("debuglog", "response?.body()?.data = ${data}")
        // On success the data comes from the body; otherwise the message is read from
        // error.message in the JSON error body.
        if (response.isSuccessful()) {
            _result.value = UiState(
                data = data,
                success = response.isSuccessful(),
                message = "Success"
            )
        } else {
            // A missing error body falls back to an empty JSON object before parsing.
            val error = response.errorBody()?.charStream()?.readText() ?: "{}"
            val errorMessage = JSONObject(error).getJSONObject("error")
                .getString("message")

            _result.value = UiState(data = null, success = false, message = errorMessage ?: "Something went wrong.")
        }
    }

    /**
     * Helper function to handle send response error
     */
    private fun handleSendError(error: Throwable) {
        // Failures signalled by the request stream land here, published with the throwable's
        // message after the word Error.
        _result.value = UiState(data = null, success = false, message = "Error ${error.message}")
    }

    /** Sends an Live ultra rate of a live video */
    fun sendLiveUltraRate(liveId: String, taken: Boolean, comment: String?, context : Context) {
        // Unlike sendUltraRate, messages here come from string resources, so the success callback
        // keeps context until the response arrives or the disposables are cleared.
        if (comment == null) {
            _result.value = UiState(
                data = null,
                success = false,
                message = context.getString(R.string.error_select_from_options)
            )
            return
        }

        repository.sendLiveUltraRate(
            liveId,
            comment,
            taken
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    /** Response Body is now available */
                    handleLiveResponse(context,it)
                },
                ::handleLiveError
            )
            .addTo(disposables)
    }

    /**
     * Helper function to handle success or error for handling response
     */
    private fun handleLiveResponse(context: Context, response: Response<SendUltraRateRes>) {
        val isSuccessful = response.isSuccessful()
        if (isSuccessful){
            Logger.d(TAG, "sendUltraRateLive SendUltraRateViewModel response.body()?.data : ${response.body()?.data}")
            _result.value = UiState(response.body()?.data, response.isSuccessful(), context.getString(R.string.label_success))
        }else{
            val error = response.errorBody()?.charStream()?.readText() ?: "{}"
            val errorMessage = JSONObject(error).getJSONObject("error")
                .getString("message")
            // Defaults used when the error body lacks meta.statusCode or error.type; they then
            // select the generic live error text.
            var statuscode = 0
            var type = ""

            val textError = context.getString(R.string.error_send_live_ultrarate)

            try {
                // The fields are read in turn, so if statusCode parses but type is missing,
                // statuscode keeps its value and type stays empty.
                statuscode = JSONObject(error).getJSONObject("meta").getInt("statusCode")
                type = JSONObject(error).getJSONObject("error").getString("type")
            } catch (e: Exception) {
                // fields missing from the error body keep their defaults
            }

            // errorMessage from the body is only logged here; the published message is chosen
            // below.
            Logger.e(TAG, "sendUltraRateLive SendUltraRateViewModel response error : $errorMessage , statuscode: $statuscode")
            // Example: a body with meta.statusCode 422 and error.type INSUFFICIENT_GEMS gives
            // Insufficient balance.; 422 with any other type, or any other code, gives the
            // error_send_live_ultrarate string.
            val errorMsg = when {
                statuscode == 422 && type == INSUFFICIENT_GEMS -> "Insufficient balance."
                else -> textError
            }

            _result.value = UiState(data = null, success = false, message = errorMsg)
        }
    }

    /**
     * Helper function to handle live response error
     */
    private fun handleLiveError(error: Throwable) {
        Logger.e(TAG,"sendUltraRateLive SendUltraRateViewModel response error : "+error.localizedMessage,error)
        _result.value = UiState(data = null, success = false, message = "Error ${error.message}")
    }

    /**
     * Clearing drops every pending subscription, so no callback writes LiveData or uses a passed
     * context after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
