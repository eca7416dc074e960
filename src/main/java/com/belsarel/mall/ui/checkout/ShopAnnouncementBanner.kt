package com.belsarel.mall.ui.checkout

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belsarel.mall.R
import links.handleInternalLink

class ShopAnnouncementBanner
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.lykashop_announcement_banner, this)
    }

    // May be called again with new data. Once a link has been shown, the message stays on one line
    // even if later data has no link.
    fun setData(data: ShopAnnocementBannerData) {
        findViewById<TextView>(R.id.tv_message).text = data.message
        findViewById<TextView>(R.id.tv_read_more).text = data.linkText
        // Visibility depends only on linkUrl, so a non-empty linkText with an empty URL stays
        // hidden.
        findViewById<TextView>(R.id.tv_read_more).visibility =
            if (data.linkUrl.isEmpty()) View.GONE else View.VISIBLE
        if (data.linkUrl.isNotEmpty()) {
            // With a link, the message is cut to one line so the read-more text stays on screen.
            findViewById<TextView>(R.id.tv_message).isSingleLine = true
            findViewById<TextView>(R.id.tv_message).ellipsize = TextUtils.TruncateAt.END
            findViewById<TextView>(R.id.tv_read_more).setOnClickListener {
                // Uses the clicked view's context, so the link opens from the banner's current
                // host.
                handleInternalLink(data.linkUrl, it.context)
            }
        }
    }
}
