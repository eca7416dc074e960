package o

/**
 * The splash's side of the announcement dialog: it is told when the user closes the announcement.
 */
object AnnouncementDialog {

    interface OnActionItemClickListener {
        fun onAnnouncementClosed()
    }

    fun tag(): String = "AnnouncementDialog"
}
