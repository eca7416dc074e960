package common

import core.AnnouncementDialogFragment
import o.Content

/** What a shop announcement dialog shows: a text announcement (title, description, image, link) or an image one. */
sealed class ShopAnnouncementArgs {
    data class Text(val title: String, val description: String, val imageURL: String, val linkURL: String) : ShopAnnouncementArgs()

    data class Image(val imageURL: String, val linkURL: String) : ShopAnnouncementArgs()
}

/** The shop's announcement dialog: the app's announcement dialog (core.AnnouncementDialogFragment) with the shop's arguments. */
object AnnouncementDialog {
    fun tag(): String = AnnouncementDialogFragment.tagName()

    fun newInstance(shopAnnouncementArgs: ShopAnnouncementArgs): AnnouncementDialogFragment =
        AnnouncementDialogFragment.newInstance(when (shopAnnouncementArgs) {
            is ShopAnnouncementArgs.Text -> Content.Text("", shopAnnouncementArgs.title, shopAnnouncementArgs.description,
                shopAnnouncementArgs.imageURL, shopAnnouncementArgs.linkURL)
            is ShopAnnouncementArgs.Image -> Content.Image("", shopAnnouncementArgs.imageURL, shopAnnouncementArgs.linkURL)
        }, cancelable = true)
}
