/*
 * Shows one explore user item in a list row. bind loads the background and avatar images with
 * Glide and fills in the username, badge and count. Clicks on the name or the avatar pass the user
 * of the currently bound item to the action listener.
 */
package common

import com.bumptech.glide.Glide
import com.belsarel.explore.R

class ExploreUserViewHolder(
    private val viewBinding: ExploreUserItemBinding,
    private val actionListener: UserActionListener
) : BaseViewHolder<ExploreUserItem>(viewBinding.root) {

    /**
     * The listeners are set once for each holder, so they look up the current item when clicked
     * rather than capturing one item.
     */
    init {
        // handle clicks
        viewBinding.usernameTextView.onClick {
            notifyAction()
        }
        viewBinding.avatarImageView.onClick {
            notifyAction()
        }
    }

    override fun bind(viewItem: ExploreUserItem) {
        viewBinding.apply {
            Glide.with(backgroundImageView)
                .load(viewItem.imageUrl())
                .placeholder(R.color.explorePlaceholder)
                .error(R.color.explorePlaceholder)
                .into(backgroundImageView)
            Glide.with(avatarImageView)
                .load(optimizedImageUrl(viewItem.user().profile().preferredProfilePictureUrl))
                .placeholder(R.drawable.explore_ic_placeholder_user)
                .error(R.drawable.explore_ic_placeholder_user)
                .into(avatarImageView)
            usernameTextView.text = viewItem.user().profile().username
            usernameTextView.setBadge(viewItem.user().badge())
            subtitleTextView.text = viewItem.count().toString()
        }
    }

    private fun notifyAction() {
        // Nothing is reported when currentItem() gives null or the item has no user.
        val itemInfo = currentItem() as ExploreUserItem?
        itemInfo?.user()?.let {
            actionListener.onUserClicked(it)
        }
    }
}
