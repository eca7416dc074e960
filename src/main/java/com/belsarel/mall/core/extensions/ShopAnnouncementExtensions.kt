/*
 * Shows a dialog for a shop's announcements: the list extension picks one dialog-type entry, and
 * the private helper maps it to text or image arguments before showing AnnouncementDialog under a
 * fixed tag.
 */
package com.belsarel.mall.core.extensions

import androidx.fragment.app.FragmentActivity

import com.belsarel.mall.repository.model.ShopAnnouncement

import common.AnnouncementDialog
import common.ShopAnnouncementArgs

fun List<ShopAnnouncement>.showShopAnnouncementDialog(context: FragmentActivity) {
    // Only the last matching entry is shown; other types are ignored, and an empty or non-matching
    // list shows nothing.
    val announcement = this.findLast { it.type == "DialogImage" || it.type == "DialogText" }

    announcement?.let { showAnnouncementDialog(it, context) }
}

private fun showAnnouncementDialog(
    shopAnnouncement: ShopAnnouncement,
    context: FragmentActivity
) {
    val fm = context.supportFragmentManager
    val ft = fm.beginTransaction()
    // Removing any dialog already under this tag within ft keeps a single announcement on screen
    // once show commits ft.
    val prev = fm.findFragmentByTag(AnnouncementDialog.tag())
    if (prev != null) {
        ft.remove(prev)
    }
    fm.beginTransaction().addToBackStack(null)

    val announcementArgs = if (shopAnnouncement.type == "DialogText") {
        val shopTitle = shopAnnouncement.title.orEmpty()
        val shopDescription = shopAnnouncement.message.orEmpty()
        val shopImageURL = shopAnnouncement.imageUrl ?: "/"
        val shopLink = shopAnnouncement.linkUrl ?: ""

        ShopAnnouncementArgs.Text(
            title = shopTitle,
            description = shopDescription,
            imageURL = shopImageURL,
            linkURL = shopLink
        )
    } else {
        // Reached for "DialogImage"; as in the text branch, a missing image falls back to "/" and
        // a missing link to an empty string.
        val shopImageURL = shopAnnouncement.imageUrl ?: "/"
        val shopLink = shopAnnouncement.linkUrl ?: ""

        ShopAnnouncementArgs.Image(
            imageURL = shopImageURL,
            linkURL = shopLink
        )
    }

    AnnouncementDialog.newInstance(
        shopAnnouncementArgs = announcementArgs,
    ).show(ft, AnnouncementDialog.tag())
}
