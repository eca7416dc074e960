/*
 * Shows a list of ordered products, each with a reason and optional free-text remarks, and stores
 * the user's choices on the ProductsWithReason items themselves. The caller fills the list with
 * insertItemProduct and may supply allowed reasons with setCancellationRemarks. When an item is
 * bound, a missing reason gets a default, a reason outside the supplied list is moved to the first
 * allowed one, and a bottom sheet is wired whose callback writes the picked reason back into the
 * item. In editable mode, text watchers copy the additional remarks into the item as the user
 * types, so getProductWithRemarks returns the edited objects. hasAllRemarks, isReasonEmpty and
 * autoFillUnfilledReason check or fill reasons across the whole list.
 */
package com.belsarel.mall.ui.cancel_products.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.model.ProductsWithReason
import com.belsarel.mall.repository.model.OrderRemarks
import com.belsarel.mall.ui.cancel_products.OrderCancellationActivity
import com.belsarel.mall.ui.shipment_delivered.RequestForReturnActivity
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.toTwoDecimal
import com.belsarel.mall.widget.bottomSheet.RemarksBottomSheetDialog
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The context is used both for strings and as an activity: getRemarksTitle picks a title by its
 * runtime type, and the bottom sheet is shown on its fragment manager after a cast to
 * AppCompatActivity, which throws if the context is anything else. isFromRequestSummary switches
 * bind between a read-only summary and an editable form.
 */
