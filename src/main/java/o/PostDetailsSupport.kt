package o

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.fragment.app.FragmentManager
import app.CustomMenuDialog
import app.MenuItem
import util.PathUtils

/** Opens the view's options: the block runs on each tap. */
fun View.showOptions(show: () -> Unit) = setOnClickListener { show() }

/** A media path as the app loads it (PathUtils.normalize). */
fun String.toMediaUrl(): String = PathUtils.normalize(this)

fun Boolean?.orFalse(): Boolean = this ?: false

/** A row of [OptionsPopup]: its id (handed to the selection callback), title, icon and colours. */
class SettingItem(val id: Int, val title: String) {
    private var iconRes = -1
    private var textColorRes = -1
    private var backgroundColorRes = -1

    fun setIcon(iconRes: Int) {
        this.iconRes = iconRes
    }

    fun setTextColor(colorRes: Int) {
        textColorRes = colorRes
    }

    fun setBackgroundColor(colorRes: Int) {
        backgroundColorRes = colorRes
    }

    fun toMenuItem() = MenuItem(id, title, iconRes, textColorRes)
}

/** A menu of [SettingItem] rows, shown in the app's menu sheet ([CustomMenuDialog]). */
class OptionsPopup private constructor() {
    private val dialog = CustomMenuDialog.newInstance()

    fun setItems(items: List<SettingItem>) = dialog.setMenuItems(items.mapTo(mutableListOf()) { it.toMenuItem() })

    fun setOnItemSelected(onSelected: (Int) -> Unit) = dialog.setOnItemClickListener(onSelected)

    fun show(fragmentManager: FragmentManager) = dialog.showIn(fragmentManager)

    companion object {
        fun newInstance() = OptionsPopup()
    }
}

/** Saves a post's media to the gallery: the system's download manager fetches it into Pictures (Movies for a video). */
object MediaDownloader {
    fun download(context: Context, url: String) {
        val uri = Uri.parse(url)
        val folder = if (url.endsWith(".mp4")) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
        val request = DownloadManager.Request(uri)
            .setDestinationInExternalPublicDir(folder, uri.lastPathSegment)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
