/*
 * Holds one gaming-pin digital order as a set of mutable properties and carries it across Android
 * Parcels. writeToParcel flattens the properties into one fixed sequence, and the secondary Parcel
 * constructor, reached through the CREATOR companion, reads that same sequence back. The nullable
 * price, the instructions and the status history each get a 1/0 presence flag; the nullable
 * strings are written without one. equals and hashCode both cover every constructor property, so a
 * copy rebuilt from a Parcel compares equal to its source. The m-prefixed getters and the set
 * functions reach the same backing properties as direct access, so all three paths share one
 * state.
 */
package com.belsarel.mall.repository.model

import android.os.Parcel
import android.os.Parcelable
import com.belsarel.mall.repository.network.model.res.DigitalOrderStatus
import com.belsarel.mall.repository.network.model.res.GamingPinsInstructions

/**
 * Every property is a var with no default except orderStatusHistory, so callers of the primary
 * constructor supply all other values, including nulls, themselves.
 */
class GamingPinsOrderDataModel(
    var id: String?,
    var orderReferenceNumber: String?,
    var isFavorite: Boolean,
    var userId: String?,
    var username: String?,
    var createdAt: String?,
    var updatedAt: String?,
    var gemTransactionNumber: String?,
    var recipientAccountNumber: String?,
    var transactionType: String?,
    var productCode: String?,
    var productDescription: String?,
    var productVendor: String?,
    var imageUrl: String?,
    var productName: String?,
    var productPrice: Int?,
    var serviceFee: Int,
    var status: String?,
    var statusChangedOn: String?,
    var statusRemark: String?,
    var statusCode: Int,
    var topUpCode: String?,
    var providerPin: String?,
    var providerSerial: String?,
    var rawPinResponse: String?,
    var instructions: GamingPinsInstructions?,
    var orderStatusHistory: MutableList<DigitalOrderStatus>? = null
) : Parcelable {
    // Reads fields in the same order writeToParcel writes them
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) GamingPinsInstructions.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) MutableList(parcel.readInt()) { DigitalOrderStatus.CREATOR.createFromParcel(parcel) } else null
    )

    /**
     * The write order here is the whole format. A new property must go in at the same position
     * here and in the Parcel constructor, or every later read picks up the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(orderReferenceNumber)
        // The Boolean travels as an Int, and the reader turns any nonzero value back into true.
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeString(userId)
        parcel.writeString(username)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(gemTransactionNumber)
        parcel.writeString(recipientAccountNumber)
        parcel.writeString(transactionType)
        parcel.writeString(productCode)
        parcel.writeString(productDescription)
        parcel.writeString(productVendor)
        parcel.writeString(imageUrl)
        parcel.writeString(productName)
        // A 1/0 presence flag lets a null price survive the round trip. A price of 500 writes 1
        // then 500, while null writes only 0, so the reader takes one Int and passes null without
        // reading a second.
        if (productPrice != null) {
            parcel.writeInt(1)
            parcel.writeInt(productPrice!!)
        } else {
            parcel.writeInt(0)
        }
        // serviceFee is a non-null Int, so it is written bare with no flag. statusCode below is
        // handled the same way.
        parcel.writeInt(serviceFee)
        parcel.writeString(status)
        parcel.writeString(statusChangedOn)
        parcel.writeString(statusRemark)
        parcel.writeInt(statusCode)
        parcel.writeString(topUpCode)
        parcel.writeString(providerPin)
        parcel.writeString(providerSerial)
        parcel.writeString(rawPinResponse)
        // The nested instructions write themselves inline after the flag. The reader rebuilds them
        // with GamingPinsInstructions.CREATOR, so that type's read and write order must agree as
        // well.
        if (instructions != null) {
            parcel.writeInt(1)
            instructions!!.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        // The history is written as a flag, a count, and then each entry in list order. Two
        // entries give 1, 2, entry, entry. An empty list gives 1, 0 and comes back as an empty
        // list, not as null.
        if (orderStatusHistory != null) {
            parcel.writeInt(1)
            // The reader passes this count to MutableList(size), which calls
            // DigitalOrderStatus.CREATOR once per slot.
            parcel.writeInt(orderStatusHistory!!.count())
            orderStatusHistory!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Zero tells the Parcelable machinery that the written data holds no special objects such as
     * file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lists every property in declaration order. The nested instructions and history entries print
     * through their own toString.
     */
    override fun toString(): String {
        return "GamingPinsOrderDataModel(id=$id, orderReferenceNumber=$orderReferenceNumber, isFavorite=$isFavorite, userId=$userId, username=$username, createdAt=$createdAt, updatedAt=$updatedAt, gemTransactionNumber=$gemTransactionNumber, recipientAccountNumber=$recipientAccountNumber, transactionType=$transactionType, productCode=$productCode, productDescription=$productDescription, productVendor=$productVendor, imageUrl=$imageUrl, productName=$productName, productPrice=$productPrice, serviceFee=$serviceFee, status=$status, statusChangedOn=$statusChangedOn, statusRemark=$statusRemark, statusCode=$statusCode, topUpCode=$topUpCode, providerPin=$providerPin, providerSerial=$providerSerial, rawPinResponse=$rawPinResponse, instructions=$instructions, orderStatusHistory=$orderStatusHistory)"
    }

    /**
     * Compares every constructor property. A != on nullable values is null-safe in Kotlin, so two
     * nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class check, not an is check, so an instance of a subclass never equals an
        // instance of this class.
        if (javaClass != other?.javaClass) return false
        // After the class check this cast cannot fail. It smart-casts other so its properties can
        // be read below.
        other as GamingPinsOrderDataModel
        if (id != other.id) return false
        if (orderReferenceNumber != other.orderReferenceNumber) return false
        if (isFavorite != other.isFavorite) return false
        if (userId != other.userId) return false
        if (username != other.username) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (gemTransactionNumber != other.gemTransactionNumber) return false
        if (recipientAccountNumber != other.recipientAccountNumber) return false
        if (transactionType != other.transactionType) return false
        if (productCode != other.productCode) return false
        if (productDescription != other.productDescription) return false
        if (productVendor != other.productVendor) return false
        if (imageUrl != other.imageUrl) return false
        if (productName != other.productName) return false
        // productPrice is an Int?, so the comparison is by value through equals, not by boxed
        // identity.
        if (productPrice != other.productPrice) return false
        if (serviceFee != other.serviceFee) return false
        if (status != other.status) return false
        if (statusChangedOn != other.statusChangedOn) return false
        if (statusRemark != other.statusRemark) return false
        if (statusCode != other.statusCode) return false
        if (topUpCode != other.topUpCode) return false
        if (providerPin != other.providerPin) return false
        if (providerSerial != other.providerSerial) return false
        if (rawPinResponse != other.rawPinResponse) return false
        if (instructions != other.instructions) return false
        // List equality compares the entries pairwise in order, so the same statuses in a
        // different order make the orders unequal.
        if (orderStatusHistory != other.orderStatusHistory) return false
        return true
    }

    /**
     * Follows the usual multiply-by-31 fold over the same properties that equals checks, which
     * keeps the two consistent. Kotlin's hashCode on a nullable value returns 0 for null, so with
     * id and orderReferenceNumber both null the result after two steps is 31 * 0 + 0 = 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + orderReferenceNumber.hashCode()
        result = 31 * result + isFavorite.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + gemTransactionNumber.hashCode()
        result = 31 * result + recipientAccountNumber.hashCode()
        result = 31 * result + transactionType.hashCode()
        result = 31 * result + productCode.hashCode()
        result = 31 * result + productDescription.hashCode()
        result = 31 * result + productVendor.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + productPrice.hashCode()
        result = 31 * result + serviceFee.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + statusChangedOn.hashCode()
        result = 31 * result + statusRemark.hashCode()
        result = 31 * result + statusCode.hashCode()
        result = 31 * result + topUpCode.hashCode()
        result = 31 * result + providerPin.hashCode()
        result = 31 * result + providerSerial.hashCode()
        result = 31 * result + rawPinResponse.hashCode()
        result = 31 * result + instructions.hashCode()
        // All properties, the history list included, are mutable. Changing any of them after the
        // object is stored in a hash-based set or map changes this value, and the entry can then
        // no longer be found.
        result = 31 * result + orderStatusHistory.hashCode()
        return result
    }

    /**
     * Builds a separate object from non-null arguments by calling the primary constructor. It
     * neither reads nor changes the instance it is called on.
     */
    fun newInstance(
        id: String,
        orderReferenceNumber: String,
        userId: String,
        username: String,
        createdAt: String,
        updatedAt: String,
        gemTransactionNumber: String,
        recipientAccountNumber: String,
        transactionType: String,
        productCode: String,
        productDescription: String,
        productVendor: String,
        phoneNumber: String?,
        imageUrl: String,
        productName: String,
        productPrice: Int,
        serviceFee: Int,
        status: String,
        statusChangedOn: String,
        statusRemark: String,
        statusCode: Int,
        topUpCode: String,
        providerPin: String,
        providerSerial: String,
        rawPinResponse: String,
        instructions: GamingPinsInstructions,
        orderStatusHistory: MutableList<DigitalOrderStatus>,
        isFavorite: Boolean
    ): GamingPinsOrderDataModel {
        // Named arguments let this parameter list keep its own order, with isFavorite last,
        // without mismatching the constructor's positional order.
        return GamingPinsOrderDataModel(
            id = id,
            orderReferenceNumber = orderReferenceNumber,
            userId = userId,
            username = username,
            createdAt = createdAt,
            updatedAt = updatedAt,
            gemTransactionNumber = gemTransactionNumber,
            recipientAccountNumber = recipientAccountNumber,
            transactionType = transactionType,
            productCode = productCode,
            productDescription = productDescription,
            productVendor = productVendor,
            imageUrl = imageUrl,
            productName = productName,
            productPrice = productPrice,
            serviceFee = serviceFee,
            status = status,
            statusChangedOn = statusChangedOn,
            statusRemark = statusRemark,
            statusCode = statusCode,
            topUpCode = topUpCode,
            providerPin = providerPin,
            providerSerial = providerSerial,
            rawPinResponse = rawPinResponse,
            instructions = instructions,
            orderStatusHistory = orderStatusHistory,
            isFavorite = isFavorite
        )
    }

    /**
     * Each m-prefixed getter reads the live property on every access, so it reflects later writes
     * through the setters or through direct assignment.
     */
    val mIsFavorite: Boolean
        get() = isFavorite

    val mOrderReferenceNumber: String?
        get() = orderReferenceNumber


    /**
     * The set functions take non-null parameters. To clear a value back to null, assign the
     * property directly instead.
     */
    fun setReferenceNumber(orderReferenceNumber: String) {
        this.orderReferenceNumber = orderReferenceNumber
    }

    val mId: String?
        get() = id

    /**
     * Changing id also changes equals and hashCode, since both include it.
     */
    fun setmId(id: String) {
        this.id = id
    }

    val mUserId: String?
        get() = userId

    fun setmUserId(userId: String) {
        this.userId = userId
    }

    val mUsername: String?
        get() = username

    fun setmUsername(username: String) {
        this.username = username
    }

    val mCreatedAt: String?
        get() = createdAt

    fun setmCreatedAt(createdAt: String) {
        this.createdAt = createdAt
    }

    val mUpdatedAt: String?
        get() = updatedAt

    fun setmUpdatedAt(updatedAt: String) {
        this.updatedAt = updatedAt
    }

    val mGemTransactionNumber: String?
        get() = gemTransactionNumber

    fun setmGemTransactionNumber(gemTransactionNumber: String) {
        this.gemTransactionNumber = gemTransactionNumber
    }

    val mRecipientAccountNumber: String?
        get() = recipientAccountNumber

    fun setmRecipientAccountNumber(recipientAccountNumber: String) {
        this.recipientAccountNumber = recipientAccountNumber
    }

    val mTransactionType: String?
        get() = transactionType

    fun setmTransactionType(transactionType: String) {
        this.transactionType = transactionType
    }

    val mProductCode: String?
        get() = productCode

    fun setmProductCode(productCode: String) {
        this.productCode = productCode
    }

    val mProductDescription: String?
        get() = productDescription

    fun setmProductDescription(productDescription: String) {
        this.productDescription = productDescription
    }

    val mProductVendor: String?
        get() = productVendor

    fun setmProductVendor(productVendor: String) {
        this.productVendor = productVendor
    }

    val mImageUrl: String?
        get() = imageUrl

    fun setmImageUrl(imageUrl: String) {
        this.imageUrl = imageUrl
    }

    val mProductName: String?
        get() = productName

    fun setmProductName(productName: String) {
        this.productName = productName
    }

    val mProductPrice: Int?
        get() = productPrice

    /**
     * This setter takes a plain Int, so it cannot restore the null that writeToParcel encodes as
     * flag 0. Only direct assignment can do that.
     */
    fun setmProductPrice(productPrice: Int) {
        this.productPrice = productPrice
    }

    val mServiceFee: Int
        get() = serviceFee

    fun setmServiceFee(serviceFee: Int) {
        this.serviceFee = serviceFee
    }

    val mStatus: String?
        get() = status

    fun setmStatus(status: String) {
        this.status = status
    }

    val mStatusChangedOn: String?
        get() = statusChangedOn

    fun setmStatusChangedOn(statusChangedOn: String) {
        this.statusChangedOn = statusChangedOn
    }

    val mStatusRemark: String?
        get() = statusRemark

    fun setmStatusRemark(statusRemark: String) {
        this.statusRemark = statusRemark
    }

    val mStatusCode: Int
        get() = statusCode

    fun setmStatusCode(statusCode: Int) {
        this.statusCode = statusCode
    }

    val mTopUpCode: String?
        get() = topUpCode

    fun setmTopUpCode(topUpCode: String) {
        this.topUpCode = topUpCode
    }

    val mProviderPin: String?
        get() = providerPin

    fun setmProviderPin(providerPin: String) {
        this.providerPin = providerPin
    }

    val mProviderSerial: String?
        get() = providerSerial

    fun setmProviderSerial(providerSerial: String) {
        this.providerSerial = providerSerial
    }

    val mRawPinResponse: String?
        get() = rawPinResponse

    fun setmRawPinResponse(rawPinResponse: String) {
        this.rawPinResponse = rawPinResponse
    }

    val mInstructions: GamingPinsInstructions?
        get() = instructions

    fun setmInstructions(instructions: GamingPinsInstructions) {
        this.instructions = instructions
    }

    /**
     * Returns the same list object as orderStatusHistory, typed read-only but not copied. Changes
     * made through the mutable property show up here.
     */
    val mOrderStatusHistory : List<DigitalOrderStatus>?
        get() = orderStatusHistory

    /**
     * Stores the caller's list by reference, so the caller's later changes to that list appear in
     * this order. They also affect its equality and hash.
     */
    fun setmOrderStatusHistory(orderStatusHistory : MutableList<DigitalOrderStatus>) {
        this.orderStatusHistory = orderStatusHistory
    }

    /**
     * The Parcelable contract looks for a field named CREATOR, and naming the companion this way
     * supplies it.
     */
    companion object CREATOR : Parcelable.Creator<GamingPinsOrderDataModel> {
        override fun createFromParcel(parcel: Parcel): GamingPinsOrderDataModel? {
            // The parcel must be positioned at the start of this object's data. The constructor
            // then consumes exactly what writeToParcel wrote.
            return GamingPinsOrderDataModel(parcel)
        }

        override fun newArray(size: Int): Array<GamingPinsOrderDataModel?> {
            // Returns an array of nulls of the requested size, for the Parcel machinery to fill
            // when it reads an array of these orders.
            return arrayOfNulls(size)
        }
    }
}
