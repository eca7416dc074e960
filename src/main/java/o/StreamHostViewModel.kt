/*
 * Holds the state of a host's live stream session and publishes it to the UI as LiveData. Post
 * creation is a chain: startPostCreation optionally runs requestCoverUpload and then uploadMedia
 * to send the cover image to S3. It then runs createPost, which stores the returned stream id and
 * starts a 30-second poll that refreshes rating and view counts. setStreamConfiguration must be
 * called first, and polling and updateStream do nothing useful until a stream id exists. Alongside
 * this, a staged session countdown, user blocking, chat moderation and a per-user
 * mute/report/block menu share the same state. The menu is handled by UserMenuCallback and
 * BlockUserAction, which call back into this class.
 */
package o

import android.app.Application
import android.content.Context
import android.graphics.BitmapFactory
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.amazonaws.ClientConfiguration
import com.amazonaws.Protocol
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.AmazonS3Client
import com.google.gson.Gson
import com.belsarel.commons.model.UserDevice
import com.belsarel.commons.model.UserInfo
import com.belsarel.live.R
import com.belsarel.live.datamodel.LiveAddPostFiles
import com.belsarel.live.datamodel.LiveAddPostRequest
import com.belsarel.live.datamodel.LiveFileUploadReq
import com.belsarel.live.datamodel.LiveMediaUploadFile
import com.belsarel.live.datamodel.LiveMediaUploadReq
import com.belsarel.live.datamodel.LiveMediaUploadRes
import com.belsarel.live.datamodel.LiveStreamConfiguration
import com.belsarel.live.datamodel.LiveStreamType
import com.belsarel.live.datamodel.asLiveAddPostDevice
import com.belsarel.live.utils.parser.CustomMessageData
import com.belsarel.ultrarate.model.UltraRate
import app.CountdownState
import app.OptionsMenuDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The Application is kept by AndroidViewModel and is used for string resources and as the context
 * for the S3 transfer and credentials.
 */
