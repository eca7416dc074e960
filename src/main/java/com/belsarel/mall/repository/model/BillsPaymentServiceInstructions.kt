/*
 * Carries an optional balance-checker URL, read from JSON by Moshi, across Android components as a
 * Parcelable.
 */
package com.belsarel.mall.repository.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class BillsPaymentServiceInstructions (
	@Json(name = "balanceCheckerUrl") val balanceCheckerUrl : String ?= null
) : Parcelable {
	class Creator : Parcelable.Creator<BillsPaymentServiceInstructions> {
		override fun createFromParcel(parcel: Parcel): BillsPaymentServiceInstructions {
			// Reads the single string writeToParcel wrote; a null URL comes back as null.
			return BillsPaymentServiceInstructions(
			parcel.readString())
		}

		override fun newArray(size : Int): Array<BillsPaymentServiceInstructions?> {
			return arrayOfNulls<BillsPaymentServiceInstructions?>(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BillsPaymentServiceInstructions> = Creator()
	}

	override fun describeContents() : Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(balanceCheckerUrl)
	}
}
