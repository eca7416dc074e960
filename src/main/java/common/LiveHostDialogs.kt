package common

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import o.CountFormatter

/** A message with one action; [onAction] runs when it is taken. */
fun Activity.showMessageDialog(title: String, message: String, actionText: String, onAction: (() -> Unit)? = null) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(actionText) { _, _ -> onAction?.invoke() }
        .show()
}

/** Asks before [onConfirm]; cancelling only closes the dialog. */
fun Context.showConfirmDialog(title: String, message: String, actionText: String, onConfirm: () -> Unit) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(actionText) { _, _ -> onConfirm() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}

/** Scrolls [target] with [source]: each scroll of the source moves the target by the same amount. */
fun linkViewPagers(source: ViewPager, target: ViewPager) {
    source.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        private var state = ViewPager.SCROLL_STATE_IDLE

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (state == ViewPager.SCROLL_STATE_IDLE) return
            val width = target.width - target.paddingLeft - target.paddingRight
            target.scrollTo((position + positionOffset).times(width).toInt(), target.scrollY)
        }

        override fun onPageSelected(position: Int) {
            if (state == ViewPager.SCROLL_STATE_IDLE) target.setCurrentItem(position, false)
        }

        override fun onPageScrollStateChanged(state: Int) {
            this.state = state
            if (state == ViewPager.SCROLL_STATE_IDLE) target.setCurrentItem(source.currentItem, false)
        }
    })
}

/** A count as the live panels show it (1.2K, 3.4M), followed by [suffix]. */
fun formatCount(count: Double, suffix: String): String = CountFormatter.formatCount(count) + suffix
