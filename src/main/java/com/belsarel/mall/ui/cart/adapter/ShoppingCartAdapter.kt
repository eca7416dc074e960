/*
 * Shows the shopping cart's items in a RecyclerView, one row per CartItem, and turns taps and
 * typed quantities into quantity, selection and delete updates. Each bind fills a row from its
 * CartItem and then wires the plus and minus buttons, the checkbox and the quantity field. Changes
 * go to the ShoppingCart object and are reported through ShoppingCartFragmentContract, so the
 * fragment can redraw its summary or drop the row. The adapter's selection and total queries scan
 * the same cartItems list the rows show, so that list is state shared by rows and fragment.
 */
package com.belsarel.mall.ui.cart.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.belsarel.mall.R
import com.belsarel.mall.ui.cart.ShoppingCartFragmentContract
import com.belsarel.mall.util.CartItem
import com.belsarel.mall.util.ShoppingCart
import com.belsarel.mall.util.extensions.addAfterTextChange
import com.belsarel.mall.util.extensions.hideKeyboard
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.toTwoDecimal
import com.belsarel.mall.widget.dialog.DialogManager

import de.hdodenhof.circleimageview.CircleImageView

import common.AlertDialogController
import o.AppLogger as Logger
import o.ProductImagePlaceholder

/**
 * Holds the cart rows in a mutable list that it changes in place, in removeItem and
 * selectAllProducts, and through the rows' checkboxes.
 */
