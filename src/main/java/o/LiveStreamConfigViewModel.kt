package o

import android.app.Application
import app.UiState as Resource
import android.content.Context
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belsarel.live.R
import com.belsarel.live.datamodel.LiveStreamConfiguration
import com.belsarel.live.datamodel.LiveStreamType
import com.belsarel.live.datamodel.LocationData
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class LiveStreamConfigViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Starts holding a configuration whose title is the localized default, so the value is
     * non-null until setConfig replaces it.
     */
    private var configLiveData: MutableLiveData<LiveStreamConfiguration>
    private val resultLiveData = MutableLiveData<Resource<LiveStreamConfiguration>>()

    val config: LiveData<LiveStreamConfiguration>
        get() = configLiveData

    val result: LiveData<Resource<LiveStreamConfiguration>>
        get() = resultLiveData

    init {
        val defConfig = LiveStreamConfiguration()
        val defTitle = application.getString(R.string.live_default_title)
        defConfig.title = defTitle
        configLiveData = MutableLiveData(defConfig)
    }

    /**
     * Updates whole data of LiveStreamConfiguration
     * @param config configuration to update as variable [config].
     */
    fun setConfig(config: LiveStreamConfiguration) {
        configLiveData.value = config
    }

    /**
     * Sets the title of LiveStreamConfiguration.
     * @param title to set.
     */
    fun setTitle(title: String) {
        // Each setter mutates the current object in place and then reassigns it, because changing
        // a field alone does not notify observers; the reassignment makes LiveData dispatch. If
        // the value is null the field is skipped but null is still re-emitted.
        val cfg = configLiveData.value
        cfg?.title = title
        configLiveData.value = cfg
    }

    /**
     * Sets the description of LiveStreamConfiguration.
     * @param description to set.
     */
    fun setDescription(description: String) {
        val cfg = configLiveData.value
        cfg?.description = description
        configLiveData.value = cfg
    }


    /**
     * Any failure opening or copying the uri leaves the configuration unchanged; no error reaches
     * the caller or any observer.
     */
    @Suppress("TooGenericExceptionCaught")
    /**
     * Copies the content of [uri] into a temp file and stores its path in [LiveStreamConfiguration.filePath].
     * @param uri [Uri] to read the content from.
     */
    fun setFileFromUri(uri: Uri) {
        val config = configLiveData.value
        try {
            // openInputStream may return null; copyToTempFile then throws through require, which
            // the catch swallows.
            val stream = getApplication<Application>().baseContext.contentResolver.openInputStream(uri)
            val tmpFile = copyToTempFile(stream)
            // The copy is a new temp file per call; earlier copies are not deleted here.
            config?.filePath = tmpFile?.path
            configLiveData.value = config
        } catch (ignored: Exception) {
            // ignored
        }
    }

    /**
     * Sets the type to a [LiveStreamConfiguration].
     * @param type to set.
     */
    fun setType(type: LiveStreamType) {
        val cfg = configLiveData.value
        cfg?.type = type
        configLiveData.value = cfg
    }

    /**
     * Sets the type of multi stream to a [LiveStreamConfiguration].
     * @param type to set.
     */
    fun setMultiStreamType(type: MultiStreamType) {
        val cfg = configLiveData.value
        cfg?.multiStreamType = type
        configLiveData.value = cfg
    }

    /**
     * Sets the game server url to a [LiveStreamConfiguration].
     * @param url to set.
     */
    fun setServerUrl(url: String) {
        val cfg = configLiveData.value
        cfg?.gameStreamServerUrl = url
        configLiveData.value = cfg
    }

    /**
     * Sets the location data of a [LiveStreamConfiguration].
     * @param location to set.
     */
    fun setLocationData(location: LocationData) {
        val cfg = configLiveData.value
        cfg?.locationData = location
        configLiveData.value = cfg
    }

    fun clearLocationData() {
        val cfg = configLiveData.value
        cfg?.locationData = null
        configLiveData.value = cfg
    }

    fun setPostTags(list: List<String>) {
        val cfg = configLiveData.value
        cfg?.postTags = list
        configLiveData.value = cfg
    }

    fun postTags(): List<String> {
        return configLiveData.value?.postTags ?: emptyList()
    }

    /**
     * Passes the current configuration to [LiveStreamManager] and posts its answer.
     * Result is notified through [result] LiveData.
     */
    fun verifyStream(context: Context) {
        // Does nothing when there is no configuration. The posted Resource pairs the configuration
        // captured now with the verify outcome, even if the configuration changes before the
        // callback runs.
        configLiveData.value?.let { config ->
            LiveStreamManager.verify(context) { ok, message ->
                resultLiveData.value =
                    Resource(config, ok, message)
            }
        }
    }

    @Suppress("NestedBlockDepth", "RethrowCaughtException", "InstanceOfCheckForException")
    /**
     * Copies [inputStream] into a temp file.
     */
    private fun copyToTempFile(inputStream: InputStream?): File? {
        require(inputStream != null) { "Invalid inputStream: $inputStream" }
        // The current time in milliseconds is only the name prefix; createTempFile adds its own
        // unique part, so two calls in the same millisecond still get distinct files.
        val tempFile = File.createTempFile(System.currentTimeMillis().toString(), ".tmp")
        val outputStream: OutputStream = FileOutputStream(tempFile)
        // this try-catch block checks for errors in the data to write:
        try {
            val data = ByteArray(1024)
            var read: Int
            // Copies in 1024-byte chunks until read returns -1; a 2500-byte source takes writes of
            // 1024, 1024 and 452 bytes.
            while (inputStream.read(data).also { read = it } != -1) {
                outputStream.write(data, 0, read)
                outputStream.flush()
            }
        } catch (ioEx: IOException) {
            // if there is any error, delete the file.
            tempFile.delete()
            throw IOException("Error writing the inputStream into a file.", ioEx)
        } finally {
            // at the end close the stream.
            outputStream.close()
        }
        return tempFile
    }
}
