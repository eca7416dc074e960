package common

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.belsarel.core_lib.model.User
import o.UnfollowDialogFragment

/** Unfollowing from the follow button: the unfollow question (o.UnfollowDialogFragment) under the name the button calls it by. */
object UnfollowUserHelper {

    interface Callback : UnfollowDialogFragment.UnfollowCallback

    fun unfollow(context: Context, fragmentManager: FragmentManager, user: User, callback: Callback) =
        UnfollowDialogFragment.show(context, fragmentManager, user, callback)
}
