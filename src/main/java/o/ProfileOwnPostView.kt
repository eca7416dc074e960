/*
 * View for the user's own post. init finds the edit, receive and scan-follow buttons and a guide
 * view in the inflated layout, then wires each button to pass the current post to its matching
 * callback method. The guide is shown only when visible is true.
 */
package o

import android.content.Context
import android.view.View
import android.widget.Button
import com.belsarel.R

open class ProfileOwnPostView(context: Context, visible: Boolean, profileCallback: ProfilePostCallback) : BasePostView(context, R.layout.adapter_profile_post_own, profileCallback) {

    private val titleViewGuide: View
    private val editButton: View
    private val receiveButton: View
    private val scanFollowButton: View

    init {
        this.editButton = inflatedView().findViewById<Button>(R.id.editBTN)
        this.receiveButton = inflatedView().findViewById<Button>(R.id.receiveBTN)
        this.scanFollowButton = inflatedView().findViewById<Button>(R.id.scanFollowBTN)
        this.titleViewGuide = inflatedView().findViewById(R.id.titleViewGuide)

        // Must come after the four lookups above, because bindViews reads the button fields.
        bindViews()
        titleViewGuide.visibility = if (visible) View.VISIBLE else View.GONE
    }

    final override fun bindViews() {
        super.bindViews()

        // The post is read when the click happens, not at binding time; if callback is null, the
        // click does nothing.
        ClickBinder.bind(editButton){
            callback?.onEditClick(currentPost())
        }

        ClickBinder.bind(receiveButton){
            callback?.onReceiveClick(currentPost())
        }

        ClickBinder.bind(scanFollowButton){
            callback?.onScanFollowClick(currentPost())
        }
    }
}
