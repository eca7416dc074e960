package app

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.belsarel.commons.repository.network.error.ErrorResponse
import com.belsarel.core_lib.appsettings.model.AppSettingsType
import com.belsarel.core_lib.appsettings.model.AppSettingsV2Data
import com.belsarel.core_lib.model.User
import o.LoadingDialog
import o.Resource
import o.ToastNames
import o.observeResult
import o.observeValue

/** The follow sheet's toast banner. */
object Notifier : ToastNames() {
    enum class Status { SUCCESS, FAILED }
}

/** The follow sheet's blocking progress dialog. */
object Progress {
    fun show(context: Context, text: String, cancelable: Boolean) = LoadingDialog.show(context, text, cancelable)

    fun showLoading(context: Context, text: String) = LoadingDialog.show(context, text)

    fun hide() = LoadingDialog.dismiss()
}

/** Observing a view model's [Resource]: its data alone, or all four parts. */
object LiveDataUtils {
    fun <T> observe(liveData: LiveData<Resource<T>>, owner: LifecycleOwner, observer: (T?) -> Unit) =
        liveData.observeValue(owner) { observer(it) }

    fun <T> observe(liveData: LiveData<Resource<T>>, owner: LifecycleOwner, observer: (T?, Boolean, String, ErrorResponse?) -> Unit) =
        liveData.observeResult(owner) { data, success, message, error -> observer(data, success, message, error) }
}

/** Whether the app settings let a follow go through a campaign (the golden gem campaigns shown). */
object FeatureGate {
    fun isEnabled(settings: AppSettingsV2Data?): Boolean =
        settings != null && settings.getSettings(settings.campaignsVisibility) == AppSettingsType.ALLOW
}

/** Whether following [user] can earn the campaign's follow reward: the user runs a campaign. */
object TabPolicy {
    fun isEligible(user: User): Boolean = !user.campaignSummary?.id.isNullOrEmpty()
}

typealias LabelFormatter = o.LabelFormatter

typealias AppConfig = o.AppConfig
