/*
 * Holds the state of a campaign user picker and also provides image optimization and app-wide
 * configuration helpers. CampaignUsersViewModel sends group and keyword changes into channels that
 * the repository search reads. It builds its user paging wrapper lazily on the first search and
 * keeps a selection list capped at two users. JPEGMiniUtils must get an application and license
 * key through init before optimizeFiles runs; it tries the native optimizer on a background
 * coroutine and falls back to Compressor resizing when the library cannot load. AppConfig is a
 * process-wide holder that is filled by init and its setters and read through its getters.
 */
package core

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.cymevo.jpegmini.Factory
import com.cymevo.jpegmini.JPEGmini
import com.cymevo.jpegmini.error.JMBaseException
import com.cymevo.jpegmini.error.JMImageHighlyCompressedException
import com.cymevo.jpegmini.error.JMInternalFailureException
import com.cymevo.jpegmini.error.JMInvalidImageDataException
import com.cymevo.jpegmini.error.JMLibraryInitException
import com.cymevo.jpegmini.error.JMLicenseDownloadFailedException
import com.cymevo.jpegmini.error.JMLicenseExpiredException
import com.cymevo.jpegmini.error.JMLicenseInvalidException
import com.cymevo.jpegmini.error.JMMemoryAllocationFailedException
import com.cymevo.jpegmini.error.JMOptimizationFailedException
import com.belsarel.campaigns.datamodel.User
import com.belsarel.campaigns.networkmodels.CampaignTargetUserGroup
import com.belsarel.commons.model.UserInfo
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import o.NetworkState
import o.Resource

class CampaignUsersViewModel(application: Application): AndroidViewModel(application) {

    /**
     * One repository supplies both the group list and the user search, and networkState,
     * invalidate and retry below all act on whichever data source its dataSourceLiveData currently
     * holds.
     */
    private val repository = CampaignRepository()

    /**
     * Starts as an empty MutableLiveData and is replaced by refresh, so observers attached before
     * refresh stay on the old instance; call refresh before observing campaignPagedList().
     */
    private var campaignPagedList: LiveData<PagedList<CampaignTargetUserGroup>> = MutableLiveData()

    /**
     * Runs once, right after search first builds campaignPagedData, so the UI knows users() and
     * networkState() have stopped returning null.
     */
    private var onUsersDataSourceReady: () -> Unit = {}
    private val selectedUsers = MutableLiveData<List<User>>(emptyList())
    private val selectedGroup = MutableLiveData<CampaignTargetUserGroup>()
    /**
     * Conflated channels keep only the latest value, so the repository search reads the newest
     * group id and keyword, and trySend does not suspend the caller.
     */
    private val groupIdTrigger = ConflatedBroadcastChannel<Long>()
    private val keywordTrigger = ConflatedBroadcastChannel<String>()

    /**
     * Null until the first search call, which is why users() and networkState() are nullable.
     */
    private var campaignPagedData: CampaignPagedData? = null

    init {
        // Every new group id restarts the user search
        groupIdTrigger.asFlow()
            .onEach { search() }
            .launchIn(viewModelScope)
    }

    fun campaignPagedList() = campaignPagedList

    fun users(): LiveData<PagedList<User>>? {
        return campaignPagedData?.pagedList()
    }

    fun networkState(): LiveData<Resource<NetworkState>>? {
        return campaignPagedData?.networkState()
    }

    fun selectedUsers() : LiveData<List<User>> {
        return selectedUsers
    }

    fun selectedGroup() : LiveData<CampaignTargetUserGroup> {
        return selectedGroup
    }

    fun refresh(){
        campaignPagedList = repository.fetchCampaignTargetUsers(viewModelScope)
    }

    /**
     * The keyword is sent before anything else, so the search flow already has it. Only the first
     * call builds the paging wrapper; every later call, including those fired by each new group
     * id, only calls repository.retry(). Example: search("ab") first builds the wrapper, then
     * search() sends "" and retries.
     */
    fun search(keyword: String = "") {
        keywordTrigger.trySend(keyword)
        if (campaignPagedData == null) {
            campaignPagedData = CampaignPagedData(
                pagedList = repository.search(
                    scope = viewModelScope,
                    groupIdTrigger = groupIdTrigger,
                    keywordTrigger = keywordTrigger
                ),
                networkState = Transformations.switchMap(repository.dataSourceLiveData()) { dataSource ->
                    dataSource.networkState
                },
                invalidate = {
                    repository.dataSourceLiveData().value?.invalidate()
                },
                retry = {
                    repository.dataSourceLiveData().value?.retry()
                }
            )
            onUsersDataSourceReady()
        }else{
            repository.retry()
        }

    }

