/*
 * Runs the SDK's startup sequence and reports a single result code through a listener. Builder
 * collects the user's identity fields and rejects missing ones; construction pushes the Builder's
 * values into ConfigManager and SettingsRegistry. initialize() logs in on an IO coroutine; login
 * error 652 leads to registration. In anonymous mode a successful login is followed by an optional
 * version check and then a config load, each on its own coroutine. Login and register responses
 * are written to SessionStore before later steps read the access token from it, and listener
 * callbacks are switched to the main thread.
 */
package sdk

import android.content.Context
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject
import sg.galreno.lib.core.model.LoginResponseModel
import sg.galreno.lib.core.model.ResultWrapper
import sg.galreno.lib.core.model.VersionResponseModel
import sg.galreno.lib.core.model.request.SDKLoginRequestModel
import sg.galreno.lib.core.model.request.SDKRegisterRequestModel
import sg.galreno.lib.core.model.request.VersionRequestModel

/**
 * @suppress
 */
class SdkInitializer private constructor(context: Context) : KoinComponent {

    private val appContext = context.applicationContext

    private val deviceIdStoreLazy = inject<DeviceIdStore>()

    /**
     * Resolved through Koin on the first sdkApi() call, which is the first network request.
     */
    private val sdkApiLazy = inject<SdkApi>()

    /**
     * Computed during construction, so the DeviceIdStore injection is resolved at once rather than
     * lazily; every login, register and version request reuses this value.
     */
    private val deviceId = DeviceIdHelper.getDeviceId(context, deviceIdStore())

    /**
     * Only the version check request sends this value.
     */
    private val appVersion = AppVersionHelper.getAppVersion(context)

    /**
     * The secondary constructor calls configManager() straight away, so in practice this singleton
     * is fetched during construction.
     */
    private val configManagerLazy = lazy {
        ConfigManager.getInstance()
    }

    /**
     * First reached when a login or register response is stored, or when handleVersionResult reads
     * the access token.
     */
    private val sessionStoreLazy = lazy {
        SessionStore.getInstance(context)
    }

    private var listener: OnInitializedListener? = null
    private lateinit var displayName: String
    private lateinit var userAvatarUrl: String
    private lateinit var username: String
    /**
     * May stay null: login then sends a null key, and saveLoginResponse skips its keyed write.
     */
    private var key: String? = null

    /**
     * build() runs validate() first, so the three non-null assertions only throw if this
     * constructor is called directly with an incomplete Builder.
     */
    constructor(context: Context, builder: Builder) : this(context) {
        listener = builder.getListener()
        displayName = builder.getDisplayName()!!
        userAvatarUrl = builder.getAvatarUrl()!!
        username = builder.getUsername()!!
        key = builder.getKey()

        // These values are written into the shared ConfigManager and SettingsRegistry at
        // construction, before initialize(), so they are in place before any network call starts.
        configManager().setAgoraAppId(builder.getAgoraAppId())
        configManager().setPrimaryHandler(builder.getPrimaryHandler())
        configManager().setSecondaryHandler(builder.getSecondaryHandler())
        configManager().setProvider(builder.getProvider())

        SettingsRegistry.setSettings(builder.getSettings())
    }

    /**
     * Returns immediately, and the outcome arrives later through the listener. Each call launches
     * a separate login.
     */
    fun initialize() {
        GlobalScope.launch(Dispatchers.IO) {
            login()
        }
    }

    /**
     * Anonymous mode sends a null key; otherwise the Builder's key is sent. An exception from
     * either flow goes to ErrorLogger, and no listener callback is made for it.
     */
    private suspend fun login() {
        if (!configManager().isAnonymousMode()) {
            sdkApi().login(
                    SDKLoginRequestModel(key, 0, 0, deviceId))
                    .catch { ErrorLogger.log(it) }
                    .collect { handleLoginResult(it) }
        } else {
            sdkApi().anonymousLogin(
                    SDKLoginRequestModel(null, 0, 0, deviceId))
                    .catch { ErrorLogger.log(it) }
                    .collect { handleLoginResult(it) }
        }
    }

