/*
 * Renders a paged list of notifications as rows, each with an avatar, a type icon, a title whose
 * user ranges are bold and tappable, a relative time and an unread background. PagedListAdapter
 * feeds items diffed by NotificationDiffCallback. onCreateViewHolder inflates each row and
 * NotificationViewHolder.bind fills it. User, row and menu taps go to the optional
 * NotificationListener and do nothing when it is null. markRead flips an item's read flag in the
 * current list and requests a rebind, so its background changes.
 */
package o

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.format.DateUtils
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.belsarel.R
import com.belsarel.android.notification.model.User
import com.belsarel.lib.widget.TextViewFixTouchMovementMethod
import kotlinx.android.synthetic.main.item_notification.view.*

class NotificationsAdapter(private val context: Context, private val listener: NotificationListener?) :
    PagedListAdapter<NotificationItem, NotificationsAdapter.NotificationViewHolder>(NotificationDiffCallback()) {
    // Callbacks the host implements; onUserClicked can get a null user because UserSpan carries a
    // nullable user.
    interface NotificationListener {
        fun onUserClicked(user : User?)
        fun onItemClicked(item : NotificationItem)
        fun onMenuClicked(item : NotificationItem)
    }

    // Compiled once per adapter from a string resource; bind uses it to bold the first match in
    // each title.
    private val othersLabel = Regex(context.getString(R.string.notification_others_pattern))

    // Finds the item by equality in currentList; a null list or an index of -1 does nothing.
    // Example: the item at index 3 gets isRead = true, then notifyItemChanged(3) rebinds it and
    // bind picks the transparent background.
    fun markRead(item : NotificationItem){
        val itemIndex = currentList?.indexOf(item)
        if(itemIndex != null && itemIndex >= 0){
            currentList?.get(itemIndex)?.isRead = true
            notifyItemChanged(itemIndex)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_notification,parent, false)
        return NotificationViewHolder(view)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    // Inner so the span can reach the adapter's listener; one span is created per UserSpan on
    // every bind.
    inner class UserClickableSpan(private val user : User?): ClickableSpan(){
        override fun updateDrawState(ds: TextPaint) {
            // left empty so the span is drawn without link color or underline
        }

        override fun onClick(widget: View) {
            AppLogger.instance.log(TAG, "user $user")
            listener?.onUserClicked(user)
        }

    }


    inner class NotificationViewHolder(private val view : View): RecyclerView.ViewHolder(view){
        fun bind(item : NotificationItem){
            // The position is read at click time, so the row reports whatever item it holds now.
            // NO_POSITION is skipped while the holder is being removed.
            view.parentClickFrameLayout.setFlashClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    getItem(position)?.let { listener?.onItemClicked(it) }
                }
            }

            // Only grouped Follow and UltraRate items use a fixed drawable; every other item loads
            // imageUrl remotely.
            val typeAvatarIconDrawable = if (item.isGroup) {
                when (item.type) {
                    NotificationType.Follow -> ContextCompat.getDrawable(view.context,R.drawable.icon_group_follow)
                    NotificationType.UltraRate -> ContextCompat.getDrawable(view.context,R.drawable.icon_group_ultra_rating_avatar)
                    else -> null
                }
            } else {
                null
            }

            if(typeAvatarIconDrawable != null){
                view.avatarImageview.setImageDrawable(typeAvatarIconDrawable)
            }else {
                // Placeholder and error share one drawable, so a loading, null or failing URL all
                // show the user placeholder.
                val requestOptions = RequestOptions()
                    .placeholder(R.drawable.placeholder_user_avatar)
                    .error(R.drawable.placeholder_user_avatar)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                Glide
                    .with(view.context)
                    .load(item.imageUrl)
                    .apply(requestOptions)
                    .transition(`MediaMetadataCompat$BitmapKey`())
                    .into(view.avatarImageview)
            }

            // Grouped items get an icon only for Comment or Rate, otherwise the icon is cleared.
            // For ungrouped types not listed, the image is not touched and keeps what the reused
            // view last showed.
            if (item.isGroup) {
                when (item.type) {
                    NotificationType.Comment -> view.typeImageView.setImageResource(R.drawable.icon_group_multiple_comments)
                    NotificationType.Rate -> view.typeImageView.setImageResource(R.drawable.icon_group_ultra_rating)
                    else -> view.typeImageView.setImageDrawable(null)
                }
            } else {
                when (item.type) {
                    NotificationType.Follow -> view.typeImageView.setImageResource(R.drawable.icon_notifications_people)
                    NotificationType.UltraRate -> view.typeImageView.setImageResource(R.drawable.icon_notifications_gem)
                    NotificationType.Comment -> view.typeImageView.setImageResource(R.drawable.icon_notifications_comments)
                    NotificationType.Rate -> view.typeImageView.setImageResource(R.drawable.social_notifications_diamond)
                    NotificationType.UltraRateReply -> view.typeImageView.setImageResource(R.drawable.icon_ultra_rating_reply)
                    NotificationType.GoldenTicketPostRate,
                    NotificationType.GoldenTicketPostWatch,
                    NotificationType.GoldenTicketFollow-> view.typeImageView.setImageResource(R.drawable.icon_notifications_golden_ticket)
                    else -> {}
                }
            }

            // Each range gets both a click span and a bold span. Start is inclusive and end is
            // exclusive, and indices outside the title make setSpan throw.
            val spannedText = SpannableString(item.title)
            item.spans.forEach {
                spannedText.setSpan(UserClickableSpan(it.user),it.startIndex,it.endIndex,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannedText.setSpan(StyleSpan(Typeface.BOLD),it.startIndex,it.endIndex,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            var valueSpan: IntRange? = null

            val sequence : CharSequence = spannedText

            // find returns the first match or null. Its range is inclusive, hence the +1 below: a
            // match at 10..17 becomes span 10 to 18.
            othersLabel.find(sequence).apply {
                valueSpan = this?.range
            }

            valueSpan?.let {
                spannedText.setSpan(StyleSpan(Typeface.BOLD),it.first,it.last+1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            view.contentTextView.text = sequence
            // A link movement method is needed for taps on ClickableSpan ranges to reach onClick.
            view.contentTextView.movementMethod = TextViewFixTouchMovementMethod.FixedLinkMovementMethod.getOrCreateInstance()

            // A null createdAt falls back to 0L, the epoch, and is shown relative to now.
            view.footerTextView.text = DateUtils.getRelativeTimeSpanString(item.createdAt ?: 0L)

            view.notificationParentConstraintLayout.setBackgroundColor(view.resources.getColor(if(item.isRead) R.color.transparent else R.color.notification_unread_bg_color))

            // The menu reports the item captured at bind time, unlike the row click, which looks
            // it up by position.
            view.menuImageView.setFlashClickListener {
                listener?.onMenuClicked(item)
            }
        }
    }

    companion object {
        /**
         * Tag for the log line written when a user span is tapped.
         */
        private val TAG = "NotificationsAdapter"
    }
}
