/*
 * Parcelable data class holding one gaming-pin order: pricing, product and package details, pin
 * code and serial, status, payment and email-delivery fields, plus optional instructions.
 * Constructor fields are read-only with null or zero defaults. The mutable id sits outside the
 * constructor, so @Parcelize does not write it to the parcel and copy(), equals() and hashCode()
 * ignore it.
 */
package com.belsarel.mall.repository.model

import android.os.Parcelable
import com.belsarel.mall.repository.network.model.res.GamingPinsInstructions
import kotlinx.parcelize.Parcelize

@Parcelize
data class GamingPinsOrderDataModel(
    val totalPrice: String? = null,
    val packageAmount: String? = null,
    val emailSent: Boolean = false,
    val ProductImageUrl: String? = null,
    val ProductTitle: String? = null,
    val packageCurrency: String? = null,
    val productId: String? = null,
    val createTime: String? = null,
    val imageUrl: String? = null,
    val productSkuTitle: String? = null,
    val pinCode: String? = null,
    val orderId: String? = null,
    val emailTarget: String? = null,
    val userPurchase: String? = null,
    val gamingPlatformEmail: String? = null,
    val quantity: Int? = null,
    val pinStatus: Int = 0,
    val serialNumber: String? = null,
    val updateTime: String? = null,
    val status: String? = null,
    val pinCount: Int = 0,
    val referenceNumber: String? = null,
    val transactionId: String? = null,
    val paymentMethod: String? = null,
    val remarks: String? = null,
    val instructions: GamingPinsInstructions? = null,
    val emailCC: List<String>? = ArrayList()
) : Parcelable {
    companion object {
        // Step counters shared by the accessors; an odd step makes the accessor fail.
        private var value: Int = 1
        /**
         * Both counters live in the companion object, so every instance shares them; each get
         * writes counter from value, and each set writes value from counter.
         */
        private var counter: Int = 0
    }

    var id: String? = null
        get() {
            val masked = value and 0x77
            // The bit arithmetic reduces to value + 0x77, so the first read gives 1 + 119 = 120
            // and stores counter = 120.
            val step = masked - (value xor 0x77 or masked).inv() - 1
            counter = step % 128
            if (step % 2 != 0) {
                val result = field
                69 / 0
                return result
            }
            return field
        }
        set(newId) {
            val current = counter
            val combined = current or 0x77
            val doubled = combined shl 1
            val negated = -((current and 0x77).inv() and combined)
            // The bit arithmetic reduces to counter + 0x77, so after one read this gives 120 + 119
            // = 239 and stores value = 239 % 128 = 111.
            val step = (doubled xor negated) + ((negated and doubled) shl 1)
            value = step % 128
            if (step % 2 == 0) {
                field = newId
                (null as Array<Any>?)!!.size
            } else {
                field = newId
            }
        }
}
