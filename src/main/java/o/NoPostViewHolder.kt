/*
 * Fills an empty-posts list item for one user. If the user matches the signed-in session user, it
 * shows a share prompt. Clicking that prompt requests storage, camera and audio permissions when
 * the wallet is activated, or otherwise opens the wallet activation flow. For any other user it
 * shows a no-posts message naming them and hides the share text. Permission results go to
 * PermissionGrantedCallback, NoOpPermissionsCallback and PermissionSettingsSnackbar, which read
 * this holder's activity and permissions back.
 */
package o

import android.Manifest
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belsarel.R
import com.belsarel.core_lib.model.User
import app.PermissionHelper
import app.WalletActivationFlow as WalletActivationPrompt
import core.UserPreferences

class NoPostViewHolder(view: View, val context: Context) : Holders.BaseHolder(view) {
    /**
     * Casts on every access, so it throws ClassCastException if the context given to the
     * constructor is not an AppCompatActivity.
     */
    internal val activity: AppCompatActivity
        get() = context as AppCompatActivity

    private val icon = view.findViewById<ImageView>(R.id.iv_no_post_icon)
    private val shareText = view.findViewById<TextView>(R.id.tv_share_photo_and_video)
    private val titleText = view.findViewById<TextView>(R.id.tv_no_post_title)
    private val contentText = view.findViewById<TextView>(R.id.tv_no_post_content)

    /**
     * PermissionGrantedCallback starts post creation only when the granted list equals this array
     * element for element and in this order.
     */
    internal val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO
    )

    fun bind(user: User) {
        // The signed-in user's own profile invites them to share; anyone else's shows the empty state
        if (user.id == UserSession.getUserId() && user.username == UserSession.getUser().username) {
            icon.setImageResource((R.drawable.share_photos_and_video_icon))
            titleText.text = activity.getResources().getString(R.string.social_share_photo_and_video_title)
            contentText.text = activity.getResources().getString(R.string.social_share_photo_and_video_msg)
            shareText.show()
            shareText.setOnClickAction {
                // If the wallet is not activated and the activity is finishing, no branch matches
                // and the click does nothing.
                when {
                    UserPreferences().getUserDetails().isWalletActivated -> PermissionHelper.with(context as AppCompatActivity)
                        .permissions(*permissions)       //Gives an array of the permissions you want to grant
                        .onGranted(PermissionGrantedCallback(this))         //A callback for an positiveResponse
                        .onDenied(NoOpPermissionsCallback)       //A callback for negative permission responses
                        .onPermanentlyDenied(PermissionSettingsSnackbar(shareText, this))
                        .request()
                    !activity.isFinishing -> WalletActivationPrompt.start(activity)
                }
            }
        } else {
            icon.setImageResource((R.drawable.no_posts_yet_icon))
            titleText.text = activity.getResources().getString(R.string.social_no_post_title)
            contentText.text = activity.getResources().getString(R.string.social_no_post_msg, user.username)
            shareText.hide()
        }
    }


}
