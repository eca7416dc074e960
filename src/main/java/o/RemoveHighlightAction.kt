package o

/**
 * The confirm action of the post row's "remove highlight" dialog (`SocialFeedPostViewHolder.confirmRemoveHighlight`): one shared
 * instance that is given no post, so confirming only closes the dialog and takes no highlight off (the row's other highlight
 * option, "display highlights", likewise does nothing).
 */
class RemoveHighlightAction private constructor() : ConfirmationDialog.PositiveListener {

    override fun onPositiveClick() {}

    companion object {
        @JvmField
        val INSTANCE = RemoveHighlightAction()
    }
}
