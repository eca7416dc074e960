/*
 * Holds one ordered product line as it arrives in JSON from an API, and moves it between Android
 * components. Gson fills the constructor properties from JSON keys through their annotations,
 * while writeToParcel and the nested Creator turn an instance into a Parcel and back. Those two
 * halves form one wire format: writeToParcel emits fields in a fixed order, with presence flags
 * before nullable numbers, lists and the current status, and createFromParcel must consume them in
 * exactly that order. Nested VariationOptions and OrderStatus items are handed to their own parcel
 * code, and the delivery address travels as a Java serializable.
 */
package com.belsarel.mall.repository.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.belsarel.mall.model.Address
import java.io.Serializable
import java.util.ArrayList

class OrderedProduct(
    @SerializedName("shopId")
    @Expose
    val shopId: String?,

    @SerializedName("topicId")
    @Expose
    val topicId: String?,

    @SerializedName("topicTitle")
    @Expose
    val topicTitle: String?,

    @SerializedName("description")
    @Expose
    val description: String?,

    @SerializedName("group")
    @Expose
    val group: String?,

    @SerializedName("image1")
    @Expose
    val image1: String?,

    @SerializedName("shopName")
    @Expose
    val shopName: String?,

    @SerializedName("productName")
    @Expose
    val productName: String?,

    @SerializedName("productId")
    @Expose
    val productId: String?,

    @SerializedName("orderId")
    @Expose
    val orderId: String?,

    @SerializedName("orderStatusId")
    @Expose
    val orderStatusId: String?,

    @SerializedName("orderStatus")
    @Expose
    val orderStatus: String?,

    @SerializedName("userId")
    @Expose
    val userId: String?,

    @SerializedName("quantity")
    @Expose
    val quantity: Int?,

    @SerializedName("createDateTime")
    @Expose
    val createDateTime: String?,

    @SerializedName("postId")
    @Expose
    val postId: String?,

    val image: String?,

    @SerializedName("price")
    @Expose
    val price: Double?,

    @SerializedName("variationId")
    @Expose
    val variationId: String?,

    @SerializedName("topic_id")
    @Expose
    val topicId1: String?,

    @SerializedName("topic_title")
    @Expose
    val topicTitle1: String?,

    @SerializedName("post_id")
    @Expose
    val postId1: String?,

    @SerializedName("address1")
    @Expose
    val address1: String?,

    @SerializedName("address2")
    @Expose
    val address2: String?,

    @SerializedName("state")
    @Expose
    val state: String?,

    @SerializedName("country")
    @Expose
    val country: String?,

    @SerializedName("zipCode")
    @Expose
    val zipCode: String?,

    @SerializedName("variationEntries")
    @Expose
    val variationEntries: List<VariationOptions>?,

    @SerializedName("entries")
    @Expose
    val entries: List<VariationOptions>?,

    @SerializedName("status_changed_at")
    @Expose
    val statusChangedAt: String?,

    @SerializedName("orderData")
    @Expose
    val orderData: List<OrderStatus>?,

    @SerializedName("deliver_address")
    @Expose
    val deliverAddress: Address?,

    @SerializedName("order_total_price")
    @Expose
    val orderTotalPrice: Double?,

    @SerializedName("product_price")
    @Expose
    val productPrice: List<String>?,

    @SerializedName("productCategory")
    @Expose
    val productCategory: String?,

    @SerializedName("product_variation_details")
    @Expose
    val productVariationDetails: String?,

    @SerializedName("productImages")
    @Expose
    val productImages: String?,

    @SerializedName("variationQuantity")
    @Expose
    val variationQuantity: Int?,

    val currentStatus: OrderStatus?
) : Serializable, Parcelable {

    // Nullable values are preceded by an int flag: 0 means null, 1 means a value follows.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel.writeString accepts null itself, so plain string fields need no presence flag.
        dest.writeString(shopId)
        dest.writeString(topicId)
        dest.writeString(topicTitle)
        dest.writeString(description)
        dest.writeString(group)
        dest.writeString(image1)
        dest.writeString(shopName)
        dest.writeString(productName)
        dest.writeString(productId)
        dest.writeString(orderId)
        dest.writeString(orderStatusId)
        dest.writeString(orderStatus)
        dest.writeString(userId)
        // An Int? cannot go through writeInt directly, and the flag keeps null distinct from 0.
        // For a quantity of 3 the parcel gets 1 then 3; for null it gets only 0.
        if (quantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // quantity is a val, so the null check smart-casts it to Int in this branch.
            dest.writeInt(quantity)
        }
        dest.writeString(createDateTime)
        dest.writeString(postId)
        dest.writeString(image)
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(price)
        }
        dest.writeString(variationId)
        dest.writeString(topicId1)
        dest.writeString(topicTitle1)
        dest.writeString(postId1)
        dest.writeString(address1)
        dest.writeString(address2)
        dest.writeString(state)
        dest.writeString(country)
        dest.writeString(zipCode)
        // A list is written as flag, size, then each item's own record. Two entries give 1, 2,
        // item, item. An empty list gives 1, 0 and is read back as an empty list, not as null.
        if (variationEntries == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(variationEntries.size)
            for (item in variationEntries) {
                // Each item writes its fields inline rather than through writeParcelable, so no
                // class name is stored and the reader must already know the element type.
                item.writeToParcel(dest, flags)
            }
        }
        if (entries == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(entries.size)
            for (item in entries) {
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeString(statusChangedAt)
        // Same flag, size and items layout as the variation lists, with OrderStatus records.
        if (orderData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(orderData.size)
            for (item in orderData) {
                item.writeToParcel(dest, flags)
            }
        }
        // Address goes through Java serialization, which records null itself, so no flag precedes
        // it.
        dest.writeSerializable(deliverAddress)
        if (orderTotalPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(orderTotalPrice)
        }
        // writeStringList marks a null list itself and createStringArrayList returns null for that
        // mark, so this list needs no extra flag.
        dest.writeStringList(productPrice)
        dest.writeString(productCategory)
        dest.writeString(productVariationDetails)
        dest.writeString(productImages)
        if (variationQuantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(variationQuantity)
        }
        // A single OrderStatus still needs its own flag, because its fields are written inline
        // with nothing else marking absence.
        if (currentStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentStatus.writeToParcel(dest, flags)
        }
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Declared as a named class and exposed through CREATOR below, the static field Android looks
    // up to rebuild instances.
    class Creator : Parcelable.Creator<OrderedProduct> {
        /**
         * Reads mirror writeToParcel step for step. Adding, dropping or reordering a read on only
         * one side shifts every later value, which yields wrong data or a failure while reading.
         */
        override fun createFromParcel(parcel: Parcel): OrderedProduct {
            val shopId = parcel.readString()
            val topicId = parcel.readString()
            val topicTitle = parcel.readString()
            val description = parcel.readString()
            val group = parcel.readString()
            val image1 = parcel.readString()
            val shopName = parcel.readString()
            val productName = parcel.readString()
            val productId = parcel.readString()
            val orderId = parcel.readString()
            val orderStatusId = parcel.readString()
            val orderStatus = parcel.readString()
            val userId = parcel.readString()
            // The flag is read first and the value only when the flag is not 0, matching the write
            // of 1 followed by the number.
            val quantity = if (parcel.readInt() == 0) null else parcel.readInt()
            val createDateTime = parcel.readString()
            val postId = parcel.readString()
            val image = parcel.readString()
            val price = if (parcel.readInt() == 0) null else parcel.readDouble()
            val variationId = parcel.readString()
            val topicId1 = parcel.readString()
            val topicTitle1 = parcel.readString()
            val postId1 = parcel.readString()
            val address1 = parcel.readString()
            val address2 = parcel.readString()
            val state = parcel.readString()
            val country = parcel.readString()
            val zipCode = parcel.readString()
            // The size read after the flag both presizes the list and limits how many records are
            // consumed, so the parcel position ends right after the last item.
            val variationEntries = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<VariationOptions>(size)
                repeat(size) {
                    // Each element creator must read exactly what its writeToParcel wrote, or
                    // every field after this list is misread.
                    list.add(VariationOptions.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val entries = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<VariationOptions>(size)
                repeat(size) {
                    list.add(VariationOptions.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val statusChangedAt = parcel.readString()
            val orderData = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<OrderStatus>(size)
                repeat(size) {
                    list.add(OrderStatus.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // The cast succeeds for null and for an Address; any other stored object would throw
            // ClassCastException.
            val deliverAddress = parcel.readSerializable() as Address?
            val orderTotalPrice = if (parcel.readInt() == 0) null else parcel.readDouble()
            val productPrice: List<String>? = parcel.createStringArrayList()
            val productCategory = parcel.readString()
            val productVariationDetails = parcel.readString()
            val productImages = parcel.readString()
            val variationQuantity = if (parcel.readInt() == 0) null else parcel.readInt()
            // Read last because currentStatus was written last.
            val currentStatus = if (parcel.readInt() == 0) null else OrderStatus.CREATOR.createFromParcel(parcel)
            // Arguments are positional and follow the constructor's parameter order. Swapping two
            // of the same type would still compile and would silently exchange their values.
            return OrderedProduct(
                shopId, topicId, topicTitle, description, group, image1, shopName, productName, productId,
                orderId, orderStatusId, orderStatus, userId, quantity, createDateTime, postId, image, price,
                variationId, topicId1, topicTitle1, postId1, address1, address2, state, country, zipCode,
                variationEntries, entries, statusChangedAt, orderData, deliverAddress, orderTotalPrice,
                productPrice, productCategory, productVariationDetails, productImages, variationQuantity,
                currentStatus
            )
        }

        /**
         * Slots start as null; the framework fills them when it reads a parcelled array.
         */
        override fun newArray(size: Int): Array<OrderedProduct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderedProduct> = Creator()
    }
}
