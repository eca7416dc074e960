package app

import android.content.Context
import android.content.Intent
import o.ProfileLauncher

/** A user's profile screen (o.ProfileActivity) as a push opens it: the user by id, name and merchant flag. */
fun UserProfileActivity.createIntent(context: Context, userId: Long, userName: String?, userIsMerchant: Boolean): Intent =
    ProfileLauncher.getIntent(context, userId, userName, userIsMerchant)
