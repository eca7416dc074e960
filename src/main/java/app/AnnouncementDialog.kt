package app

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belsarel.R
import com.belsarel.commons.repository.network.response.AnnouncementResult

/**
 * Shows announcement pages one after the other. The host activity, when it listens, is told once
 * the last page is closed. showAvoidBtn adds a button that closes all pages at once;
 * showAvoidBtnWithComplete keeps it on the last page too.
 */
class AnnouncementDialog : DialogFragment() {

    private var pages: List<AnnouncementResult> = emptyList()
    private var showAvoidBtn = false
    private var showAvoidBtnWithComplete = false

    fun show(
        manager: FragmentManager,
        pages: List<AnnouncementResult>,
        showAvoidBtn: Boolean = false,
        showAvoidBtnWithComplete: Boolean = false
    ) {
        this.pages = pages
        this.showAvoidBtn = showAvoidBtn
        this.showAvoidBtnWithComplete = showAvoidBtnWithComplete
        show(manager, o.AnnouncementDialog.tag())
    }

    private var closedByNext = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        val current = pages.firstOrNull() ?: AnnouncementResult()
        val last = pages.size <= 1
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(current.title)
            .setMessage(current.message ?: current.imageUrl)
            .setPositiveButton(if (last) R.string.announcement_close else R.string.announcement_next) { _, _ ->
                if (!last) {
                    AnnouncementDialog().show(parentFragmentManager, pages.drop(1), showAvoidBtn,
                            showAvoidBtnWithComplete)
                    closedByNext = true
                }
            }
        if (showAvoidBtn && (!last || showAvoidBtnWithComplete)) {
            builder.setNegativeButton(R.string.announcement_skip, null)
        }
        val link = current.linkUrl
        if (!link.isNullOrEmpty()) {
            builder.setNeutralButton(R.string.announcement_open_link) { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
        }
        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!closedByNext) {
            (activity as? o.AnnouncementDialog.OnActionItemClickListener)?.onAnnouncementClosed()
        }
    }
}
