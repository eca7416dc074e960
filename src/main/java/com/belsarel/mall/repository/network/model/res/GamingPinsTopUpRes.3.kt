/*
 * Holds one gaming-pin top-up response, with each property bound to its JSON key by
 * @SerializedName, so renaming a Kotlin property leaves the wire format unchanged. Public vals are
 * read directly, while the private vars are reached only through the accessors below, which can
 * also overwrite parsed values. As a data class, its equals, hashCode, copy and toString cover
 * every constructor property, private ones included.
 */
package com.belsarel.mall.repository.network.model.res

import com.google.gson.annotations.SerializedName

/**
 * Keys must match the response exactly, including case and punctuation, as in "Status_Message",
 * "Transactionid" and "product_code(card)".
 */
data class GamingPinsTopUpRes(
    @SerializedName("id")
    val id: Int,
    @SerializedName("date")
    val date: String,
    @SerializedName("pin_mac")
    private var pinMac: String?,
    @SerializedName("pin_id")
    private var pinId: String?,
    @SerializedName("time_stamp_string")
    private var timeStampString: String?,
    @SerializedName("shopper_id")
    private var shopperId: String?,
    @SerializedName("currency")
    private var currency: String?,
    @SerializedName("ver_no")
    private var verNo: String?,
    @SerializedName("amount")
    private var amount: String?,
    @SerializedName("pd_hash")
    private var pdHash: String?,
    @SerializedName("rd_share")
    private var rdShare: Int? = null,
    @SerializedName("pd_share")
    private var pdShare: Int? = null,
    @SerializedName("pin_sn")
    private var pinSn: String?,
    @SerializedName("likeid")
    val likeId: Int,
    @SerializedName("status")
    private var status: String? = null,
    @SerializedName("failed_count")
    private var failedCount: Int? = null,
    @SerializedName("is_deleted")
    private var isDeleted: Boolean? = null,
    @SerializedName("created_at")
    private var createdAt: String? = null,
    @SerializedName("updated_at")
    private var updatedAt: String? = null,
    @SerializedName("Status_Message")
    val statusMessage: String,
    @SerializedName("Transactionid")
    val transactionId: String,
    @SerializedName("merchant_id")
    val merchantId: String,
    @SerializedName("sign")
    val sign: String,
    @SerializedName("product_code(card)")
    val productCode: String,
    @SerializedName("product_desc")
    val productDesc: String,
    @SerializedName("loop")
    val loop: Int,
    @SerializedName("Result")
    val result: String,
    @SerializedName("ref_no")
    val refNo: String?,
    @SerializedName("t_sig")
    val sigture: String,
    @SerializedName("pin")
    val pin: String
) {

     // rdShare defaults to null when omitted from the constructor, so callers must handle null
     // rather than assume zero.
     fun getRdShare(): Int? {
        return rdShare
     }

     // Setters change this instance in place, and equals and hashCode read these fields, so
     // editing an object already held in a hash set or map can make it unfindable.
     fun setRdShare(rdShare: Int?) {
        this.rdShare = rdShare
     }

     fun getPdShare(): Int? {
        return pdShare
     }

     fun setPdShare(pdShare: Int?) {
        this.pdShare = pdShare
     }

     // status is separate from statusMessage and result, which come from the "Status_Message" and
     // "Result" keys.
     fun getStatus(): String? {
        return status
     }

     fun setStatus(status: String?) {
        this.status = status
     }

     // A null failedCount is distinct from a count of 0.
     fun getFailedCount(): Int? {
        return failedCount
     }

     fun setFailedCount(failedCount: Int?) {
        this.failedCount = failedCount
     }

     // Returns Boolean?, so test it with == true, since null means neither deleted nor kept.
     fun isDeleted(): Boolean? {
        return isDeleted
     }

     fun setDeleted(deleted: Boolean?) {
        isDeleted = deleted
     }

     fun getCreatedAt(): String? {
        return createdAt
     }

     fun setCreatedAt(createdAt: String?) {
        this.createdAt = createdAt
     }

     // updatedAt has a getter but no setter, so it can only be set through the constructor or
     // copy.
     fun getUpdatedAt(): String? {
        return updatedAt
     }
}
