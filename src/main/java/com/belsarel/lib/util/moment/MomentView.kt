/*
 * Shows one view at a time from a MomentAdapter, above a row of progress indicators; every
 * constructor inflates item_moment_view. setAdapter stores the adapter, registers callbacks on it
 * and then starts it at the given position. After that, the adapter drives this view through those
 * callbacks: it swaps the displayed view, rebuilds the indicators and passes its finish flag to
 * momentFinishListener.
 */
package com.belsarel.lib.util.moment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.belsarel.R
import kotlinx.android.synthetic.main.item_moment_view.view.*
import shared.MomentAdapter

class MomentView : ConstraintLayout {
    var momentFinishListener: OnMomentFinishListener? = null
    private var adapter: MomentAdapter? = null

    constructor(context: Context) : super(context){
        inflate(context, R.layout.item_moment_view, this)

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        inflate(context, R.layout.item_moment_view, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.item_moment_view, this)
    }

    fun setAdapter(adapter: MomentAdapter, position: Int = 0){
        this.adapter = adapter
        // Callbacks are bound before start, so events raised during start reach this view.
        bindCallbacks()
        this.adapter?.start(position)
    }

    private fun bindCallbacks(){
        adapter?.setOnShowViewListener {
            showView(it)
        }

        adapter?.setOnRefreshListener {
            refreshViews()
        }

        adapter?.setOnFinishListener {
            momentFinishListener?.onMomentFinish(it)
        }
    }

    private fun refreshViews(){
        // Clearing first stops indicators from piling up across refreshes, and a null list leaves
        // the row empty.
        linearProgressIndicatorLay.removeAllViews()
        adapter?.progressIndicators()?.forEach {
            linearProgressIndicatorLay.addView(it)
        }
    }

    private fun showView(view: View){
        val params = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        // Only one child is kept at a time.
        currentlyDisplayedView.removeAllViews()
        currentlyDisplayedView.addView(view, params)
    }

    interface OnMomentFinishListener{
        fun onMomentFinish(finished: Boolean)
    }
}