    /**
     * A null group, or one equal to the current selection, is ignored, so the search is not
     * restarted for an unchanged group.
     */
    fun setGroup(group: CampaignTargetUserGroup?)  {
        group?.let {
            if (it != selectedGroup.value) {
                selectedGroup.value = it
                groupIdTrigger.trySend(it.id)
            }
        }

    }

    fun setOnUsersDataSourceReady(onUsersDataSourceReady: () -> Unit) {
        this.onUsersDataSourceReady = onUsersDataSourceReady
    }

    /**
     * Toggles a user in the selection and allows at most two. An existing entry with
     * hasAlreadySelected true is locked and stays put. Example: with [A], adding B gives [A, B];
     * adding C then leaves [A, B]; adding A again gives [B].
     */
    fun addUser(user: User) {
        val users = selectedUsers.value?.toMutableList() ?: mutableListOf()

        val init = users.find { it.id == user.userId }

        init?.let {
            if(it.hasAlreadySelected){
                return
            }
        }

        if (users.any { it.id == user.userId }) {
            // Selecting an already selected user deselects it
            users.removeAll { it.id == user.userId }
        } else if (users.size < 2) {
            // Missing flags become false. The new entry's id is taken from userId, and later
            // matches compare that stored id with the incoming user's userId.
            users.add(User().apply {
                id = user.userId
                isVerified = user.isVerified ?: false
                isMerchant = user.isMerchant ?: false
                isFollowing = user.isFollowing ?: false
                fullName = user.fullName
                userName = user.userName
                profilePictureUrl = user.profilePictureUrl
                follower = user.follower
                hasAlreadySelected = false
            })
        }
        // The value is reassigned even when the list did not change, so observers are notified on
        // every call.
        selectedUsers.value = users
    }

    /**
     * Replaces the selection without the two-user cap. Entries passed here may carry
     * hasAlreadySelected true, which addUser then refuses to toggle; entries created by addUser
     * never do.
     */
    fun setSelectedUsers(selected: List<User>) {
        selectedUsers.value = selected
    }

    public override fun onCleared() {
        super.onCleared()
        repository.dataSourceLiveData().value?.retry()
    }
}

/**
 * Process-wide helper. init must run first, because compression reads the lateinit application and
 * the optimizer reads both the application and the license key.
 */
object JPEGMiniUtils {

    private const val TAG = "JPEGMiniUtils"
    private lateinit var application: Application
    private var enabled = true
    private var licenseKey = ""

    fun init(
        application: Application,
        licenseKey: String
    ) {
        this.licenseKey = licenseKey
        this.application = application
    }

    /**
     * Reports through the callback whether the native library loaded. The callback runs
     * synchronously on the caller's thread, and only UnsatisfiedLinkError is turned into false.
     */
    private fun loadLibrary(callback: ((loaded: Boolean) -> Unit)?) {
        try {
            System.loadLibrary("jpegmini_jni")
            callback?.invoke(true)

        } catch (e: UnsatisfiedLinkError) {
            Log.d("checkJPEGmini", e.message ?: "error")
            callback?.invoke(false)
        }
    }


    /**
     * Where the callback runs depends on the path: on an IO coroutine when the native optimizer is
     * used, but synchronously on the caller's thread when falling back, and that fallback
     * compression blocks the caller until every file is done.
     */
    fun optimizeFiles(
        files: List<File>,
        callback: ((List<File>) -> Unit)? = null
    ) {

        if (enabled) {
            loadLibrary { loaded ->
                if (loaded) {
                    GlobalScope.launch(Dispatchers.IO) {
                        try {
                            optimize(files, callback)
                        } catch (e: Exception) {
                            Log.d(TAG, "GlobalScope ${e.localizedMessage}")
                        }
                    }
                } else {
                    // Native library missing: fall back to plain compression
                    callback?.invoke(compressFiles(files))
                }

            }
        } else {
            callback?.invoke(compressFiles(files))
        }

        logDebug(TAG, "enable: $enabled")
    }

