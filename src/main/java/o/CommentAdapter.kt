/*
 * Shows a mixed list of plain comments and rate entries in a RecyclerView. Each row is an Item
 * wrapper holding one of the two. Callers append batches, prepend single entries, or patch rows by
 * id, by parent id, or by matching user name and content. Each change is followed by the matching
 * notify call, so only the affected rows are redrawn. The Item's type picks the view type, which
 * decides the layout and holder that are built and bound. Holders look up their current row when
 * clicked and pass events to the optional Listener or to Navigator.openProfile. The user set
 * through setCurrentUser feeds the reply shown under rate rows.
 */
package o

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.hendraanggrian.appcompat.widget.SocialTextView
import com.hendraanggrian.appcompat.widget.SocialView
import app.Navigator
import com.belsarel.R
import com.belsarel.core_lib.model.Comment
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.model.getUser
import com.belsarel.ultrarate.model.UltraRate
import com.belsarel.ultrarate.model.UltraRateCommentReply
import com.belsarel.ultrarate.model.UltraRatePlaque
import com.belsarel.ultrarate.model.UltraRateUser
import com.belsarel.ultrarate.model.getFirstReply
import com.belsarel.ultrarate.model.toUltraRatePlaque
import com.belsarel.ultrarate.widget.comment.CommentReplyView
import com.belsarel.ultrarate.widget.plaque.PlaqueView
import common.UserInfoClickListener
import de.hdodenhof.circleimageview.CircleImageView

/**
 * All listener calls go through a safe call, so with a null listener taps on mentions, hashtags,
 * links and replies do nothing; username and profile taps still open profiles.
 */
