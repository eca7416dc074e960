package app

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.belsarel.R

/**
 * The discover tab: the way into the shop; MainActivity passes it the unread notification count. The
 * shop home (the mall's ShopHomeActivity) is started by class name, as ShopHomeActivity.openActivity
 * starts it, so the tab does not wait on the mall's screen.
 */
class DiscoverFragment : BaseFragment(R.layout.fragment_discover) {

    private var notificationCount = 0

    override fun initViews() {
        view?.findViewById<View>(R.id.discoverShopButton)?.setOnClickListener {
            startActivity(Intent().setClassName(requireContext(), "com.belsarel.mall.ui.shop.ShopHomeActivity").apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            })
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
