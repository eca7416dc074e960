/*
 * Shows search result products in a RecyclerView, with rows matched by product id and compared by
 * full product equality when a new list is submitted. Each row is inflated from one layout and
 * filled in bind: the cover image loads through Glide, and the name and formatted price are
 * written to text views. Tapping a row passes the bound product to
 * productAdapterContract.onDetailClick. Lists arrive through ListAdapter.submitList, which
 * computes the diff off the main thread before dispatching updates.
 */
package com.belsarel.mall.ui.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.belsarel.mall.R
import com.belsarel.mall.model.Product
import com.belsarel.mall.ui.shop.ProductAdapterContract
import com.belsarel.mall.util.extensions.loadFlag
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.lykashop_item_search_result.view.*

class SearchProductAdapter(val productAdapterContract: ProductAdapterContract) : ListAdapter<Product, SearchProductAdapter.SearchProductViewHolder>(ProductDiffUtil()){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchProductViewHolder {
        return SearchProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.lykashop_item_search_result, parent, false))
    }

    override fun onBindViewHolder(holder: SearchProductViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Items match by id and contents compare the whole product, so a product whose name, price or
     * image changes under the same id has its row rebound.
     */
    class ProductDiffUtil:DiffUtil.ItemCallback<Product>(){
        override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
            return oldItem == newItem
        }
    }

    inner class SearchProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        fun bind(item:Product){
            itemView.priceFlagImageView.loadFlag()
            // Light gray fills the image while it loads and stays there if the load fails;
            // AUTOMATIC lets Glide choose what to cache on disk per source.
            Glide.with(itemView.context).load(item.coverImageUrl).apply(RequestOptions().centerCrop().placeholder(R.color.light_gray).error(R.color.light_gray).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(itemView.iv_image)
            itemView.tv_name.text = item.productName

            // Grouping with exactly two decimals, so 1234.5 shows as 1,234.50 and 0 as 0.00.
            val formatter = DecimalFormat("#,##0.00")


            itemView.tv_price.text = formatter.format(item.productPrice)

            // The listener is set again on every bind, so a recycled row reports the product it
            // currently shows.
            itemView.container_adapter.setOnClickListener {
                productAdapterContract.onDetailClick(item)
            }
        }
    }
}