class CommentAdapter(val context: Context, val listener: Listener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only addComments checks this flag. Prepending, updating and removing comments still work
     * while it is set.
     */
    private var ignoreComments: Boolean = false

    /**
     * These values are the view type ints returned by getItemViewType. onCreateViewHolder treats
     * any value other than COMMENT_ULTRA_RATE as a plain comment.
     */
    enum class ItemType(val value: Int) {
        COMMENT(1),
        COMMENT_ULTRA_RATE(2)
    }

    interface Listener {
        fun onCommentLongClick(comment: Comment)
        fun onHashtagClick(hashtag: String)
        fun onUltraRateReplyClick(ultraRate: UltraRate)
        fun onHyperlinkClick(url: String)
        fun onReplyClick(reply: UltraRateCommentReply)
        fun onMentionClick(mention: String)
    }

    private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    private val items = mutableListOf<Item>()
    /**
     * The id is read on first access and cached for the adapter's lifetime, so a later session
     * change is not seen by rows bound afterwards.
     */
    private val userIdValue: Long by lazy { UserSession.getCurrentUserId() }
    /**
     * While this is null, rate rows pick their first reply using an empty User.
     */
    private var currentUser: User? = null

    /**
     * Every row goes at once, so a full data-set change is signalled instead of a ranged removal.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    fun setIgnoreComments(ignore: Boolean) {
        ignoreComments = ignore
    }

    /**
     * The insertion start is the old size. For example, 5 existing rows plus 3 rates append at
     * positions 5 to 7 and notify that range. An empty list notifies a range of zero.
     */
    fun addRates(data: List<UltraRate>) {
        val insertion = items.size
        data.forEach {
            items.add(Item.fromUltraRate(it))
        }
        notifyItemRangeInserted(insertion, data.size)
    }

    /**
     * While comments are ignored, the whole batch is dropped and nothing is notified.
     */
    fun addComments(data: List<Comment>) {
        if (ignoreComments) {
            return
        }
        val insertion = items.size
        data.forEach {
            items.add(Item.fromComment(it))
        }
        notifyItemRangeInserted(insertion, data.size)
    }

    /**
     * Inserting at 0 shifts every existing row down by one position.
     */
    fun prependComment(data: Comment) {
        items.add(0, Item.fromComment(data))
        notifyItemInserted(0)
    }

    fun prependRate(data: UltraRate) {
        items.add(0, Item.fromUltraRate(data))
        notifyItemInserted(0)
    }

    /**
     * Matches on comment id and removes only the first hit. Rate rows expose a fresh empty Comment
     * here, so they are compared by its default id.
     */
    fun removeComment(item: Comment) {
        val findIndex = items.indexOfFirst {
            it.comment.id == item.id
        }
        if (findIndex != -1) {
            items.removeAt(findIndex)
            notifyItemRemoved(findIndex)
        }
    }

    /**
     * Matches on user name plus content rather than id, and replaces only the first hit. Before
     * replacing, it copies the old row's picture URL and user id onto the passed object, so the
     * caller's instance is changed too.
     */
    fun updateComment(commentDataItem: Comment) {
        val indexToRemove: Int = this.items.indexOfFirst {
            commentDataItem.userName == it.comment.userName && commentDataItem.content == it.comment.content
        }
        if (indexToRemove != -1) {
            val oldItem = this.items[indexToRemove]
            commentDataItem.profilePictureUrl = oldItem.comment.profilePictureUrl
            commentDataItem.userId = oldItem.comment.userId
            this.items[indexToRemove] = Item.fromComment(commentDataItem)
            notifyItemChanged(indexToRemove)
        }
    }

    /**
     * Finds the row whose rate id equals the given rate's parent id and sets its replies to a
     * one-element list holding that rate. A null rate looks up a null id and would store an empty
     * UltraRate.
     */
    fun updateReplies(rate: UltraRate?) {
        val indexToRemove: Int = indexOfParent(rate?.parentCommentId)
        if (indexToRemove != -1) {
            items[indexToRemove].ultraRate.replies = listOf(rate ?: UltraRate())
            notifyItemChanged(indexToRemove)
        }
    }

    /**
     * Same parent lookup as updateReplies. Emptying the replies hides the reply block, and the
     * reply button can show again for the receiver.
     */
    fun clearReplies(rate: UltraRate?) {
        val indexToRemove: Int = indexOfParent(rate?.parentCommentId)
        if (indexToRemove != -1) {
            items[indexToRemove].ultraRate.replies = emptyList()
            notifyItemChanged(indexToRemove)
        }
    }

    /**
     * Returns the first row whose rate id equals s, or -1 when none matches.
     */
    fun indexOfParent(s: String?): Int {
        return this.items.indexOfFirst {
            it.ultraRate.id == s
        }
    }

    /**
     * currentUser is only read when binding rate rows that have replies, so only those rows are
     * re-bound.
     */
    fun setCurrentUser(data: User?) {
        currentUser = data
        this.items.mapIndexedNotNull { index, _ ->
            if (items[index].ultraRate.replies?.isNotEmpty() == true) {
                notifyItemChanged(index)
                return@mapIndexedNotNull items[index]
            }
            null
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemType.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ItemType.COMMENT_ULTRA_RATE.value) {
            val view = layoutInflater.inflate(R.layout.adapter_comment_ultra_rate, parent, false)
            UltraRateViewHolder(view)
        } else {
            val view = layoutInflater.inflate(R.layout.adapter_comment, parent, false)
            CommentViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * Each holder reads only its own half of the Item: rate rows get the rate and comment rows get
     * the comment.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val comment = this.items[position]
        when (holder) {
            is UltraRateViewHolder -> {
                holder.bind(comment.ultraRate)
            }
            is CommentViewHolder -> {
                holder.bind(comment.comment)
            }
        }
    }

    /**
     * The reply click listener is attached once here. It resolves the row at click time through
     * adapterPosition, so it stays correct after rows shift.
     */
    inner class UltraRateViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            view.findViewById<TextView>(R.id.tv_reply).setOnClickListener {
                onReplyClick(it)
            }
        }

        /**
         * Anonymous users open nothing. Otherwise a User is assembled from the rate user's id,
         * name, image and flags.
         */
        private fun openUser(user: UltraRateUser) {
            if (user.isAnonymous) {
                return
            }
            Navigator.openProfile(context, User().apply {
                id = user.userId
                username = user.username
                profilePictureUrl = user.image
                isMerchant = user.isMerchant
                isFollowing = user.isFollowing
                isVerified = user.isUserVerified
            })
        }


        private fun onReplyClick(view: View) {
            // adapterPosition is NO_POSITION (-1) while a row is being removed; getOrNull then
            // yields null and the click is ignored.
            val rate = items.getOrNull(adapterPosition)?.ultraRate ?: return
            listener?.onUltraRateReplyClick(rate)
        }

        /**
         * Plaque data and both user-info listeners are set again on every bind, so a recycled view
         * never keeps another row's data.
         */
        fun bind(ultraRate: UltraRate) {
            val plaque: UltraRatePlaque = ultraRate.toUltraRatePlaque()
            itemView.findViewById<PlaqueView>(R.id.pv_ultra_rate).setPlaqueData(plaque)
            itemView.findViewById<TextView>(R.id.tv_date).text = plaque.createdAt?.format()
            itemView.findViewById<PlaqueView>(R.id.pv_ultra_rate).setUserInfoClickListener(object : UserInfoClickListener {
                override fun onUserInfoClick(data: UltraRateUser) {
                    openUser(data)
                }
            })
            // For example, a rate with no replies whose receiver id equals the session id shows
            // the reply button and hides the reply block. Once a reply exists, the block shows and
            // the button hides for everyone.
            val isReply = !ultraRate.replies.isNullOrEmpty()
            itemView.findViewById<LinearLayout>(R.id.ll_reply).isVisible = isReply
            // The reply button is only offered to the receiver while there is no reply yet
            itemView.findViewById<TextView>(R.id.tv_reply).isVisible = !isReply && plaque.reciever?.userId == userIdValue
            if (isReply) {
                // The first reply is chosen relative to the current user, which is mapped to an
                // UltraRateUser.
                val firstReply = ultraRate.getFirstReply(UltraRateUserMapper.map(currentUser ?: User()))
                // A null reply from the view is ignored, so the listener only ever gets a non-null
                // reply.
                itemView.findViewById<CommentReplyView>(R.id.crv_reply).setCommentActionListener(object : ReplyActionListener {
                    override fun onReply(reply: UltraRateCommentReply?) {
                        reply?.let {
                            listener?.onReplyClick(it)
                        }
                    }

                })
                itemView.findViewById<CommentReplyView>(R.id.crv_reply).setCommentData(firstReply)
                itemView.findViewById<TextView>(R.id.tv_reply_date).text = firstReply.createdAt?.format()
                itemView.findViewById<CommentReplyView>(R.id.crv_reply).setUserInfoClickListener(object : UserInfoClickListener {
                    override fun onUserInfoClick(data: UltraRateUser) {
                        openUser(data)
                    }
                })
            }

        }

    }

    /**
     * All click handlers are wired once in init and resolve the clicked comment from the list at
     * click time.
     */
    inner class CommentViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val avatar: CircleImageView = itemView.findViewById(R.id.avatarCIV)
        private val username: TextView = itemView.findViewById(R.id.usernameTXT)
        private val date: TextView = itemView.findViewById(R.id.dateTXT)
        private val message: SocialTextView = itemView.findViewById(R.id.messageTXT)
        private val commentContainer: LinearLayout = itemView.findViewById(R.id.commentCON)

        /**
         * Mentions, hashtags and links share one accent colour, while plain text is gray.
         */
        init {
            message.setMentionEnabled(true)
            message.mentionColor = ActivityCompat.getColor(message.context, com.cymevo.jpegmini.R.color.colorPrimary)
            message.hashtagColor = ActivityCompat.getColor(message.context, com.cymevo.jpegmini.R.color.colorPrimary)
            message.hyperlinkColor = ActivityCompat.getColor(message.context, com.cymevo.jpegmini.R.color.colorPrimary)
            message.setTextColor(ActivityCompat.getColor(message.context, R.color.text_gray))

            message.setOnMentionClickListener(this::mentionClicked)
            message.setOnHashtagClickListener(this::hashtagClicked)
            message.setOnHyperlinkClickListener(this::hyperlinkClicked)

            username.setOnClickListener(this::usernameClicked)
            commentContainer.setOnLongClickListener(this::commentLongClicked)
        }

        private fun mentionClicked(view: SocialView, text: CharSequence) {
            listener?.onMentionClick(text.toString())
        }

        private fun hashtagClicked(view: SocialView, text: CharSequence) {
            // Every '#' is stripped before normalizing. For example, "#Summer" becomes "Summer"
            // and is then passed to HashtagFormatter.normalize.
            listener?.onHashtagClick(HashtagFormatter.normalize(text.toString().replace("#", "")))
        }

        private fun hyperlinkClicked(view: SocialView, text: CharSequence) {
            listener?.onHyperlinkClick(text.toString())
        }

        private fun usernameClicked(v: View?) {
            val comment = items.getOrNull(adapterPosition)?.comment ?: return
            Navigator.openProfile(context, comment.getUser())
        }

        /**
         * Returns false in every case, so the long click is never reported as consumed.
         */
        private fun commentLongClicked(v: View?): Boolean {
            val comment = items.getOrNull(adapterPosition)?.comment ?: return false
            listener?.onCommentLongClick(comment)
            return false
        }

        fun bind(comment: Comment) {
            comment.getUser().let { username.bind(it.isVerified, it.isMerchant, it.username) }
            avatar.loadAvatar(comment.getUser())
            message.text = comment.content
            // A comment whose id is 0 shows the sending label instead of its date.
            date.text = if (comment.id == 0L) {
                context.getString(R.string.loading_sending_label)
            } else {
                comment.createDate?.format()
            }
        }

    }

    /**
     * Each factory fills exactly one of the two fields. Both getters build a new empty instance
     * when their field is unset, so changes to that instance are not kept.
     */
    internal class Item {
        private var ultraRateData: UltraRate? = null
        private var commentData: Comment? = null

        // Unset entries read as empty instances
        var ultraRate: UltraRate
            get() = ultraRateData ?: UltraRate()
            set(value) {
                ultraRateData = value
            }
        var comment: Comment
            get() = commentData ?: Comment()
            set(value) {
                commentData = value
            }
        /**
         * The type depends only on whether rate data was set; rate data wins over comment data.
         */
        val itemType: ItemType
            get() {
                if (this.ultraRateData != null) {
                    return ItemType.COMMENT_ULTRA_RATE
                }
                return ItemType.COMMENT
            }

        companion object {

            /**
             * Leaves rate data unset, so itemType reports COMMENT.
             */
            fun fromComment(comment: Comment): Item {
                val item = Item()
                item.comment = comment
                return item
            }

            /**
             * Sets rate data, so itemType reports COMMENT_ULTRA_RATE.
             */
            fun fromUltraRate(commentUltraRate: UltraRate): Item {
                val item = Item()
                item.ultraRate = commentUltraRate
                return item
            }
        }

    }
}