    /**
     * Uses one optimizer instance for the whole batch, overwrites each file in place with the
     * optimized bytes, and then hands the same File list to the callback. An IOException on one
     * file only skips that file, and the instance is closed in finally on every path.
     */
    private fun optimize(files: List<File>, callback: ((List<File>) -> Unit)? = null) {

        var jpegMini: JPEGmini? = null

        try {
            Log.d(TAG, " application: $application")
            jpegMini = Factory.getInstance().createInstance(licenseKey, application)

            Log.d(TAG, " jpegMini: ${"init"}")

            for (file in files) {
                var inputStream: FileInputStream? = null
                var outputStream: FileOutputStream? = null
                try {
                    inputStream = FileInputStream(file)
                    val result = jpegMini.optimize(inputStream, JPEGmini.Quality.BEST)
                    Log.d(TAG, " optimize size: ${result.output.size}")
                    // The output stream is opened only after optimize returns, because opening a
                    // FileOutputStream truncates the file; if optimization throws, the original
                    // bytes stay.
                    outputStream = FileOutputStream(file)
                    outputStream.write(result.output)
                } catch (e: IOException) {
                    Log.d(TAG, "optimize 1 ${e.localizedMessage} ")
                } finally {
                    outputStream?.close()
                    inputStream?.close()
                }
            }

            callback?.invoke(files)
        } catch (e: JMBaseException) {
            Log.d(TAG, "optimize   ${e.localizedMessage}")
            // Only the listed JMBaseException subclasses lead to the callback with the files; any
            // other subclass is logged and the callback is not invoked.
            if (
                e is JMInternalFailureException ||
                e is JMLicenseDownloadFailedException ||
                e is JMImageHighlyCompressedException ||
                e is JMInvalidImageDataException ||
                e is JMLibraryInitException ||
                e is JMLicenseExpiredException ||
                e is JMLicenseInvalidException ||
                e is JMMemoryAllocationFailedException ||
                e is JMOptimizationFailedException
            ) {
                Log.d(TAG, "optimize 2 ${e.localizedMessage}")
                callback?.invoke(files)
            }
            Log.d(TAG, "optimize 3  ${e.localizedMessage}")
        } catch (e: IOException) {
            Log.d(TAG, "optimize 4 ${e.localizedMessage}")
            callback?.invoke(files)
        } catch (e: Throwable) {
            Log.d(TAG, "optimize 5 ${e.localizedMessage}")
            callback?.invoke(files)
        } finally {
            Log.d(TAG, " optimizeExample finally clause")
            jpegMini?.close()
            Log.d(TAG, " optimize one finally clause")
        }

    }

    /**
     * Keeps order and count: each input yields exactly one output, either the compressed file or
     * the original.
     */
    private fun compressFiles(
        files: List<File>,
    ): List<File> {

        val compressedFiles: MutableList<File> = mutableListOf()

        for (file in files) {
            compressedFiles.add(compressImage(file))
        }

        logDebug(TAG, "compressFreeFiles count: ${files.size}")

        return compressedFiles
    }

    private fun compressImage(file: File): File {

        // Read only the image bounds

        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }

        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
        // outHeight, which stay -1 when the file cannot be decoded.
        BitmapFactory.decodeFile(file.absolutePath, options)

        // original image width and height

        val photoW: Int = options.outWidth
        val photoH: Int = options.outHeight

        val fileSize = file.length()
        logDebug(TAG, "compressFreeImageFile Image Size : ${fileSize / 1024}")

