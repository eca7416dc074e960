package common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import app.ChatAdapter
import com.belsarel.live.R
import databinding.LiveLayoutStreamerBottomPanelBinding
import databinding.LiveLayoutStreamerBottomPanelEmptyBinding

/**
 * The solo host's bottom pager: page 0 holds the info views (the swipe hint), page 1 the chat list
 * and the field that opens the comment input.
 */
class BottomPagerAdapter(private val chatAdapter: ChatAdapter, private val onChatInputClick: () -> Unit) : PagerAdapter() {

    private var infoViews: LiveLayoutStreamerBottomPanelEmptyBinding? = null
    private var chatViews: LiveLayoutStreamerBottomPanelBinding? = null

    fun getInfoViews() = infoViews

    fun getChatViews() = chatViews

    override fun getCount() = 2

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        val root = if (position == 0) {
            infoViews = DataBindingUtil.inflate(inflater, R.layout.live_layout_streamer_bottom_panel_empty, container, false)
            infoViews!!.root
        } else {
            chatViews = DataBindingUtil.inflate<LiveLayoutStreamerBottomPanelBinding>(inflater, R.layout.live_layout_streamer_bottom_panel, container, false).apply {
                recyclerListView.layoutManager = LinearLayoutManager(container.context)
                recyclerListView.adapter = chatAdapter
                chatInputTextView.setOnClickListener { onChatInputClick() }
            }
            chatViews!!.root
        }
        container.addView(root)
        return root
    }
}
