/*
 * Groups location helpers under one facade class: it picks a location provider for a new
 * LocationHelper, reads stored location data, and checks the system location switches. Nested
 * classes cover other flows. ZendeskRepository sends register and chat-token requests through a
 * Retrofit service and reports each outcome to a callback on the main thread. ImageDialog shows
 * one image resource passed through fragment arguments. AnnouncementManager picks the last
 * dialog-type announcement, skips it if its id is already marked read, and shows it as a text or
 * image dialog.
 */
package app

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belsarel.commons.location.model.LocationData
import com.belsarel.commons.repository.network.request.ZendeskChatRequest
import com.belsarel.commons.repository.network.request.ZendeskRegisterRequest
import com.belsarel.commons.repository.network.response.AnnouncementResult
import com.belsarel.commons.support.zendesk.ZendeskService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import o.GoogleLocationProvider as DefaultLocationProvider
import o.LocationRequestConfig
import o.NetworkConfig

/**
 * Facade class of location.
 * Creates [LocationHelper] instances and reads [LocationData].
 */
class LocationFacade(
    encryptedDataManager: EncryptedDataManager = EncryptedDataManager
) {

    /**
     * Kept as a property so that getLocationData reads from the manager given to the constructor.
     * The default argument is the EncryptedDataManager object itself, and callers can pass a
     * different one.
     */
    private val encryptedDataManager = encryptedDataManager

    /**
     * Uses the default location provider when it is available, otherwise the alternative one.
     */
    fun createLocationHelper(
        activity: Activity,
        locationRequestConfig: LocationRequestConfig,
    ): LocationHelper {
        // The order of the branches sets the preference: the default provider wins whenever both
        // are available, and the alternative is used only when the default is not. If neither is
        // available, the method throws IllegalArgumentException instead of returning a helper, so
        // callers must handle that case.
        val locationProvider = when {
            LocationProviderSupport.isDefaultProviderAvailable(activity.applicationContext) ->
                DefaultLocationProvider(activity)
            LocationProviderSupport.isAlternativeProviderAvailable(activity.applicationContext) ->
                AlternativeLocationProvider(activity)
            else -> throw IllegalArgumentException("Can't handle Location Provider")
        }

        // The helper receives the chosen provider together with the caller's request config,
        // unchanged.
        return LocationHelper(locationProvider, locationRequestConfig)
    }

    /**
     * @return the [LocationData] held by the [EncryptedDataManager].
     */
    fun getLocationData(): LocationData =
        encryptedDataManager.getLocationData()

    /**
     * @return true if either Gps or Network providers are enabled.
     */
    fun isLocationEnabled(activity: Activity): Boolean {
        // The cast throws if the system service is not a LocationManager.
        val locationManager =
            activity
                .applicationContext
                .getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // GPS is checked first. Because || short-circuits, the network provider is queried only
        // when GPS is off, and the result is true if at least one of the two is enabled.
        return locationManager
            .run { isProviderEnabled(LocationManager.GPS_PROVIDER) }
                || locationManager
            .run { isProviderEnabled(LocationManager.NETWORK_PROVIDER) }
    }

    /**
     * The base class receives the currently selected server from NetworkConfig, and the retrofit
     * instance it exposes builds the service below.
     */
    class ZendeskRepository : BaseRepository(NetworkConfig.Server.current()) {

        private val service: ZendeskService =
            retrofit.create(ZendeskService::class.java)


        /**
         * Sends the four user fields as one registration request and reports the outcome through
         * callback: true on success, and false on any error after logging it. The method returns
         * at once, and the callback runs later.
         */
        fun register(
            userId: String,
            username: String,
            phoneNumber: String,
            email: String,
            callback: (Boolean) -> Unit,
        ) {
            service
                .register(
                    ZendeskRegisterRequest(
                        userId,
                        username,
                        phoneNumber,
                        email
                    )
                )
                .run {
                    // The request runs on the IO scheduler and both callbacks are delivered on the
                    // main thread, so callback may touch views. subscribeOn still applies to the
                    // upstream subscription even though it is placed after observeOn.
                    observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                }
                .run {
                    subscribeBy(
                        onError = {
                            AppLogger.error(
                                TAG,
                                "register error: ${it.localizedMessage}",
                                it
                            )
                            callback(false)
                        },
                        onSuccess = {
                            AppLogger.debug(
                                TAG,
                                "register: $it"
                            )
                            callback(true)
                        }
                    )
                }
        }

        /**
         * Requests a chat token for userId. The callback gets the jwt field of the response body,
         * or null when the request fails or the body is absent, so null covers both cases.
         */
        fun generateChatJWT(
            userId: String,
            callback: (String?) -> Unit,
        ) {
            service
                .generateChatJWT(ZendeskChatRequest(userId))
                .run {
                    observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                }
                .run {
                    subscribeBy(
                        onError = {
                            AppLogger.error(
                                TAG,
                                "generateChatJWT error: ${it.localizedMessage}",
                                it
                            )
                            callback(null)
                        },
                        onSuccess = {
                            AppLogger.debug(
                                TAG,
                                "generateChatJWT: $it"
                            )
                            callback(it.body()?.jwt)
                        }
                    )
                }

        }

        companion object {
            private val TAG =
                ZendeskRepository::class.java.simpleName
        }
    }

    /**
     * Shows a single image resource in an AlertDialog with a close icon; the resource id comes
     * from the fragment arguments set by newInstance.
     */
    class ImageDialog : DialogFragment() {

        private val views = mutableMapOf<Int, View>()

        private var dismissCallback: DismissCallback? = null

        /**
         * Read lazily from the arguments on first use. 0 is used when no arguments were set.
         */
        private val imageResource: Int by lazy { arguments?.getInt("imageResource") ?: 0 }

        private var _binding: ImageDialogBinding? = null
        /**
         * Valid only between onCreateDialog and onDestroyView; reading it outside that window
         * throws a NullPointerException.
         */
        private val binding get() = _binding!!

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val viewBinding = ImageDialogBinding
                .inflate(LayoutInflater.from(context))

            // The image and the close handler are set on the new binding before _binding is
            // assigned, which works because both extension functions use their receiver rather
            // than the property.
            with(viewBinding) {
                setImage()
                bindDismiss()
            }

            _binding = viewBinding

            return AlertDialog.Builder(requireContext())
                .setView(binding.root)
                .create()
        }

        override fun onStart() {
            super.onStart()

            // The window is stretched to full width once the dialog starts, and the transparent
            // background replaces the default dialog frame.
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        private fun ImageDialogBinding.setImage() {
            imageView.setImageResource(imageResource)
        }

        private fun ImageDialogBinding.bindDismiss() {
            // Dismisses first, then notifies the optional callback; nothing is called when no
            // callback is set.
            dismissImageView.onClick {
                dismiss()
                dismissCallback
                    ?.onDismiss()
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()

            // Dropping the binding here releases the old view hierarchy while the fragment itself
            // may stay alive.
            _binding = null
            clearViews()
        }

        private fun clearViews() {
            views.clear()
        }

        interface DismissCallback {
            fun onDismiss()
        }

        companion object {
            private val TAG: String = javaClass.simpleName

            // The image is kept in the fragment arguments, so a dialog recreated by the system keeps it.
            fun newInstance(imageResource: Int) = ImageDialog().apply { arguments = bundleOf("imageResource" to imageResource) }
        }
    }

    /**
     * Turns a list of announcements into at most one dialog.
     */
    class AnnouncementManager {

        fun showAnnouncements(fragmentManager: FragmentManager, announcementList: List<AnnouncementResult>, isHome: Boolean, regestAnnouncementInUI: Boolean) {
            announcementList.showAnnouncement(fragmentManager, isHome, regestAnnouncementInUI)
        }

        // showAnnouncement only shows the last dialog announcement of the list, unless it was already read
        fun List<AnnouncementResult>.showAnnouncement(fragmentManager: FragmentManager, isHome: Boolean, regestAnnouncementInUI: Boolean) {
            // Only the last element whose type is DialogImage or DialogText is kept. For example,
            // for [DialogText a, other b, DialogImage c] it is c. An empty list, or one with no
            // dialog types, leaves it null, and nothing is shown.
            var lastAnnouncementResult: AnnouncementResult? = null
            forEach { element ->
                if (element.type == "DialogImage" || element.type == "DialogText") { lastAnnouncementResult = element }
            }

            val readAnnouncementIdList = ReadAnnouncementStore().getReadAnnouncementIds()
            // Read ids are checked only for the chosen announcement: if c has been read, nothing
            // is shown even though a is unread. A null or empty read list means every announcement
            // counts as unread.
            lastAnnouncementResult?.let { data ->
                if (readAnnouncementIdList.isNullOrEmpty() || !readAnnouncementIdList.contains(data.id)) {
                    showDialog(data, fragmentManager, isHome, regestAnnouncementInUI)
                }
            }
        }

        private fun showDialog(announcementResult: AnnouncementResult, fragmentManager: FragmentManager, isHome: Boolean, regestAnnouncementInUI: Boolean) {
            val transaction = fragmentManager.beginTransaction()
            fragmentManager.beginTransaction().addToBackStack(null)

            // Missing fields are replaced with fixed default strings, so the content objects never
            // receive null.
            val newAnnouncementResult =
                if (announcementResult.type == "DialogText") {
                    AnnouncementContent.Text(
                        id = announcementResult.id ?: "",
                        title = announcementResult.title ?: "",
                        message = announcementResult.message ?: "",
                        imageUrl = announcementResult.imageUrl ?: "",
                        linkUrl = announcementResult.linkUrl ?: ""
                    )
                } else {
                    AnnouncementContent.Image(
                        id = announcementResult.id ?: "/",
                        imageUrl = announcementResult.imageUrl ?: "",
                        linkUrl = announcementResult.linkUrl ?: ""
                    )
                }

            // The same type check picks the dialog class. Any type other than DialogText,
            // including DialogImage, goes to the image dialog, which is shown through the first
            // transaction under its own tag.
            if (announcementResult.type == "DialogText") {
                AnnouncementTextDialog.newInstance(newAnnouncementResult, isHome, regestAnnouncementInUI)
                    .show(transaction, AnnouncementTextDialog.tag())
            } else {
                AnnouncementImageDialog.newInstance(newAnnouncementResult, isHome, regestAnnouncementInUI)
                    .show(transaction, AnnouncementImageDialog.tag())
            }
        }
    }
}
