package app

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belsarel.ultrarate.model.UltraRateUser
import o.AvatarLoader
import o.bind

/** The send sheet's receiver avatar; an anonymous user shows the placeholder. */
fun ImageView.loadImage(url: String?, isAnonymous: Boolean) = AvatarLoader.load(this, url, isAnonymous)

/** The receiver's name with its verified or merchant badge. */
fun TextView.bind(user: UltraRateUser) = bind(user.isUserVerified, user.isMerchant, user.username)

fun View.goOut() {
    visibility = View.GONE
}

fun View.movePointerTo() {
    visibility = View.VISIBLE
}

/** The rank badge's animation file under assets/badge. */
fun getBadgeName(rank: Int): String = rank.toBadgeAssetName()