    /**
     * NetworkError becomes code -2. Because onLoginError acts only on 652, a network error or any
     * other code produces no listener call.
     */
    private fun handleLoginResult(responseModel: ResultWrapper<LoginResponseModel>) {
        when (responseModel) {
            is ResultWrapper.Success -> {
                onLoginSuccess(responseModel.data)
            }
            is ResultWrapper.GenericError -> {
                onLoginError(responseModel.code, responseModel.message)
            }
            ResultWrapper.InProgress -> {
            }
            ResultWrapper.NetworkError -> {
                onLoginError(-2, null)
            }
        }
    }

    /**
     * The response is stored twice, keyed and as the current session. Outside anonymous mode,
     * success is reported at once. In anonymous mode the access token starts the version check if
     * it is enabled, or the config load if it is not.
     */
    private fun onLoginSuccess(responseModel: LoginResponseModel) {
        saveLoginResponse(responseModel)
        storeLoginResponse(responseModel)

        if (configManager().isAnonymousMode()) {
            val authToken = responseModel.accessToken

            if (configManager().getOptions().isVersionCheckEnabled()) {
                checkVersion(authToken)
            } else {
                loadConfig(authToken)
            }
        } else {
            onInitSuccess()
        }
    }

    private fun storeLoginResponse(responseModel: LoginResponseModel) {
        sessionStore().setLoginResponse(responseModel)
    }

    private fun onLoginError(errorCode: Int, errorMessage: String?) {
        when (errorCode) {
            // error 652 makes the user register
            652 -> {
                register()
            }
            else -> {
            }
        }
    }

    /**
     * Builds the request from the identity fields that validate() guaranteed. InProgress emissions
     * are dropped before the handler sees them.
     */
    private fun register() {
        GlobalScope.launch(Dispatchers.IO) {
            val request = SDKRegisterRequestModel(
                    key,
                    username,
                    displayName,
                    avatarUrl = userAvatarUrl,
                    deviceId = deviceId)
            sdkApi().register(request)
                    .catch { ErrorLogger.log(it) }
                    .collect { result ->
                        if (result !is ResultWrapper.InProgress) {
                            handleRegisterResult(result)
                        }
                    }
        }
    }

    /**
     * NetworkError is mapped to -2, but onRegisterError ignores the code and uses only the
     * message.
     */
    private fun handleRegisterResult(responseModel: ResultWrapper<LoginResponseModel>) {
        when (responseModel) {
            is ResultWrapper.Success -> {
                onRegisterSuccess(responseModel.data)
            }
            is ResultWrapper.GenericError -> {
                onRegisterError(responseModel.code, responseModel.message)
            }
            ResultWrapper.InProgress -> {
            }
            ResultWrapper.NetworkError -> {
                onRegisterError(-2, null)
            }
        }
    }

    /**
     * Mirrors the login storage steps, then reports success directly: registration never goes on
     * to the version check or config load.
     */
    private fun onRegisterSuccess(responseModel: LoginResponseModel) {
        saveLoginResponse(responseModel)
        storeLoginResponse(responseModel)
        onInitSuccess()
    }

    private fun onRegisterError(errorCode: Int, errorMessage: String?) {
        // Example: a NetworkError arrives with a null message, so the listener gets
        // INITIALIZATION_REGISTER_FAILED with "failed during getting configuration".
        notifyFailure(InitStatus.Code.INITIALIZATION_REGISTER_FAILED, errorMessage
                ?: "failed during getting configuration")
    }

    private fun checkVersion(authToken: String) {
        GlobalScope.launch(Dispatchers.IO) {
            // The token used for this call is the one from the login response. The follow-up
            // config load re-reads the token from SessionStore instead.
            val request = VersionRequestModel(0.toString(), appVersion, deviceId, getDeviceName(),
                    Build.VERSION.RELEASE.toString())
            sdkApi().checkVersion(authToken, request)
                    .catch { ErrorLogger.log(it) }
                    .collect { result ->
                        if (result !is ResultWrapper.InProgress) {
                            handleVersionResult(result)
                        }
                    }
        }
    }

