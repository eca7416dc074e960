/*
 * Feeds a list of keyword strings into a RecyclerView, one text row per keyword, and reports a
 * tapped row's keyword to an optional callback. Both the list and the callback are public vars, so
 * callers swap them and must notify the adapter themselves.
 */
package com.belsarel.mall.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R

class SearchHistoryAdapter(
    var searchHistoryList: List<String>,
    var onKeywordClickListener: ((keyword: String) -> Unit)?
) : RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.lykashop_search_history_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return searchHistoryList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(searchHistoryList[position])
        // The position is read again at click time, so after the list changes the tap reports the
        // item now in that row. NO_POSITION means the row is being removed, and the tap is
        // ignored.
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val keyword = searchHistoryList[holder.adapterPosition]
            onKeywordClickListener?.invoke(keyword)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvKeyword: TextView = itemView.findViewById(R.id.tv_keyword)
        fun bindData(keyword: String) {
            tvKeyword.text = keyword

        }
    }

}
