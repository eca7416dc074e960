package o

// What the people search list (o.PeopleSearchAdapter) names.

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belsarel.core_lib.model.User

/** The header/items/footer list base (o.PeopleSearchAdapter): o.SectionAdapter under the names its lists call; the footer is a String. */
abstract class HeaderFooterAdapter<H : Any, I : Any>(context: Context) : SectionAdapter<H, I, String>(context) {

    abstract fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderViewHolder

    abstract fun onCreateItemViewHolder(parent: ViewGroup): BaseHolder<I>

    abstract fun onCreateFooterViewHolder(parent: ViewGroup): FooterViewHolder

    abstract fun onBindHeaderViewHolder(view: View, header: H)

    abstract fun getHeaderViewType(position: Int): Int

    override fun createHeaderHolder(parent: ViewGroup) = onCreateHeaderViewHolder(parent)

    override fun createContentHolder(parent: ViewGroup) = onCreateItemViewHolder(parent)

    override fun createFooterHolder(parent: ViewGroup) = onCreateFooterViewHolder(parent)

    override fun getHeaderLayout(headerPosition: Int) = getHeaderViewType(headerPosition)

    override fun bindHeader(headerView: View, header: H) = onBindHeaderViewHolder(headerView, header)

    fun removeFooter() = removeSuggestionsFooter()

    inner class HeaderViewHolder(view: View) : HeaderHolder<H>(view) {
        override fun bindHeaderItem(item: H) = onBindHeaderViewHolder(itemView, item)
    }

    abstract class BaseHolder<T : Any>(view: View) : ContentHolder<T>(view) {
        val boundItem: T? get() = boundContent

        abstract fun bind(content: T)

        override fun bindContent(item: T) = bind(item)
    }
}

/** A list's "load more" row: a tap goes to the [FooterListener]. */
class FooterViewHolder(view: View, listener: FooterListener) : SectionAdapter.FooterHolder<String>(view) {

    interface FooterListener {
        fun onFooterClick(footer: String)
    }

    init {
        view.setOnClickListener { listener.onFooterClick(boundFooter.orEmpty()) }
    }

    override fun bindFooter(item: String) {}
}

/** The session holder the list asks for the signed-in user: o.SessionManager's. */
typealias TokenManager = SessionManager.Holder

/** The session's stored user info (null until one is stored). */
fun UserSession.currentUserInfo() = userInfo()

/** A distance as o.formatDistance writes it (one decimal, none for whole numbers). */
fun Float.format(): String = formatDistance()

/** The user's name with its verified or merchant badge. */
fun TextView.bind(user: User) = bind(user.isVerified, user.isMerchant, user.username)

