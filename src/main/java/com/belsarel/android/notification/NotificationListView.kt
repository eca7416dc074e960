/*
 * Switches a notification list screen between loading, error, empty and content states by toggling
 * the visibility of five child views in the inflated layout. Each show method sets all five, so
 * the last one called fully decides what is visible; showContentAndFooter adds the footer progress
 * bar under the list. findView resolves children by id and caches hits in views, and the two click
 * setters wire the retry and manage buttons to caller callbacks.
 */
package com.belsarel.android.notification

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R

class NotificationListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.adapter_notification_list, this)
    }

    /**
     * Goes through findView on each access, so only the first access searches the view hierarchy.
     */
    val recyclerView: RecyclerView
        get() = findView(R.id.rv_list) as RecyclerView

    fun showEmpty() {
        findView(R.id.notification_loading_view)?.visibility = View.GONE
        findView(R.id.notification_error_view)?.visibility = View.GONE
        findView(R.id.notification_empty_view)?.visibility = View.VISIBLE
        findView(R.id.rv_list)?.visibility = View.GONE
        findView(R.id.footerProgressBar)?.visibility = View.GONE
    }

    fun showError() {
        findView(R.id.notification_loading_view)?.visibility = View.GONE
        findView(R.id.notification_error_view)?.visibility = View.VISIBLE
        findView(R.id.notification_empty_view)?.visibility = View.GONE
        findView(R.id.rv_list)?.visibility = View.GONE
        findView(R.id.footerProgressBar)?.visibility = View.GONE
    }

    fun showLoading() {
        findView(R.id.notification_loading_view)?.visibility = View.VISIBLE
        findView(R.id.notification_error_view)?.visibility = View.GONE
        findView(R.id.notification_empty_view)?.visibility = View.GONE
        findView(R.id.rv_list)?.visibility = View.GONE
        findView(R.id.footerProgressBar)?.visibility = View.GONE
    }

    fun showContent() {
        findView(R.id.notification_loading_view)?.visibility = View.GONE
        findView(R.id.notification_error_view)?.visibility = View.GONE
        findView(R.id.notification_empty_view)?.visibility = View.GONE
        findView(R.id.rv_list)?.visibility = View.VISIBLE
        findView(R.id.footerProgressBar)?.visibility = View.GONE
    }

    fun showContentAndFooter() {
        findView(R.id.notification_empty_view)?.visibility = View.GONE
        findView(R.id.notification_error_view)?.visibility = View.GONE
        findView(R.id.notification_loading_view)?.visibility = View.GONE
        findView(R.id.rv_list)?.visibility = View.VISIBLE
        findView(R.id.footerProgressBar)?.visibility = View.VISIBLE
    }

    /**
     * The cast needs bt_retry in the inflated layout, and each call replaces the previous click
     * listener.
     */
    fun setOnRetryClickListener(callback: () -> (Unit)) = (findView(R.id.bt_retry) as Button)
        .setOnClickListener { callback() }

    fun setOnManageClickListener(callback: () -> (Unit)) = (findView(R.id.bt_manage) as Button)
        .setOnClickListener { callback() }

    // Looks a child view up once and caches it by id
    fun findView(id: Int): View? {
        var view = views[id]
        if (view == null) {
            view = findViewById(id)
            // A null result is not stored, so an id missing from the layout is searched again on
            // every call.
            view?.let { views[id] = it }
        }
        return view
    }

    /**
     * Properties initialize in declaration order, after the init block above, so findView must not
     * be called from init while this map is still unset.
     */
    val views = mutableMapOf<Int, View?>()
}