    /**
     * Shared by the direct anonymous path and the post-version-check path. Like the others, it
     * filters out InProgress before handling.
     */
    private fun loadConfig(authToken: String) {
        GlobalScope.launch(Dispatchers.IO) {
            sdkApi().loadConfig(authToken)
                    .catch { ErrorLogger.log(it) }
                    .collect { result ->
                        if (result !is ResultWrapper.InProgress) {
                            handleConfigResult(result)
                        }
                    }
        }
    }

    /**
     * Success stores the config in the ConfigManager singleton and reports success. GenericError
     * notifies INITIALIZATION_UNKNOWN and also records LOAD_CONFIG_FAILED in InitStatus.
     * NetworkError only records the status, with no listener call.
     */
    private fun handleConfigResult(responseModel: ResultWrapper<SdkConfig>) {
        val isConfigSuccess = when (responseModel) {
            is ResultWrapper.Success -> {
                ConfigManager.getInstance().setConfig(responseModel.data)
                true
            }
            is ResultWrapper.GenericError -> {
                notifyFailure(InitStatus.Code.INITIALIZATION_UNKNOWN, responseModel.message)
                false
            }
            ResultWrapper.InProgress -> {
                false
            }
            ResultWrapper.NetworkError -> {
                false
            }
        }

        if (!isConfigSuccess) {
            InitStatus.getInstance()
                    .setStatus(InitStatus.Code.INITIALIZATION_LOAD_CONFIG_FAILED)
        } else {
            onInitSuccess()
        }
    }

    /**
     * Dispatchers.Main makes the listener run on the main thread. A null listener makes this a
     * no-op.
     */
    private fun onInitSuccess() {
        GlobalScope.launch(Dispatchers.Main) {
            listener?.onFinished(
                    InitStatus.Code.INITIALIZATION_SUCCESS)
        }
    }

    /**
     * Defaults to a null message, which is replaced by the fixed text. For example,
     * notifyFailure(INITIALIZATION_REQUIRE_UPDATE) delivers "failed during getting configuration".
     */
    private fun notifyFailure(initErrorCode: InitStatus.Code, initErrorMessage: String? = null) {
        GlobalScope.launch(Dispatchers.Main) {
            listener?.onFinished(initErrorCode, initErrorMessage
                    ?: "failed during getting configuration")
        }
    }

    /**
     * A forced update records the server message, or "need to update your sdk", in InitStatus. The
     * listener, however, gets the default text. GenericError and NetworkError leave
     * mustForceUpdate false, so after their failure callback the config load below still runs in
     * anonymous mode.
     */
    private fun handleVersionResult(responseModel: ResultWrapper<VersionResponseModel>) {
        var mustForceUpdate = false

        when (responseModel) {
            is ResultWrapper.Success -> {
                mustForceUpdate = responseModel.data.mustForceUpdate
                if (mustForceUpdate) {
                    InitStatus.getInstance()
                            .setError(InitStatus.Code.INITIALIZATION_REQUIRE_UPDATE, responseModel.data.message
                                    ?: "need to update your sdk")
                    notifyFailure(InitStatus.Code.INITIALIZATION_REQUIRE_UPDATE)
                }

                mustForceUpdate = responseModel.data.mustForceUpdate
            }
            is ResultWrapper.GenericError -> {
                notifyFailure(InitStatus.Code.INITIALIZATION_REQUIRE_UPDATE, responseModel.message
                        ?: "failed during getting configuration")
            }
            ResultWrapper.InProgress -> {
            }
            ResultWrapper.NetworkError -> {
                notifyFailure(InitStatus.Code.INITIALIZATION_REQUIRE_UPDATE, "failed during getting configuration")
            }
        }

        if (!mustForceUpdate && configManager().isAnonymousMode()) {
            // Reads the token written by storeLoginResponse during login. A null or blank token
            // throws inside collect, which is downstream of catch, so ErrorLogger does not see it
            // and it escapes the coroutine launched by checkVersion.
            val accessToken = sessionStore().getAccessToken()
            if (accessToken != null && accessToken.isNotBlank()) {
                loadConfig(accessToken)
            } else {
                throw RuntimeException("access token is null or blank")
            }
        }
    }

