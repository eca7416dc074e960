package app

import android.view.View
import android.widget.TextView
import com.belsarel.R
import com.belsarel.mall.ui.shop.ShopHomeActivity

/**
 * The discover tab: the way into the shop; MainActivity passes it the unread notification count.
 */
class DiscoverFragment : BaseFragment(R.layout.fragment_discover) {

    private var notificationCount = 0

    override fun initViews() {
        view?.findViewById<View>(R.id.discoverShopButton)?.setOnClickListener {
            ShopHomeActivity.openActivity(requireContext())
        }
        showNotificationCount()
    }

    fun setNotificationCount(count: Int) {
        notificationCount = count
        showNotificationCount()
    }

    private fun showNotificationCount() {
        view?.findViewById<TextView>(R.id.discoverNotificationCount)?.apply {
            visibility = if (notificationCount > 0) View.VISIBLE else View.GONE
            text = notificationCount.toString()
        }
    }
}
