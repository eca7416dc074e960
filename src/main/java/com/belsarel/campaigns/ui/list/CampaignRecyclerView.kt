/*
 * Wraps a RecyclerView in a layout that switches among four exclusive states: loading overlay,
 * empty overlay, error overlay and the list container. Each state method hides the other three
 * and, where text is shown, colours it from hasDarkTheme: white when dark, and a black title with
 * a grey body when light. The text-taking showEmptyState and showMessage fill their texts first.
 * They then hand off to the no-argument showEmptyState or the private showLoadingContent, which
 * set visibility and colour. Colours are applied only inside these calls, so hasDarkTheme must be
 * set before a state is shown for that state to use it.
 */
package com.belsarel.campaigns.ui.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.R
import databinding.CampaignRecyclerBinding

internal class CampaignRecyclerView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The binding inflates with this view as parent, so its children attach directly to this
     * layout.
     */
    private val binding = CampaignRecyclerBinding.inflate(LayoutInflater.from(context), this)

    private val errorBinding = binding.campaignErrorView
    private val emptyBinding = binding.campaignEmptyView
    private val loadingBinding = binding.campaignLoadingView
    /**
     * Setting this only invalidates the view. Colours already applied stay until the next state
     * call restyles them.
     */
    var hasDarkTheme: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Instances created in code read no attributes and start with hasDarkTheme false.
     */
    constructor(context: Context) : this(context, null, 0)

    // Only this constructor reads the styled attributes
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        // The flag is read only when the attribute is present, so an absent value keeps false. The
        // TypedArray is recycled once it has been read.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.CampaignRecyclerView
        ).apply {
            if (hasValue(R.styleable.CampaignRecyclerView_hasDarkTheme)) {
                hasDarkTheme = getBoolean(R.styleable.CampaignRecyclerView_hasDarkTheme, false)
            }
            recycle()
        }
    }

    val recyclerView: RecyclerView get() = binding.rvList

    /**
     * Keeps whatever texts are already set and only switches visibility and colours.
     */
    fun showEmptyState() {
        loadingBinding.root.visibility = View.GONE
        errorBinding.root.visibility = View.GONE
        emptyBinding.root.visibility = View.VISIBLE
        binding.llListLayout.visibility = View.GONE
        if (hasDarkTheme) {
            emptyBinding.title.setTextColor(ContextCompat.getColor(context, android.R.color.white))
            emptyBinding.description.setTextColor(
                ContextCompat.getColor(
                    context, android.R.color.white
                )
            )
        } else {
            emptyBinding.title.setTextColor(ContextCompat.getColor(context, android.R.color.black))
            emptyBinding.description.setTextColor(
                ContextCompat.getColor(
                    context, R.color.campaign_grey
                )
            )
        }
    }

    /**
     * A null id clears that text rather than keeping the old one, so passing only a title blanks
     * the description. A bare showEmptyState() call resolves to the no-argument overload, which
     * leaves the texts untouched.
     */
    fun showEmptyState(@StringRes title: Int? = null, @StringRes description: Int? = null) {

        emptyBinding.title.let {
            title?.let { id ->
                it.setText(id)
            } ?: run {
                it.text = ""
            }
        }
        emptyBinding.description.let {
            description?.let { id ->
                it.setText(id)
            } ?: run {
                it.text = ""
            }
        }
        showEmptyState()
    }

    /**
     * Writes into the loading overlay's text views, not the empty overlay's, and null ids blank
     * them. It then shows the loading overlay with both texts visible.
     */
    fun showMessage(@StringRes title: Int?, @StringRes description: Int?) {
        loadingBinding.tvEmptyTitle.let {
            title?.let { id ->
                it.setText(id)
            } ?: run {
                it.text = ""
            }
        }
        loadingBinding.tvEmptyDescription.let {
            description?.let { id ->
                it.setText(id)
            } ?: run {
                it.text = ""
            }
        }
        showLoadingContent()
    }

    /**
     * With noInternet, the view shows the wifi-off icon and connection texts and hides Try again.
     * Otherwise it shows the generic alert and error texts with Try again visible.
     */
    fun showError(noInternet: Boolean) {
        loadingBinding.root.visibility = View.GONE
        emptyBinding.root.visibility = View.GONE
        errorBinding.root.visibility = View.VISIBLE
        binding.llListLayout.visibility = View.GONE
        if (noInternet) {
            errorBinding.apply {
                icon.setImageResource(R.drawable.campaign_notification_wifi_off)
                title.setText(R.string.campaign_error_not_connected_title)
                message.setText(R.string.campaign_error_not_connected_message)
                tvTryAgain.visibility = View.GONE
            }
        } else {
            errorBinding.apply {
                icon.setImageResource(R.drawable.campaign_round_alert_error)
                title.setText(R.string.campaign_error_saving)
                message.setText(R.string.campaign_message_trouble_loading)
                tvTryAgain.visibility = View.VISIBLE
            }
        }
        if (hasDarkTheme) {
            errorBinding.title.setTextColor(ContextCompat.getColor(context, android.R.color.white))
            errorBinding.message.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        } else {
            errorBinding.title.setTextColor(ContextCompat.getColor(context, android.R.color.black))
            errorBinding.message.setTextColor(
                ContextCompat.getColor(
                    context, R.color.campaign_grey
                )
            )
        }
    }

    /**
     * The overlay's text views are left as they are, so texts made visible by an earlier
     * showMessage stay visible here.
     */
    fun showLoading() {
        emptyBinding.root.visibility = View.GONE
        errorBinding.root.visibility = View.GONE
        loadingBinding.root.visibility = View.VISIBLE
        binding.llListLayout.visibility = View.GONE
    }

    /**
     * Unlike showLoading, this forces the title and description visible and colours them for the
     * current theme.
     */
    private fun showLoadingContent() {
        emptyBinding.root.visibility = View.GONE
        errorBinding.root.visibility = View.GONE
        loadingBinding.root.visibility = View.VISIBLE
        loadingBinding.tvEmptyTitle.visibility = View.VISIBLE
        loadingBinding.tvEmptyDescription.visibility = View.VISIBLE
        binding.llListLayout.visibility = View.GONE
        if (hasDarkTheme) {
            loadingBinding.tvEmptyTitle.setTextColor(
                ContextCompat.getColor(
                    context, android.R.color.white
                )
            )
            loadingBinding.tvEmptyDescription.setTextColor(
                ContextCompat.getColor(
                    context, android.R.color.white
                )
            )
        } else {
            loadingBinding.tvEmptyTitle.setTextColor(ContextCompat.getColor(context, android.R.color.black))
            loadingBinding.tvEmptyDescription.setTextColor(
                ContextCompat.getColor(
                    context, R.color.campaign_grey
                )
            )
        }
    }

    /**
     * Keeps the list visible and turns on the footer progress bar. Only clearEmptyState hides that
     * bar again.
     */
    fun showFooterLoading() {
        emptyBinding.root.visibility = View.GONE
        errorBinding.root.visibility = View.GONE
        loadingBinding.root.visibility = View.GONE
        binding.llListLayout.visibility = View.VISIBLE
        binding.pbFooterLoading.visibility = View.VISIBLE
    }

    /**
     * Returns to the plain list, with all three overlays and the footer bar hidden.
     */
    fun clearEmptyState() {
        emptyBinding.root.visibility = View.GONE
        errorBinding.root.visibility = View.GONE
        loadingBinding.root.visibility = View.GONE
        binding.llListLayout.visibility = View.VISIBLE
        binding.pbFooterLoading.visibility = View.GONE
    }

    /**
     * Replaces any earlier listener. The button is hidden in the no-internet error, so the
     * callback can only be clicked in the generic error state.
     */
    fun setOnRetryClickListener(callback: () -> Unit) {
        errorBinding.tvTryAgain.setOnClickListener { callback() }
    }
}