class ProductWithReasonAdapter(
    val context: Context,
    val isFromRequestSummary: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the same item objects the caller passed; bind and the watchers change their remarks in
     * place, and getProductWithRemarks hands out this list itself.
     */
    private val cancellationList: MutableList<ProductsWithReason> = mutableListOf()

    /**
     * Reasons offered in the bottom sheet. When empty, bind keeps each item's reason as it is and
     * hides the arrow.
     */
    private var cancellationRemarkList = listOf<String>()

    inner class CancelProductReasonViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        // Watchers from this holder's last bind, kept so a recycled holder can detach them before
        // attaching new ones; otherwise edits made for the new item would also be written into the
        // old item's remarks.
        private var counterWatcher: TextWatcher? = null
        private var lineBreakWatcher: TextWatcher? = null

        // Returns Any because `with` yields its last expression, Unit in summary mode or the
        // line-break watcher otherwise; onBindViewHolder ignores the value.
        fun bind(item: ProductsWithReason): Any = with(itemView) {

            val perItemPriceFlagImageView = findViewById<CircleImageView>(R.id.perItemPriceFlagImageView)
            perItemPriceFlagImageView.loadFlag()

            val priceFlagImageView = findViewById<CircleImageView>(R.id.priceFlagImageView)
            priceFlagImageView.loadFlag()

            // An item without remarks gets an OrderRemarks whose reason is the req_cancel_opt4
            // string, so the later reason writes through remarks?. have an object to change.
            item.remarks ?: run {
                item.remarks = OrderRemarks(
                    context.getString(R.string.req_cancel_opt4),
                )
            }

            with(item) {
                val orderedProductDetails = this.orderedProduct
                findViewById<ImageView>(R.id.orderedProductImageView).loadPhysicalImage(
                    orderedProductDetails.productImageDisplay
                )
                findViewById<TextView>(R.id.nameTextView).text =
                    orderedProductDetails.productName
                findViewById<TextView>(R.id.rewardPointsTextView).text =
                    orderedProductDetails.totalPrice.toTwoDecimal()
                findViewById<TextView>(R.id.quantityTextView).text =
                    "${orderedProductDetails.quantity}x"
                // The count passed to getQuantityString selects the plural form; a null quantity
                // falls back to 0 for that choice.
                findViewById<TextView>(R.id.totalQuantityTextView).text =
                    resources.getQuantityString(
                        R.plurals.lykashop_total_items,
                        (orderedProductDetails.quantity) ?: 0,
                        (orderedProductDetails.quantity)
                    )

                // Line total is unit price times quantity, e.g. price 12.5 and quantity 3 give
                // 37.5, formatted through toTwoDecimal; a null quantity makes the total 0.
                val totalQuantityPrice =
                    orderedProductDetails.totalPrice * ((orderedProductDetails.quantity) ?: 0)

                findViewById<TextView>(R.id.totalQuantityPriceTextView).text =
                    totalQuantityPrice.toTwoDecimal()

                val variationList = orderedProductDetails.variationOptions
                // The variation row is shown for items with variations and hidden otherwise.
                if (!variationList.isNullOrEmpty()) {
                    findViewById<LinearLayout>(R.id.variationParentLinearLayout).visibility = View.VISIBLE

                    // Options named Red and XL render as "Red, XL"; an option with a null name
                    // adds an empty entry.
                    findViewById<TextView>(R.id.variationNameTextView).text =
                        variationList.joinToString(", ") { it.optionName ?: "" }
                } else {
                    findViewById<LinearLayout>(R.id.variationParentLinearLayout).visibility = View.GONE
                }

                // On every bind the button is hidden and the remark panel is shown, so the current
                // reason text is visible from the start.
                findViewById<LinearLayout>(R.id.remarksButtonLinearLayout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.remarksParentLinearLayout).visibility =
                    View.VISIBLE
                findViewById<TextView>(R.id.remarksTextView).text = remarks?.reason

                findViewById<LinearLayout>(R.id.remarksButtonLinearLayout).setOnClickListener {
                    RemarksBottomSheetDialog.newInstance(
                        getRemarksTitle(),
                        cancellationRemarkList,
                        object : RemarksBottomSheetDialog.RemarkCallback {
                            // Swaps the button for the remark panel and stores the picked reason
                            // on the item, so the choice outlives this view.
                            override fun onSetRemark(remark: String) {
                                findViewById<LinearLayout>(R.id.remarksButtonLinearLayout).visibility =
                                    View.GONE
                                findViewById<LinearLayout>(R.id.remarksParentLinearLayout).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.remarksTextView).text = remark
                                remarks?.reason = remark
                            }
                        },
                    ).show(
                        (appContext() as AppCompatActivity).supportFragmentManager,
                        RemarksBottomSheetDialog.TAG
                    )
                }

                // When a remark list is set, a reason that is not one of its entries is replaced
                // with the first entry, so a reason picked earlier survives rebinding.
                if (cancellationRemarkList.isNotEmpty()) {
                    // Example: with reasons [A, B] and the default req_cancel_opt4 text not among
                    // them, the reason becomes A; if B was picked before, it stays B.
                    if (remarks?.reason !in cancellationRemarkList) {
                        remarks?.reason = cancellationRemarkList.first()
                    }
                    findViewById<TextView>(R.id.remarksTextView).text = remarks?.reason

                    // Tapping the panel reopens the sheet; this callback updates the text and the
                    // item but leaves visibility as it is.
                    findViewById<LinearLayout>(R.id.remarksParentLinearLayout).setOnClickListener {
                        RemarksBottomSheetDialog.newInstance(
                            getRemarksTitle(),
                            cancellationRemarkList,
                            object : RemarksBottomSheetDialog.RemarkCallback {
                                override fun onSetRemark(remark: String) {
                                    findViewById<TextView>(R.id.remarksTextView).text = remark
                                    remarks?.reason = remark
                                }
                            },
                        ).show(
                            (appContext() as AppCompatActivity).supportFragmentManager,
                            RemarksBottomSheetDialog.TAG
                        )
                    }
                } else {
                    // Without a reason list the arrow is hidden and this bind sets no click
                    // listener on the panel.
                    findViewById<ImageView>(R.id.remarksArrowImageView).visibility = View.GONE
                }

                if (isFromRequestSummary) {
                    if (!remarks?.additionalRemarks.isNullOrEmpty()) {
                        findViewById<LinearLayout>(R.id.addntlInfoContainerLinearLayout).visibility =
                            View.VISIBLE
                        // Disabled and without a hint, the field acts as a display of the saved
                        // additional remarks.
                        findViewById<EditText>(R.id.additionalRemarksEditText).apply {
                            isEnabled = false
                            hint = ""
                            setText(
                                Editable.Factory.getInstance()
                                    .newEditable(remarks?.additionalRemarks ?: "")
                            )
                        }
                    } else {
                        findViewById<LinearLayout>(R.id.addntlInfoContainerLinearLayout).visibility =
                            View.GONE
                    }
                    // Gives this branch an explicit Unit value for bind's Any result.
                    Unit
                } else {
                    findViewById<LinearLayout>(R.id.addntlInfoContainerLinearLayout).visibility =
                        View.VISIBLE
                    // The counter is visible only while the field has focus, and each focus change
                    // sets its text to the counter format with 0.
                    findViewById<EditText>(R.id.additionalRemarksEditText).onFocusChangeListener =
                        View.OnFocusChangeListener { _, hasFocus ->
                            if (hasFocus) {
                                findViewById<TextView>(R.id.reviewCharCounterTextView).visibility =
                                    View.VISIBLE;
                            } else {
                                findViewById<TextView>(R.id.reviewCharCounterTextView).visibility =
                                    View.GONE
                            }

                            findViewById<TextView>(R.id.reviewCharCounterTextView).text =
                                context.getString(R.string.lykashop_order_review_char_ctr, 0)
                        }

                    // Watchers from an earlier bind are removed before new ones are added, and the
                    // field shows this item's remarks.
                    counterWatcher?.let {
                        findViewById<EditText>(R.id.additionalRemarksEditText).removeTextChangedListener(it)
                    }
                    lineBreakWatcher?.let {
                        findViewById<EditText>(R.id.additionalRemarksEditText).removeTextChangedListener(it)
                    }
                    // This runs after the old watchers are removed and before the new ones are
                    // added, so loading this item's text triggers none of them and copies nothing
                    // into any item.
                    findViewById<EditText>(R.id.additionalRemarksEditText).setText(
                        remarks?.additionalRemarks ?: ""
                    )
                    val counterTextWatcher = object :
                        TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        // Reads the field's current length rather than s; typing "abc" shows 3 in
                        // the lykashop_order_review_char_ctr format.
                        override fun afterTextChanged(s: Editable?) {
                            findViewById<TextView>(R.id.reviewCharCounterTextView).text =
                                context.getString(
                                    R.string.lykashop_order_review_char_ctr,
                                    findViewById<EditText>(R.id.additionalRemarksEditText).text.length
                                )
                        }
                    }
                    findViewById<EditText>(R.id.additionalRemarksEditText).addTextChangedListener(
                        counterTextWatcher
                    )
                    counterWatcher = counterTextWatcher

                    // Keeps the additional remarks on a single line by removing typed line breaks
                    val additionalRemarksWatcher = object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            // Example: pasting "a\nb" leaves "ab" with the cursor moved to the
                            // end. The setText call re-enters the watchers with text that has no
                            // line break, so this branch runs only once per edit.
                            s?.toString()?.let {
                                if (it.contains("\n")) {
                                    val newString = it.replace("\n", "")
                                    findViewById<EditText>(R.id.additionalRemarksEditText).setText(
                                        newString
                                    )
                                    // Text that contained a line break is written back to the
                                    // item here; other edits are copied in afterTextChanged.
                                    remarks?.additionalRemarks = newString
                                    findViewById<EditText>(R.id.additionalRemarksEditText).setSelection(
                                        findViewById<EditText>(R.id.additionalRemarksEditText).text.length
                                    )
                                }

                            }
                        }

                        // Copies every edit into the item, so the list returned by
                        // getProductWithRemarks holds the typed text with no separate save step.
                        override fun afterTextChanged(s: Editable?) {
                            remarks?.additionalRemarks =
                                findViewById<EditText>(R.id.additionalRemarksEditText).text.toString()
                        }
                    }
                    findViewById<EditText>(R.id.additionalRemarksEditText).addTextChangedListener(
                        additionalRemarksWatcher
                    )
                    lineBreakWatcher = additionalRemarksWatcher
                    // Last expression of the editable branch, which becomes bind's return value.
                    additionalRemarksWatcher
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return CancelProductReasonViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.lykashop_product_with_reason_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return cancellationList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder creates only this holder type, so every holder is bound with the item
        // at its position.
        if (holder is CancelProductReasonViewHolder) {
            holder.bind(getItem(position))
        }
    }

    private fun getItem(position: Int): ProductsWithReason = cancellationList[position]


    /**
     * Replaces all items and rebinds the whole list; the given objects are kept by reference and
     * changed later by bind and the watchers.
     */
    fun insertItemProduct(items: List<ProductsWithReason>) {
        cancellationList.clear()
        cancellationList.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Does not notify the adapter, so the new reasons take effect when rows are next bound.
     */
    fun setCancellationRemarks(list: List<String>) {
        cancellationRemarkList = list
    }

    /**
     * Returns the live backing list typed as read-only, so callers see edits made after the call.
     */
    fun getProductWithRemarks(): List<ProductsWithReason> = cancellationList

    /**
     * False as soon as one item has null remarks or a null or empty reason; true for an empty
     * list.
     */
    fun hasAllRemarks(): Boolean {
        cancellationList.forEach {
            if (it.remarks?.reason.isNullOrEmpty()) return false
        }
        return true
    }

    /**
     * Fills null or empty reasons with the req_cancel_opt4 string; items whose remarks are null
     * stay unchanged because of the safe call. No notify is sent, so shown rows update only on the
     * next bind.
     */
    fun autoFillUnfilledReason() {
        cancellationList.forEach {
            if (it.remarks?.reason.isNullOrEmpty())
                it.remarks?.reason = context.getString(R.string.req_cancel_opt4)
        }
    }

    /**
     * The negation of hasAllRemarks: true once one item lacks a reason, false for an empty list.
     */
    fun isReasonEmpty(): Boolean {
        cancellationList.forEach {
            if (it.remarks?.reason.isNullOrEmpty())
                return true
        }

        return false
    }

    /**
     * Sheet title chosen by the context's runtime type, with a generic title for any other
     * activity.
     */
    private fun getRemarksTitle() = when(context) {
        is OrderCancellationActivity -> context.resources.getString(R.string.select_cancellation_title)
        is RequestForReturnActivity -> context.resources.getString(R.string.select_reason_refund_title)
        else -> context.resources.getString(R.string.select_remarks_title)
    }

    /**
     * Returns the constructor context, which bind casts to AppCompatActivity to reach the fragment
     * manager.
     */
    private fun appContext(): Context = context

}
