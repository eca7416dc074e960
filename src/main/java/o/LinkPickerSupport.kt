package o

import android.content.Context
import android.os.Build

/** The screens' fragment base under the name the link picker extends. */
typealias ResourceManagerInternal = BaseFragment

/** A link post being made: the link and what its page says of itself. */
class PostDraft {
    var url: String = ""
    var title: String = ""
    var description: String = ""
    var image: String = ""
}

/** Keeps the link post the picker parsed for the upload step. */
object LinkContentStore {
    var draft: PostDraft? = null
        private set

    fun save(draft: PostDraft) {
        this.draft = draft
    }
}

/** Opens the post editor on one of its steps ("filter", or the send step for any other tag), as [Router] does. */
object PostNavigator {
    fun open(context: Context, tag: String) = Router.open(context, tag)
}

/** The device a post or moment is uploaded from, as the upload forms send it. */
class UploadDevice(
    val deviceId: String,
    val deviceModel: String,
    val deviceOs: String,
    val osVersion: String,
    val deviceName: String = Build.DEVICE,
    val isEmulator: Boolean = Build.MODEL.isEmulator
)

/** The same device, as the moment upload asks for it. */
fun DeviceInfo.getDeviceModel() = DeviceInfoProvider.instance.getDeviceModel()

class DeviceInfoProvider {
    fun getDeviceModel() = UploadDevice(DeviceInfo.deviceId(), Build.MODEL, "android", Build.VERSION.RELEASE)

    companion object {
        val instance = DeviceInfoProvider()
    }
}

/** A result's data, as the link picker reads it. */
fun <T> ApiResult<T>.getBody(): T? = body()
