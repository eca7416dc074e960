/*
 * Profile panel on the adapter_profile_post_visiting layout that forwards button clicks to the
 * adapter callback and shows the group name on bind. Which buttons appear is fixed once at
 * construction by hasContactActions. Either the chat, call, video and send buttons show, or only
 * the horizontal gem button does, never both sets.
 */
package o

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belsarel.R

open class ProfileCallbackWrapper(
    context: Context,
    callback: ProfileAdapter.ProfileCallback
) : ProfilePanel(context, R.layout.adapter_profile_post_visiting, callback) {

    private val chatBTN: View = view.findViewById(R.id.chatBTN)
    private val callBTN: View = view.findViewById(R.id.callBTN)
    private val sendBTN: View = view.findViewById(R.id.sendBTN)
    private val videoBTN: View = view.findViewById(R.id.videoBTN)
    private val groupTXT: TextView = view.findViewById(R.id.groupTXT)
    private val sendGemHorizontalButton: View = view.findViewById(R.id.sendGemHorizontalButton)
    private val countryFlagImageView: ImageView = view.findViewById(R.id.countryFlagImageView)

    val views = mutableMapOf<Int, View>()

    /**
     * This runs after the view fields above are assigned, because Kotlin runs property
     * initializers and init blocks in declaration order. Moving it above them would touch
     * unassigned fields.
     */
    init {
        initListeners()
        val isFree =
            hasContactActions()
        chatBTN.visibility = if (isFree) View.VISIBLE else View.GONE
        callBTN.visibility = if (isFree) View.VISIBLE else View.GONE
        videoBTN.visibility = if (isFree) View.VISIBLE else View.GONE
        sendBTN.visibility = if (isFree) View.VISIBLE else View.GONE
        // The gem button is the inverse of the four contact buttons, so when isFree is false it is
        // the only send control shown.
        sendGemHorizontalButton.visibility = if (!isFree) View.VISIBLE else View.GONE
        countryFlagImageView.loadCountryFlag()
    }

    /**
     * super.initListeners() runs first so the base listeners stay in place. Each handler reads
     * profile when clicked and does nothing if profileCallback is null.
     */
    override fun initListeners() {
        super.initListeners()
        chatBTN.onClick { profileCallback?.onChatClick(profile) }
        callBTN.onClick { profileCallback?.onCallClick(profile) }
        videoBTN.onClick { profileCallback?.onVideoCallClick(profile) }
        sendBTN.onClick { profileCallback?.onSendClick(profile) }
        // Both send buttons report onSendClick, so the callback cannot tell which one was pressed.
        sendGemHorizontalButton.onClick { profileCallback?.onSendClick(profile) }
    }

    override fun bind() {
        super.bind()
        // A null or blank group name hides the label, but the text is still assigned either way.
        groupTXT.visibility =
            if (profile.getGroupName().isNullOrBlank()) View.GONE else View.VISIBLE
        groupTXT.text = profile.getGroupName()
    }

    /**
     * Returns null when the inflated layout has no view with this id.
     */
    override fun getBackgroundView(): View? {
        return view.findViewById(R.id.backgroundViewGuide)
    }
}