        // A zero length, which File.length also reports for a missing file, skips resizing and
        // returns the file unchanged.
        if (fileSize > 0) {
            val compressedImageFile = resizeImage(file, photoW, photoH)
            return compressedImageFile ?: file
        }
        return file
    }

    private fun resizeImage(file: File, photoW: Int, photoH: Int): File?{
        var compressedImageFile: File? = null
        // A failed compression leaves null, so the original file is used.
        try {
            // Compressor.compress is a suspend function, so runBlocking bridges it into this
            // synchronous method and holds the calling thread until it finishes.
            runBlocking(Dispatchers.IO) {
                compressedImageFile = Compressor.compress(
                    application,
                    file
                ) {
                    // The target size is the source's own width and height, so the saving comes
                    // from re-encoding as JPEG at quality 75.
                    default(
                        width = photoW,
                        height = photoH,
                        Bitmap.CompressFormat.JPEG,
                        75
                    )
                }
                logDebug(
                    TAG,
                    "compressFreeImageFile Image New Size : ${compressedImageFile!!.length() / 1024}"
                )
                compressedImageFile
            }
        } catch (e: Exception) {
            logDebug(TAG, "resizeImage ${e.localizedMessage}")
        }

        return compressedImageFile
    }
}

/**
 * Until init and the setters run, every field keeps its default, and each getter returns whatever
 * was last set, so context() is null before init.
 */
object AppConfig{
    private var versionName: String = ""
    private var applicationId: String = ""
    private var appBuild: Int = 0
    private var context: Context? = null
    private var userInfoSource: UserInfoSource? = null
    private var postMessageEnabled = true
    private var messageChannelReady = true
    private var token = ""
    private var flag = false
    private var endpointUrl = ""

     fun context(): Context? {
        return context
    }

    fun userInfoSource(): UserInfoSource? {
        return userInfoSource
    }

    fun postMessageEnabled() : Boolean{
        return postMessageEnabled
    }

    fun messageChannelReady() : Boolean{
        return messageChannelReady
    }

    fun token() : String{
        return token
    }

    fun flag() : Boolean{
        return flag
    }

    fun endpointUrl() : String{
        return endpointUrl
    }


    /**
     * Also installs the user info source, so userInfoSource() stays null until this runs.
     */
    fun init(context: Context, versionName: String, appBuild: Int, applicationId: String) {
        this.context = context
        this.versionName = versionName
        this.appBuild = appBuild
        this.applicationId = applicationId
        initUserInfoSource()
    }

    fun setToken(token: String, flag: Boolean) {
        this.token = token
        this.flag = flag
    }

    private fun initUserInfoSource() {
        // Each userInfo() call asks AppSession for the current user, so the result follows session
        // changes instead of being fixed at init.
        userInfoSource = object : UserInfoSource {
            override fun userInfo(): UserInfo {
                return AppSession.instance.currentUserInfo()
            }
        }
    }

    fun setUrl(url: String) {
        AppSession.instance.setUrl(url)
    }

    fun setEndpoint(endpoint: String) {
        AppSession.instance.setEndpoint(endpoint)
    }
    fun removeEndpoint(endpoint: String) {
        AppSession.instance.removeEndpoint(endpoint)
    }
    fun setEndpointUrl(url: String) {
        endpointUrl = url
    }

    /**
     * Registration happens only while AppSession reports enabled, while unregister runs regardless
     * of that state.
     */
    fun register(context: Context) {
        if (AppSession.instance.isEnabled()) {
            ContextRegistrar(context).register()
        }
    }

    fun unregister(context: Context) {
        ContextRegistrar(context).unregister()
    }

    /**
     * The release name comes from reflection, as the field of Build.VERSION_CODES at index
     * SDK_INT, and is followed by the numeric level. For example, version 1.2, build 5 and SDK 30
     * give "(<applicationId>; build:5 Android <name> 30)".
     */
    fun userAgent(): String {
        return "Kestrel/$versionName (" +
                "$applicationId; build:$appBuild " +
                "Android " +
                "${Build.VERSION_CODES::class.java.fields[Build.VERSION.SDK_INT].name} " +
                "${Build.VERSION.SDK_INT})"
    }

    /**
     * Reads ANDROID_ID through the context stored by init.
     */
    fun androidId(): String {
        return Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Returns an empty string when there is no context, READ_PHONE_STATE is not granted, the SDK
     * is 29 or higher, or the telephony service is unavailable.
     */
    fun deviceId(): String {
        context?.let { ctx ->
            // The device id can only be read below Android 10
            if (ActivityCompat.checkSelfPermission(
                    ctx,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < 29
            ) {
                val tm = ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                tm?.let {
                    return it.deviceId
                }
            }
        }
        return ""
    }
}