    /**
     * Writes the response under the key and is skipped when either the key or the response is
     * null. Login and register both call it before storeLoginResponse.
     */
    private fun saveLoginResponse(responseModel: LoginResponseModel?) {
        if (key != null && responseModel != null) {
            sessionStore().putLoginResponse(key!!, responseModel)
        }
    }

    /**
     * capitalize() upper-cases only the first character, and startsWith is case-sensitive.
     * Example: manufacturer "maker" with model "maker M2" gives "Maker M2", and with model "M2" it
     * gives "Maker M2".
     */
    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL

        return if (model.startsWith(manufacturer)) {
            model.capitalize()
        } else {
            manufacturer.capitalize() + " " + model
        }
    }

    /**
     * These accessors unwrap the lazy holders, so each dependency is created on its first use.
     */
    private fun deviceIdStore() = deviceIdStoreLazy.value

    private fun configManager() = configManagerLazy.value

    private fun sessionStore() = sessionStoreLazy.value

    private fun sdkApi() = sdkApiLazy.value

    /**
     * @suppress
     */
    class Builder(private val context: Context) {
        /**
         * Every field starts null. Only username, displayName and avatarUrl are required by
         * validate(); the rest are passed on as they are, including nulls.
         */
        private var listener: OnInitializedListener? = null
        private var primaryHandler: SdkHandler? = null
        private var agoraAppId: String? = null
        private var avatarUrl: String? = null
        private var username: String? = null
        private var provider: SdkProvider? = null
        private var secondaryHandler: SdkHandler? = null
        private var displayName: String? = null
        private var key: String? = null
        private var settings: SdkSettings? = null

        /**
         * These getters are read once, by SdkInitializer's secondary constructor.
         */
        fun getListener(): OnInitializedListener? {
            return this.listener
        }

        fun getAvatarUrl(): String? {
            return this.avatarUrl
        }

        fun getDisplayName(): String? {
            return this.displayName
        }

        fun getUsername(): String? {
            return this.username
        }

        fun getKey(): String? {
            return this.key
        }

        fun getPrimaryHandler(): SdkHandler? {
            return this.primaryHandler
        }

        fun getSecondaryHandler(): SdkHandler? {
            return this.secondaryHandler
        }

        fun getProvider(): SdkProvider? {
            return this.provider
        }

        fun getSettings(): SdkSettings? {
            return this.settings
        }

        fun getAgoraAppId(): String? {
            return this.agoraAppId
        }

        /**
         * Setting a null listener is allowed, and the result callbacks then become no-ops.
         */
        fun listener(token: OnInitializedListener?): Builder {
            listener = token
            return this
        }

        fun key(key: String?): Builder {
            this.key = key
            return this
        }

        fun username(username: String): Builder {
            this.username = username
            return this
        }

        fun displayName(displayName: String): Builder {
            this.displayName = displayName
            return this
        }

        fun avatarUrl(avatarUrl: String): Builder {
            this.avatarUrl = avatarUrl
            return this
        }

        fun agoraAppId(agoraAppId: String): Builder {
            this.agoraAppId = agoraAppId
            return this
        }

        /**
         * Validation happens here rather than in the constructor, so an incomplete Builder fails
         * before any dependency is resolved or any config is written.
         */
        fun build(): SdkInitializer {
            validate()
            return SdkInitializer(context, this)
        }

        /**
         * The fields are checked in a fixed order, and the first one missing throws. For example,
         * with both username and avatarUrl unset, the message names username. The key is not
         * checked.
         */
        private fun validate() {
            if (username == null) {
                throw NullPointerException("username must be set")
            }
            if (displayName == null) {
                throw NullPointerException("user's display name must be set")
            }
            if (avatarUrl == null) {
                throw NullPointerException("user's avatar url must be set")
            }
        }
    }

    /**
     * @suppress
     */
    interface OnInitializedListener {
        /**
         * @param code
         *  - initialization result
         *
         * @param message
         *  - initialize error message
         */
        fun onFinished(code: InitStatus.Code, message: String? = null)
    }

}
