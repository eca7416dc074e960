/*
 * Shows a full-screen dialog with a transparent background that cannot be cancelled by back press
 * or an outside touch, only by its close icon. The message comes from the caller, or from a string
 * resource when it is null. The companion's show builds the fragment and adds it under TAG, and
 * does nothing when the manager is null. onViewCreated binds the layout inflated in onCreateView
 * and wires the close icon to dismiss.
 */
package o

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belsarel.campaigns.R

class LaunchUnavailablePopUp(
    private val errorMessage: String?
) : DialogFragment() {
    /**
     * The framework recreates fragments through this no-argument constructor, so after recreation
     * the message is null and the default text appears.
     */
    constructor() : this(null)

    private var viewHolder: CampaignPopupLaunchUnavailableBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.campaign_popup_launch_unavailable, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vh = CampaignPopupLaunchUnavailableBinding.bind(view)
        vh.descriptionTextView.text = errorMessage ?: getString(R.string.campaign_launch_unavailable_desc)

        ClickUtils.setOnClick(vh.closeImageView) {
            dismiss()
        }
        viewHolder = vh
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        val TAG: String = "LaunchUnavailablePopUp"

        fun show(fragmentManager: FragmentManager?, errorMessage: String?) {
            fragmentManager?.let {
                LaunchUnavailablePopUp(errorMessage).show(it, TAG)
            }
        }
    }
}