class StreamHostViewModel(
    application: Application,
    private val liveFileUploadRepository: LiveFileUploadRepository,
    private val livePostCreateRepository: LivePostRepository,
    private val reportUserRepository: ReportRepository,
    private val chatModerationRepository: ChatModerator
) : AndroidViewModel(application) {
    companion object {
        private const val TAG = "StreamHostViewModel"
    }

    /*stream config data*/
    private var streamConfiguration: LiveStreamConfiguration? = null

    fun setStreamConfiguration(configuration: LiveStreamConfiguration?) {
        streamConfiguration = configuration
    }

    fun getStreamConfiguration(): LiveStreamConfiguration? = streamConfiguration
    /**
     * getStreamItems hands out this same mutable instance, so callers add to and read from one
     * shared list.
     */
    private var streamItems: MutableList<StreamItem> = mutableListOf()
    private var currentText: String = ""
    private var streamId: String? = null
    /**
     * Ids are stored exactly as UserInfo.id; toggleMute adds and removes them, and showUserMenu
     * reads them to choose between the mute and unmute labels.
     */
    private var mutedUserIds: MutableList<String> = mutableListOf()

    /*timer*/
    private val disposables = CompositeDisposable()
    /**
     * Points at whichever countdown stage is still pending, because each stage reassigns it when
     * it fires, so disposing it stops the remaining chain.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Replaced on every startLiveDetailsPolling call, so only one poll runs at a time.
     */
    private var pollingDisposable: Disposable? = null

    /*State*/
    private val uploadState = MutableLiveData(
        UploadState()
    )
    /**
     * The user id is carried while running and on success so observers can tell which user the
     * result is for; error states carry none.
     */
    private val blockState = MutableLiveData(
        BlockState(RequestState.IDLE)
    )
    private val timerState = MutableLiveData(CountdownState.INITIAL)
    private val ratingCount = MutableLiveData(0.0)
    private val viewsCount = MutableLiveData(0)
    /**
     * Moderated text arrives here; the original text goes to fallbackMessage instead when the
     * moderation request fails.
     */
    private val moderatedMessage = MutableLiveData<CustomMessageData?>(null)
    private val fallbackMessage = MutableLiveData<CustomMessageData?>(null)

    fun getBlockState(): LiveData<BlockState> = blockState
    fun getTimerState(): LiveData<CountdownState> = timerState
    fun getRatingCount(): LiveData<Double> = ratingCount
    fun getViewsCount(): LiveData<Int> = viewsCount
    fun getModeratedMessage(): LiveData<CustomMessageData?> = moderatedMessage

    private val unreadCount = MutableLiveData(0)

    fun getUnreadCount(): LiveData<Int> = unreadCount

    /**
     * FIFO buffer: addUltraRate appends at the tail and pollUltraRate takes from the head.
     */
    private val ultraRateQueue: Queue<UltraRate> = LinkedList(emptyList<UltraRate>())

    fun getStreamItems(): MutableList<StreamItem> = streamItems

    fun setCurrentText(text: String) {
        currentText = text
    }

    fun getCurrentText(): String = currentText

    fun setStreamId(id: String?) {
        streamId = id
    }

    fun getStreamId(): String? = streamId
    fun getMutedUserIds(): List<String> = mutedUserIds
    fun getUploadState(): LiveData<UploadState> = uploadState

    fun getFallbackMessage(): LiveData<CustomMessageData?> = fallbackMessage

    fun getUserInfo(): UserInfo? = UserSession.current()?.userInfo()
    /**
     * Prefers the configured local cover path, then the user's profile picture, and falls back to
     * an empty string when neither exists.
     */
    fun getCoverImageUrl(): String =
        streamConfiguration?.filePath
            ?: (UserSession.current()?.userInfo()?.preferredProfilePictureUrl ?: "")

    fun setRatingCount(count: Double) {
        ratingCount.value = count
    }

    /**
     * Observable.interval emits its first tick only after one full period, so the first fetch
     * happens 30 seconds after this call rather than immediately.
     */
    fun startLiveDetailsPolling() {
        pollingDisposable?.dispose()
        pollingDisposable = Observable.interval(30L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { fetchLiveDetails() }
    }

    /**
     * Returns without a request while no stream id is set. An HTTP success whose meta status is
     * not 200 is logged and leaves the counts untouched.
     */
    private fun fetchLiveDetails() {
        viewModelScope.launch {
            try {
                val streamKey = getStreamId() ?: return@launch
                val liveViewCount =
                    livePostCreateRepository.getLivePostDetails(
                        streamKey
                    )
                if (liveViewCount.isSuccessful()) {
                    val statusCode = liveViewCount.body()?.meta?.statusCode

                    if (statusCode != 200) {
                        AppLog.warn(
                            TAG,
                            liveViewCount.message()
                        )
                        return@launch
                    }
                    // The rating arrives as a number and is widened to Double; if the body or data
                    // is missing, both LiveData values become null.
                    ratingCount.value = liveViewCount.body()?.data?.ratingCount?.toDouble()
                    viewsCount.value = liveViewCount.body()?.data?.viewsCount
                } else {
                    AppLog.warn(
                        TAG,
                        liveViewCount.message()
                    )
                }
            } catch (e: Exception) {
                AppLog.error(
                    TAG,
                    e.localizedMessage,
                    e
                )
            }
        }
    }

    /**
     * Does nothing without a stream id; the outcome is only logged, and no LiveData changes.
     */
    fun updateStream() {
        streamId?.let {
            val compositeDisposable = CompositeDisposable()
            compositeDisposable.add(
                livePostCreateRepository.updateStream(it)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            AppLog.debug(
                                TAG,
                                "error: ${it.stackTrace}"
                            )
                        },
                        onSuccess = {
                            AppLog.debug(
                                TAG,
                                "streamId: $it body: ${it.body()}"
                            )
                        }
                    )
            )
        }
    }

    // Warns at 280 and 290 minutes and finishes the session at 300 minutes.
    fun startSessionTimer() {
        // Each later timer is created only inside the previous one's callback, so the delays add
        // up: 280, then 280 + 10 = 290, then 290 + 10 = 300 minutes after this call.
        timerDisposable = Observable.timer(280L, TimeUnit.MINUTES)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                timerState.value = CountdownState.LAST_20_MINUTES
                timerDisposable =
                    Observable.timer(10L, TimeUnit.MINUTES)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            timerState.value = CountdownState.LAST_10_MINUTES
                            timerDisposable =
                                Observable.timer(10L, TimeUnit.MINUTES)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {
                                        timerState.value =
                                            CountdownState.FINISHED
                                    }
                        }
            }
    }

    /**
     * Only the countdown and the poll are cancelled; requests held in disposables keep running.
     */
    fun stopTimers() {
        timerDisposable?.dispose()
        pollingDisposable?.dispose()
    }

    /**
     * RUNNING is posted before the request starts. postValue is used throughout, so the state can
     * be set from any thread.
     */
    fun blockUser(userId: Long) {
        blockState.postValue(BlockState(RequestState.RUNNING, userId))
        disposables.add(
            reportUserRepository.blockUser(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        blockState.postValue(
                            BlockState(
                                RequestState.ERROR
                            )
                        )
                    },
                    onSuccess = { main ->
                        if (main.body()?.status == true) {
                            // Success requires the response body's status flag to be true, not
                            // just a completed call.
                            blockState.postValue(
                                BlockState(
                                    RequestState.SUCCESS,
                                    userId
                                )
                            )
                        } else {
                            // A completed call whose body is missing or reports false is treated
                            // the same as a network error.
                            blockState.postValue(
                                BlockState(
                                    RequestState.ERROR
                                )
                            )
                        }
                    })
        )
    }

    /**
     * Needs a configuration, a slug and an IDLE upload step, so repeated calls during an upload
     * are ignored until resetUploadState runs. Without a cover file path, the upload is skipped
     * and the post is created with an empty file list.
     */
    fun startPostCreation() {
        val streamConfig = streamConfiguration ?: return

        val currentUploadState = uploadState.value ?: return

        if (streamConfig.slug == null || currentUploadState.step != UploadStep.IDLE) return

        if (streamConfig.filePath.isNullOrEmpty())
            createPost(
                streamConfig,
                emptyList()
            )
        else
            requestCoverUpload(streamConfig)

    }

    fun resetUploadState() {
        uploadState.value = UploadState(UploadStep.IDLE)
    }

    /**
     * Asks the backend for an upload slot for one JPEG, named after the current time to the
     * second. The backend's answer supplies the media id and storage that uploadMedia uses.
     */
    private fun requestCoverUpload(configuration: LiveStreamConfiguration) {

        val mediaListReq = LiveMediaUploadFile().apply {
            fileName =
                "${SimpleDateFormat("yyyyMMddHHmmss").format(Date())}.jpeg"
            mediaType = "image"
        }

        val dataReq = LiveMediaUploadReq().apply {
            clientId = UserSession.current()?.userInfo()?.id
            category = "post"
            files =
                mutableListOf(mediaListReq)
        }

        // Runs on the IO dispatcher, which is why every state change here goes through postValue
        // rather than setting value.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                uploadState.postValue(UploadState(UploadStep.PREUPLOAD))
                val res =
                    liveFileUploadRepository.requestMediaUpload(dataReq)

                if (res.isSuccessful()) {

                    // A missing body or a meta status other than 200 is thrown with the server
                    // message, so it ends in the ERROR step below.
                    if (res.body()?.meta?.statusCode != 200)
                        throw Exception(res.body()?.meta?.message)

                    val body = res.body()
                    if (body != null) {
                        uploadState.postValue(
                            UploadState(
                                UploadStep.UPLOADING_COVER
                            )
                        )
                        uploadMedia(
                            configuration,
                            body
                        )
                    }

                } else throw Exception(res.message())
            } catch (e: Exception) {
                AppLog.error(
                    TAG,
                    e.localizedMessage,
                    e
                )
                uploadState.postValue(UploadState(UploadStep.ERROR))
            }
        }
    }

    /**
     * Turns each upload slot into a (mediaId, storage) pair, using empty strings for missing
     * fields. It then sends only the first built file to S3 and creates the post once the transfer
     * completes.
     */
    private fun uploadMedia(configuration: LiveStreamConfiguration, res: LiveMediaUploadRes) {
        val mediaFiles =
            mutableListOf(File(configuration.filePath
                ?: ""))

        val reqData = LiveFileUploadReq()
        val mediaData = res.data ?: emptyList()

        val uploadData: List<Pair<String, String>> = mediaData.map {
            val mediaId = it.mediaId ?: ""
            val storage = it.uploadStorage ?: ""
            mediaId to storage
        }

        reqData.apply {
            // The stream title is inserted into the live_title string resource.
            title = getApplication<Application>().baseContext.getString(
                R.string.live_title,
                configuration.title
            )
            content = configuration.slug ?: ""
            files = mediaFiles
            hashTag = configuration.postTags.joinToString()
            // Each person tag becomes a JSON string, and the strings are joined with ", ".
            tags = configuration.peopleTags.map { tag ->
                Gson().toJson(tag)
            }.joinToString()
            // The same JSON strings are wrapped in "[[" and "]]"; for two tags A and B this gives
            // "[[A, B]]".
            mediaTags = configuration.peopleTags.map { tag ->
                Gson().toJson(tag)
            }.joinToString(prefix = "[[", postfix = "]]")

            val location = configuration.locationData

            locationName = location?.name ?: ""
            formattedAddress =
                (location)?.address ?: ""
            googlePlaceId =
                (location)?.placeId ?: ""
            longitude = location?.longitude ?: 0.0
            latitude = location?.latitude ?: 0.0
            liveMediaUploadRes = res
        }

        val files =
            buildPostFiles(mediaFiles, uploadData)

        // The slot's storage is used as the bucket and the media id as the object key. A missing
        // local path falls back to "/".
        TransferUtility.builder()
            .context(getApplication<Application>().baseContext)
            .awsConfiguration(AWSMobileClient.getInstance().getConfiguration())
            .s3Client(
                createS3Client(
                    getApplication<Application>().baseContext
                )
            ).build()
            .upload(
                files.first().remoteStorage,
                files.first().key,
                File(files.first().localStorage
                    ?: "/")
            )
            .setTransferListener(object : TransferListener {
                // Only the terminal states act: COMPLETED moves on to createPost with the built
                // files, and FAILED or CANCELED set ERROR. Intermediate states and progress
                // updates are ignored.
                override fun onStateChanged(id: Int, state: TransferState?) {
                    when (state) {
                        TransferState.COMPLETED -> {
                            createPost(
                                configuration,
                                files
                            )
                        }
                        TransferState.FAILED, TransferState.CANCELED -> {
                            uploadState.value =
                                UploadState(UploadStep.ERROR)
                        }
                        else -> {

                        }
                    }
                }

                override fun onError(id: Int, ex: Exception?) {
                    AppLog.error(
                        TAG,
                        ex?.localizedMessage,
                        ex
                    )
                    uploadState.value =
                        UploadState(UploadStep.ERROR)
                }

                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {

                }

            })
    }

    /**
     * streamerCount comes from multiStreamType only for MULTI streams, and is 1 for every other
     * type; for example, a single-host stream sends 1.
     */
    private fun createPost(
        configuration: LiveStreamConfiguration,
        list: List<LiveAddPostFiles>
    ) {
        val device =
            UserDevice()

        val postRequest =
            LiveAddPostRequest()

        postRequest.title = configuration.title
        postRequest.content = configuration.description
        postRequest.streamType = configuration.type.typeName
        postRequest.streamKey = configuration.slug
        postRequest.streamerCount = if (configuration.type == LiveStreamType.MULTI) {
            configuration.multiStreamType?.value
        } else 1
        postRequest.files = list
        postRequest.device = device.asLiveAddPostDevice()
        postRequest.hashtags = configuration.postTags.joinToString()
        postRequest.mediaTags = configuration.peopleTags.map { tag ->
            Gson().toJson(tag)
        }.joinToString(prefix = "[[", postfix = "]]")

        // Missing location fields are sent as empty strings, so the request never carries null for
        // them.
        postRequest.locationName = configuration.locationData?.name ?: ""
        postRequest.formattedAddress =
            configuration.locationData?.address ?: ""
        postRequest.googlePlaceId =
            configuration.locationData?.placeId ?: ""

        // On success, the stream id is stored before SUCCESS is posted and polling starts, so the
        // first poll already has a key to query.
        viewModelScope.launch(Dispatchers.IO) {
            try {

                uploadState.postValue(UploadState(UploadStep.CREATING_POST))

                val repo: LivePostRepository = livePostCreateRepository
                val res = repo.addLivePost(postRequest)
                if (res.isSuccessful()) {
                    if (res.body() != null) {
                        val body = res.body()
                        if (body != null) {
                            setStreamId(
                                body.data?.streamId
                            )
                            uploadState.postValue(
                                UploadState(
                                    UploadStep.SUCCESS,
                                    body.data
                                )
                            )

                            startLiveDetailsPolling()
                        }
                    }
                } else throw Exception(res.message())
            } catch (e: Exception) {
                AppLog.error(
                    TAG,
                    e.localizedMessage,
                    e
                )
                uploadState.postValue(UploadState(UploadStep.ERROR))
            }
        }
    }

    /**
     * Allows up to 3 retries, a 30 * 1000 = 30000 ms connection timeout and HTTPS only; the region
     * comes from AppConfig.
     */
    private fun createS3Client(context: Context): AmazonS3Client {
        val clientConfiguration = ClientConfiguration().apply {
            maxErrorRetry = 3
            connectionTimeout = 30 * 1000
            socketTimeout = 0
            protocol = Protocol.HTTPS
        }
        val credentialsProvider = createCredentialsProvider(context)
        val region =
            Region.getRegion(AppConfig.getRegion())
        return AmazonS3Client(credentialsProvider, region, clientConfiguration)
    }

    /**
     * Wraps CognitoIdentityProviderImpl in a caching Cognito provider for the same region as the
     * S3 client.
     */
    private fun createCredentialsProvider(context: Context): CognitoCachingCredentialsProvider {
        val cognitoCredProvider =
            CognitoIdentityProviderImpl()
        val region =
            AppConfig.getRegion()
        return CognitoCachingCredentialsProvider(
            context,
            cognitoCredProvider,
            region
        )
    }

    /**
     * Pairs each local file with the upload slot at its index and records the image's width and
     * height, read by getImageSize.
     */
    private fun buildPostFiles(
        list: List<File>,
        keys: List<Pair<String, String>>
    ): List<LiveAddPostFiles> {
        return list.mapIndexed { index, file ->
            val (width, height) = getImageSize(file.absolutePath)
            // Files without their own upload slot reuse the one at the last file index.
            val (key, storage) = keys[if (index < keys.size) index else list.lastIndex]

            LiveAddPostFiles().apply {
                this.height =
                    height
                this.width =
                    width
                type = "image"
                this.key = key
                remoteStorage = storage
                localStorage = file.absolutePath
            }

        }
    }

    /**
     * With inJustDecodeBounds set, decodeFile reads only the header and fills outWidth and
     * outHeight without allocating pixels; a file that cannot be decoded yields -1 for both.
     */
    private fun getImageSize(s: String): Pair<Int, Int> {

        val options: BitmapFactory.Options =
            BitmapFactory.Options()

        options.inJustDecodeBounds = true

        BitmapFactory.decodeFile(s, options)

        return options.run {
            outWidth to outHeight
        }
    }

    fun addUltraRate(ultraRate: UltraRate) {
        ultraRateQueue.add(ultraRate)
    }

    /**
     * Returns null on an empty queue, because Queue.remove would throw NoSuchElementException
     * there.
     */
    fun pollUltraRate(): UltraRate? {
        return if (ultraRateQueue.isEmpty()) {
            null
        } else {
            ultraRateQueue.remove()
        }
    }

    /**
     * On success, the server's text is posted to moderatedMessage, or an empty message if the text
     * is missing. On failure, the unmoderated input goes to fallbackMessage, so observers must
     * watch both.
     */
    fun moderateMessage(sendmessage: String) {
        disposables.add(
            chatModerationRepository.moderate(sendmessage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        AppLog.debug(
                            TAG,
                            " error: ${it.stackTrace}"
                        )
                        val message = CustomMessageData.createMessage(sendmessage)
                        fallbackMessage.postValue(message)
                    },
                    onSuccess = {

                        val message = it.body()?.data?.text ?: ""

                        AppLog.debug(
                            TAG,
                            "Moderated text: $message"
                        )

                        val newMessage = CustomMessageData.createMessage(message)
                        moderatedMessage.postValue(newMessage)
                    }
                )
        )
    }

    /**
     * The first entry reads unmute or mute depending on whether the user is in mutedUserIds.
     * UserMenuCallback later matches the chosen entry by these same label strings.
     */
    fun showUserMenu(context: Context, fragmentManager: FragmentManager, userInfo: UserInfo) {
        val items = listOf(
            if (mutedUserIds.contains(userInfo.id))
                OptionsMenuDialog.MenuOption(context.getString(R.string.action_unmute), false)
            else OptionsMenuDialog.MenuOption(
                context.getString(R.string.action_mute),
                false
            ),
            OptionsMenuDialog.MenuOption(context.getString(R.string.action_report)),
            OptionsMenuDialog.MenuOption(context.getString(R.string.action_block))
        )
        OptionsMenuDialog.show(
            fragmentManager,
            userInfo.username,
            items,
            UserMenuCallback(
                context,
                this,
                userInfo,
                fragmentManager
            )
        )
    }

    /**
     * Adding and removing by the same id makes repeated calls alternate, and the list never holds
     * duplicates.
     */
    fun toggleMute(id: String) {
        if (mutedUserIds.contains(id)) {
            mutedUserIds.remove(id)
        } else {
            mutedUserIds.add(id)
        }
    }
}