class ShoppingCartAdapter(

        val context: Context,
        private val cartItems: MutableList<CartItem>,
        val shoppingCartFragmentContract: ShoppingCartFragmentContract

) : RecyclerView.Adapter<ShoppingCartAdapter.ShoppingCartViewHolder>() {

    /**
     * ZERO_VALUE is used two ways: as an exact match for the text "0" and as a prefix that makes
     * any leading-zero entry such as "05" invalid.
     */
    companion object{
        const val TAG = "ShoppingCartAdapter"
        const val DEFAULT_QUANTITY = 1
        const val ZERO_VALUE = "0"
    }

    //region Adapter Methods For Shopping Cart Item Holder
       override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingCartViewHolder {

           val view = LayoutInflater.from(parent.context).inflate(R.layout.lykashop_item_shopping_cart, parent, false)

           return ShoppingCartViewHolder(view)
       }

       override fun getItemCount() = cartItems.size

       override fun onBindViewHolder(holder: ShoppingCartViewHolder, position: Int) {
           // Rows are kept out of recycling, so listeners that capture one CartItem are not
           // carried over to another item's row.
           holder.setIsRecyclable(false)
           holder.bind(getItem(position))
       }

       //endregion

       fun getItem(position: Int): CartItem = cartItems[position]

       fun getAllSelectedProducts(): List<CartItem> = cartItems.filter { it.isSelected }

       fun getProductSelectedCount(): Int =  cartItems.count { it.isSelected }

       /**
        * Sums quantities, not rows: two selected items with quantities 2 and 3 give 5, while
        * getProductSelectedCount gives 2.
        */
       fun getTotalItemSelectedCount(): Int = cartItems.filter { it.isSelected }.sumOf { it.quantity }

       /**
        * Each selected item adds its SKU price times its quantity; for example 2.50 × 3 gives
        * 7.50. An item whose productSkuId matches no SKU, or whose SKU list is null, adds 0.
        */
       fun getTotalProductPrice(): Double {
           var price = 0.0
           cartItems.filter{ it.isSelected }.forEach {
               price += (it.product.productSku?.find { itx -> itx.skuId == it.productSkuId }?.lykaPrice ?: 0.0) * it.quantity
           }
           return price
       }

       /**
        * On an empty list all returns true, so an empty cart reads as all selected while
        * hasSelected reads false.
        */
       fun hasAllSelected() = cartItems.all { it.isSelected }

       fun hasSelected() = cartItems.any { it.isSelected }

       fun removeItem(item: CartItem) {
           // Matches on product id alone, so every cart entry for that product goes, whatever its
           // SKU.
           cartItems.removeAll {
               it.product.id == item.product.id
           }
           notifyDataSetChanged()
       }

       fun selectAllProducts(selected: Boolean) {
           cartItems.forEach {
               it.isSelected = selected
           }
           notifyDataSetChanged()
       }

       //region ShoppingCartViewHolder

       inner class ShoppingCartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

           /**
            * Fills every view from the item first, then attaches listeners; setListener runs last
            * and reads the item again by adapterPosition.
            */
           fun bind(item: CartItem) {

               itemView.findViewById<CircleImageView>(R.id.countryFlagImageView).loadFlag()
               itemView.findViewById<CircleImageView>(R.id.countryFlag2ImageView).loadFlag()

               Glide.with(itemView.context).load(item.product.coverImageUrl)
                       .placeholder(ProductImagePlaceholder().drawable())
                       .into(itemView.findViewById<ImageView>(R.id.iv_image))

               itemView.findViewById<TextView>(R.id.tv_name).text = item.product.productName

               displayQuantity(item.quantity)

               // The unit price is read once here, and the plus listener below reuses it for later
               // totals.
               val lykaPrice = getLykaPrice(item)

               Logger.getInstance().log(TAG, "LykaPrice: $lykaPrice")
               itemView.findViewById<TextView>(R.id.tv_rewardpoints).text = lykaPrice.toTwoDecimal()

               updateTotalItems(lykaPrice, item.quantity)

               itemView.findViewById<FrameLayout>(R.id.fl_add).setOnClickListener {
                   if(invalidQuantity()){
                       deleteItem(item)
                       return@setOnClickListener
                   }
                   // Stock left is the product's stockSum minus the quantity ShoppingCart reports;
                   // a null stockSum counts as 0, so the button then does nothing. For example, a
                   // stock of 5 with 5 in the cart gives 0, and nothing is added.
                   val remainingStocks = item.product.stockSum?.minus(ShoppingCart.getItemQuantity(item)) ?: 0
                   if (remainingStocks> 0) {
                       ShoppingCart.increaseQuantity(item)
                       displayQuantity(ShoppingCart.getItemQuantity(item))
                       updateTotalItems(lykaPrice, item.quantity)
                       shoppingCartFragmentContract.renderCartSummary()
                   }
               }

               // An invalid field opens the delete prompt first; otherwise a quantity of 1 asks to
               // delete, and anything above 1 is decreased by one.
               itemView.findViewById<FrameLayout>(R.id.fl_minus).setOnClickListener {
                   if(invalidQuantity()){
                       deleteItem(item)
                       return@setOnClickListener
                   }
                   val itemQuantity = ShoppingCart.getItemQuantity(item)
                   if (itemQuantity == 1) {
                       deleteItem(item)
                   } else if (itemQuantity > 1) {
                       decreaseQuantityAndUpdateScreen(item)
                   }
               }

               itemView.findViewById<AppCompatCheckBox>(R.id.cb_to_cancel).also {
                   // The old listener is removed before isChecked is set, so setting the bound
                   // state does not fire it and report a selection the user never made.
                   it.setOnCheckedChangeListener(null)
                   it.isChecked = item.isSelected
                   it.isSelected = item.isSelected
                   it.setOnCheckedChangeListener { _, isChecked ->
                       item.isSelected = isChecked
                       shoppingCartFragmentContract.onItemSelected()
                   }
               }

               itemView.findViewById<LinearLayout>(R.id.ll_variation_parent).also {
                    it.visibility = if (!item.product.hasVariations) View.GONE else View.VISIBLE
               }

               if (item.product.hasVariations) {
                  // The item's SKU gives a list of option ids; the first id names the main option
                  // and the last names the sub option.
                  val options = item.product.productSku?.find { it.skuId == item.productSkuId }?.options ?: listOf()
                   Logger.getInstance().log(TAG, "----> $options")
                   if (options.isNotEmpty()) {
                       // Example: ids [10, 20], where the first variation has option 10 "Red" and
                       // the second has 20 "L", give the text "Red, L". With one variation only
                       // the main option shows.
                       var mainOption = item.product.variations?.firstOrNull()?.options?.firstOrNull { it.id == options.firstOrNull() }?.optionName ?: ""
                       var subOption = ""
                       if (item.product.variations?.size!! > 1) {
                           if(mainOption.isEmpty()){
                              // When the first id is not among the first variation's options, the
                              // second variation is tried for the main option.
                              mainOption = item.product.variations?.get(1)?.options?.firstOrNull { it.id == options.firstOrNull() }?.optionName ?: ""
                           }
                           // Falls back to the first variation only when the second one has no matching option
                           subOption = item.product.variations?.get(1)?.options?.firstOrNull { it.id == options.lastOrNull() }?.optionName
                                   ?: item.product.variations?.firstOrNull()?.options?.firstOrNull { it.id == options.lastOrNull() }?.optionName ?: ""
                       }
                       // With no sub option the text is only the main option, without a trailing
                       // comma.
                       val addOn = if(subOption.isNotEmpty()) {
                            ", $subOption"
                       } else { "" }
                       itemView.findViewById<TextView>(R.id.tv_variationName).setText("$mainOption$addOn")
                   }
               }

               setListener()
           }



           /**
            * Does nothing while the holder has no adapter position; otherwise it captures the item
            * at that position for both listeners.
            */
           fun setListener() {
               if (adapterPosition != RecyclerView.NO_POSITION) {
                   val item = getItem(adapterPosition)
                   itemView.findViewById<AppCompatEditText>(R.id.et_added_item_count).addAfterTextChange { editable ->

                       Logger.getInstance().log(TAG, "POSITION (${adapterPosition}) :: $editable")
                       val remainingStocks = item.product.stockSum?.minus(ShoppingCart.getItemQuantity(item))
                       Logger.getInstance().log(TAG, "STOCKED (${remainingStocks})")
                       Logger.getInstance().log(TAG, "STOCKEDSUM (${item.product.stockSum})")
                       Logger.getInstance().log(TAG, "getItemQuantity (${ShoppingCart.getItemQuantity(item)})")
                       // Blank, zero or leading-zero text stops processing; only an exact "0"
                       // shows the message and resets the quantity to DEFAULT_QUANTITY.
                       if(invalidQuantity()){
                           if(editable.toString() == ZERO_VALUE){
                               showInvalidQuantityMessage()
                               updateItemQuantity(item, DEFAULT_QUANTITY)
                           }
                           return@addAfterTextChange
                       }

                       // Typing past stock is clamped: with stockSum 5 and text 8, the dialog
                       // shows, the field is set to 5 and 5 is reported. A null stockSum counts as
                       // 0.
                       if(quantity() > (item.product.stockSum ?: 0)){
                           showMaximumMessage()
                           item.product.stockSum?.let { itemView.findViewById<AppCompatEditText>(R.id.et_added_item_count).setText(it.toString()) }
                           item.product.stockSum?.let { updateItemQuantity(item, it) }
                           return@addAfterTextChange
                       }

                       // The contract is told the new quantity here, and updateItemQuantity
                       // reports it a second time while refreshing the totals.
                       shoppingCartFragmentContract.onUpdateItemQuantity(adapterPosition, item, editable.toString().toInt())
                       updateItemQuantity(item, editable.toString().toInt())
                   }

                   itemView.findViewById<AppCompatEditText>(R.id.et_added_item_count).setOnFocusChangeListener { _, hasFocus ->
                       if (!hasFocus) {
                           itemView.findViewById<AppCompatEditText>(R.id.et_added_item_count).clearFocus()
                           hideKeyboard(context, itemView.findViewById<AppCompatEditText>(R.id.et_added_item_count))
                           if(invalidQuantity()){
                               displayQuantity(DEFAULT_QUANTITY)
                               updateItemQuantity(item, DEFAULT_QUANTITY)
                           }
                       }
                   }
               }
           }

           /**
            * Reports the quantity for the current adapter position, then redraws this row's count
            * and total with the item's SKU price.
            */
           fun updateItemQuantity(item: CartItem, quantity: Int) {
               shoppingCartFragmentContract.onUpdateItemQuantity(adapterPosition, item, quantity)
               updateTotalItems(getLykaPrice(item), quantity)
           }

           fun invalidQuantity(): Boolean{
               val validateQuantity = itemView.findViewById<AppCompatEditText>(R.id.et_added_item_count).text.toString()
               // The blank check comes first, so quantity() is not reached when the field is
               // empty.
               return validateQuantity.isBlank() || validateQuantity.isEmpty()|| validateQuantity.startsWith(ZERO_VALUE) || quantity() == 0
           }

           /**
            * Parses the field text as an Int each time it is called; callers check for blank text
            * before using it.
            */
           fun quantity() = itemView.findViewById<AppCompatEditText>(R.id.et_added_item_count).text.toString().toInt()

           //region Update Total Items Display

           private fun updateTotalItems(price: Double, quantity: Int) {
               // The plural form is picked by the quantity; the price shown is the unit price
               // times that quantity, to two decimals.
               itemView.findViewById<TextView>(R.id.tv_totalQuantity).text =
                       context.resources.getQuantityString(R.plurals.lykashop_total_items, quantity, quantity)
               itemView.findViewById<TextView>(R.id.tv_price).text = (price.times(quantity)).toTwoDecimal()
           }

           //endregion

           // region Simple Message Dialogs
           fun showMaximumMessage() {
               val message = context.getString(R.string.lykamall_reached_maximum_item_msg)
               DialogManager.simpleDialog(
                       context = context,
                       msg = message,
                       positiveText = context.getString(R.string.lykashop_ok),
                       onClickCallback = { }
               )
           }

           /**
            * Besides the dialog, puts "1" in the field, so the row shows a valid quantity right
            * away.
            */
           fun showInvalidQuantityMessage() {
               val message = context.getString(R.string.lykamall_purchases_invalid_quantity_msg)
               DialogManager.simpleDialog(
                       context = context,
                       msg = message,
                       positiveText = context.getString(R.string.lykashop_ok),
                       onClickCallback = { }
               )
               itemView.findViewById<AppCompatEditText>(R.id.et_added_item_count).setText("1")
           }
           // endregion

           //region Delete and Decrease Quantity of Item

           private fun deleteItem(item: CartItem) {
               // Asks for confirmation first; the item is removed from ShoppingCart, and the
               // fragment told, only when the positive button is chosen. Cancel does nothing.
               this@ShoppingCartAdapter.context.also {
                   AlertDialogController.show(
                           it,
                           null,
                           it.getString(R.string.lykashop_delete_item_alert_message),
                           it.getString(R.string.lykashop_yes),
                           it.getString(R.string.lykashop_cancel),
                           { _, _ ->
                               ShoppingCart.removeItem(item)
                               shoppingCartFragmentContract.onItemDeleted(item)
                           },
                           null
                   ).show()
               }
           }

           private fun decreaseQuantityAndUpdateScreen(item: CartItem) {
               ShoppingCart.decreaseQuantity(item)
               displayQuantity(ShoppingCart.getItemQuantity(item))
               // If ShoppingCart reports 0 after the decrease, the fragment is told the item was
               // deleted, and the row's totals and the summary are still redrawn.
               if (ShoppingCart.getItemQuantity(item) == 0) {
                   shoppingCartFragmentContract.onItemDeleted(item)
               }
               updateTotalItems(getLykaPrice(item), item.quantity)
               shoppingCartFragmentContract.renderCartSummary()
           }

           //endregion

           private fun displayQuantity(quantity: Int) {
               itemView.findViewById<AppCompatEditText>(R.id.et_added_item_count).setText(quantity.toString())
           }

           /**
            * Falls back to 0.0 when the product has no SKU list or none matches productSkuId, so
            * row totals then show zero.
            */
           private fun getLykaPrice(item: CartItem): Double {
               return item.product.productSku?.find { it.skuId == item.productSkuId }?.lykaPrice ?: 0.0
           }
       }
       //endregion
}
