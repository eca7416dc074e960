package o

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belsarel.android.notification.model.GoldenGemAd
import com.belsarel.core_lib.model.User

/*
 * What a notification opens: a profile, a post, the followers list or a golden-gem ad. These
 * screens belong to other parts of the app, so they are named, not linked (as app.Navigator does),
 * with the extras their own intent builders put in.
 */

object ProfileLauncher {
    /** As ProfileActivity.newIntent: a User with the id (0 when null), username and merchant flag. */
    fun getIntent(context: Context, id: Long?, username: String?, merchant: Boolean): Intent {
        val user = User()
        user.id = id ?: 0L
        user.username = username
        user.isMerchant = merchant
        return Intent().setClassName(context, "o.ProfileActivity").putExtras(Bundle().apply { putParcelable("user", user) })
    }
}

object PostLauncher {
    fun getIntent(context: Context, postId: Long): Intent =
        Intent().setClassName(context, "app.PostDetailActivity").putExtra("postId", postId)
}

object FollowersLauncher {
    /** As FollowActivity.createIntent, on its followers tab. */
    fun launch(context: Context, userId: Long?, username: String?) {
        context.startActivity(
            Intent().setClassName(context, "app.FollowActivity")
                .putExtra("userId", userId ?: 0L)
                .putExtra("username", username)
                .putExtra("fragmentName", "follower")
        )
    }
}

object GoldenGemLauncher {
    /** As GoldenTicketActivity's intents: the notification's type and its ad. */
    fun launch(context: Context, type: NotificationType, ad: GoldenGemAd?) {
        context.startActivity(
            Intent().setClassName(context, "app.GoldenTicketActivity")
                .putExtra("EXTRA_TYPE", type)
                .putExtra("EXTRA_GOLDEN_GEM_AD", ad)
        )
    }
}
