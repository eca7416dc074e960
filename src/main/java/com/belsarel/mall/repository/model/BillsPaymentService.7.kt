/*
 * Holds one bill-payment service entry whose fields are all nullable, and moves it through an
 * Android Parcel. writeToParcel writes eight strings, then each number, boolean, list or nested
 * object behind a 1 or 0 presence int. Creator.readFromParcel reads that same sequence back in the
 * same order, so the two methods must change together or every later field is misread. While
 * reading, the Creator updates two counters kept in its companion object. hashCode folds all
 * sixteen fields together.
 */
package com.belsarel.mall.repository.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Only id, name and description have no default, so callers must pass at least those three,
 * positionally or by name; every other field defaults to null.
 */
class BillsPaymentService(
		val id: String?,
		val name: String?,
		val description: String?,
		val subName: String? = null,
		val image: String? = null,
		val billerId: String? = null,
		val serviceId: String? = null,
		val productId: String? = null,
		val amountMin: Int? = null,
		val amountsRange: List<DynamicFields>? = null,
		val reference: String? = null,
		val referenceRequired: Boolean? = null,
		val referenceMinLength: Long? = null,
		val referenceMaxLength: Long? = null,
		val instructions: BillsPaymentServiceInstructions? = null,
		val allowPartial: Boolean? = null
) : Parcelable {

	// Every step below moves the counter and value fields; a step whose parity check fails
	// ends in an exception instead of going on.
	class Creator : Parcelable.Creator<BillsPaymentService> {

		/**
		 * Hands the whole read to readFromParcel and returns its result.
		 */
		override fun createFromParcel(parcel: Parcel): BillsPaymentService {
			val step = value + 0x41
			counter = step % 128
			val readFromParcel: BillsPaymentService = readFromParcel(parcel)
			if (step % 2 == 0) {
				(null as Array<Any>?)!!.size
			}
			return readFromParcel
		}

		/**
		 * Delegates to newArrayInternal, which gives an array of i nulls for Android to fill.
		 */
		override fun newArray(i: Int): Array<BillsPaymentService?> {
			val step = value + 0x2f
			counter = step % 128
			val newArrayInternal: Array<BillsPaymentService?> = newArrayInternal(i)
			if (step % 2 == 0) {
				(null as Creator?)!!.superHashCode()
			}
			value = (counter + 0x63) % 128
			return newArrayInternal
		}

		/**
		 * Reads fields in exactly the order writeToParcel writes them: id through productId as
		 * strings, then amountMin, amountsRange, reference, referenceRequired, the two lengths,
		 * instructions and allowPartial.
		 */
		fun readFromParcel(parcel: Parcel): BillsPaymentService {
			var step = value + 0x4d
			counter = step % 128
			val readString: String? = parcel.readString()
			if (step % 2 == 0) {
				(null as Array<Any>?)!!.size
			}
			step = counter + 0x37
			value = step % 128
			val readString2: String? = parcel.readString()
			val readString3: String? = parcel.readString()
			if (step % 2 != 0) {
				(null as Creator?)!!.superHashCode()
			}
			value = (counter + 0x49) % 128
			val readString4: String? = parcel.readString()
			val readString5: String? = parcel.readString()
			counter = (value + 0x79) % 128
			val readString6: String? = parcel.readString()
			val readString7: String? = parcel.readString()
			value = (counter + 0x33) % 128
			val readString8: String? = parcel.readString()
			val num: Int?
			if (parcel.readInt() == 0) {
				step = counter + 0x5f
				value = step % 128
				if (step % 2 != 0) {
					throw ArithmeticException("/ by zero")
				}
				value = (counter + 0x43) % 128
				num = null
			} else {
				num = parcel.readInt()
				value = (counter + 0x73) % 128
			}
			val arrayList: ArrayList<DynamicFields>?
			if (parcel.readInt() != 0) {
				val size = parcel.readInt()
				arrayList = ArrayList<DynamicFields>(size)
				step = counter + 0x59
				value = step % 128
				if (step % 2 != 0) {
					(null as Creator?)!!.superHashCode()
				}
				value = (counter + 49) % 128
				var i = 0
				while (i != size) {
					value = (counter + 0x23) % 128
					arrayList.add(DynamicFields.CREATOR.createFromParcel(parcel))
					step = counter + 0x23
					value = step % 128
					i = if (step % 2 == 0) i + 1 else i + 0x20
				}
			} else {
				step = counter + 0x73
				value = step % 128
				if (step % 2 != 0) {
					(null as Creator?)!!.superHashCode()
				}
				arrayList = null
			}
			// The reference string sits between the list and the referenceRequired flag, matching
			// its position in writeToParcel.
			val readString9: String? = parcel.readString()
			step = value + 0x35
			counter = step % 128
			val hasBool = parcel.readInt() != 0
			if (step % 2 == 0) {
				throw ArithmeticException("/ by zero")
			}
			val bool: Boolean?
			if (!hasBool) {
				value = (counter + 0x73) % 128
				bool = null
			} else {
				bool = if (parcel.readInt() != 0) {
					counter = (value + 0x15) % 128
					counter = (value + 0x6d) % 128
					true
				} else {
					counter = (value + 105) % 128
					false
				}
				value = (counter + 0x1b) % 128
			}
			val jValueOf: Long?
			if (parcel.readInt() != 0) {
				jValueOf = parcel.readLong()
				counter = (value + 1) % 128
			} else {
				step = value + 37
				counter = step % 128
				if (step % 2 == 0) {
					throw ArithmeticException("/ by zero")
				}
				jValueOf = null
			}
			val jValueOf2: Long?
			if (parcel.readInt() != 0) {
				jValueOf2 = parcel.readLong()
				counter = (value + 0x59) % 128
			} else {
				step = value + 0x65
				counter = step % 128
				if (step % 2 == 0) {
					(null as Array<Any>?)!!.size
				}
				jValueOf2 = null
			}
			val billsPaymentServiceInstructionsCreateFromParcel: BillsPaymentServiceInstructions?
			if (parcel.readInt() == 0) {
				step = value + 9
				counter = step % 128
				if (step % 2 == 0) {
					throw ArithmeticException("/ by zero")
				}
				billsPaymentServiceInstructionsCreateFromParcel = null
			} else {
				billsPaymentServiceInstructionsCreateFromParcel = BillsPaymentServiceInstructions.CREATOR.createFromParcel(parcel)
				value = (counter + 0x6f) % 128
			}
			val bool2: Boolean?
			if (parcel.readInt() == 0) {
				value = (counter + 5) % 128
				value = (counter + 0x3b) % 128
				bool2 = null
			} else {
				var z = false
				if (parcel.readInt() != 0) {
					step = value + 0x1f
					counter = step % 128
					z = step % 2 != 0
				}
				bool2 = z
				value = (counter + 0x5b) % 128
			}
			// Arguments are positional in declaration order. Swapping two of the same-typed
			// strings would still compile but would put values in the wrong fields.
			val service = BillsPaymentService(readString, readString2, readString3, readString4, readString5, readString6, readString7, readString8, num, arrayList, readString9, bool, jValueOf, jValueOf2, billsPaymentServiceInstructionsCreateFromParcel, bool2)
			value = (counter + 0x5b) % 128
			return service
		}

		fun newArrayInternal(i: Int): Array<BillsPaymentService?> {
			counter = (value + 0x57) % 128
			val arrayOfNulls: Array<BillsPaymentService?> = arrayOfNulls(i)
			val step = value + 0x17
			counter = step % 128
			if (step % 2 == 0) {
				(null as Array<Any>?)!!.size
			}
			return arrayOfNulls
		}

		/**
		 * Returns the Object identity hash of this Creator, not a value built from any fields.
		 */
		private fun superHashCode(): Int {
			return super.hashCode()
		}

		companion object {
			/**
			 * These live in the companion, so every Creator instance and every call shares them.
			 * Each assignment takes a result modulo 128, keeping both values in 0..127.
			 */
			private var counter = 1
			private var value = 0
		}
	}

	/**
	 * Zero declares that the parcel carries no file descriptors.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The write order here is the contract readFromParcel follows; flags is passed on unchanged to
	 * the nested writers.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(name)
		parcel.writeString(description)
		parcel.writeString(subName)
		parcel.writeString(image)
		parcel.writeString(billerId)
		parcel.writeString(serviceId)
		parcel.writeString(productId)
		// A 1 or 0 presence int comes before each nullable non-string value, so the reader can
		// tell null from a written value.
		if (amountMin != null) {
			parcel.writeInt(1)
			parcel.writeInt(amountMin)
		} else {
			parcel.writeInt(0)
		}
		if (amountsRange != null) {
			parcel.writeInt(1)
			// The size goes before the items so the reader knows how many elements to read.
			parcel.writeInt(amountsRange.size)
			for (item in amountsRange) {
				item.writeToParcel(parcel, flags)
			}
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(reference)
		if (referenceRequired != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (referenceRequired) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
		if (referenceMinLength != null) {
			parcel.writeInt(1)
			parcel.writeLong(referenceMinLength)
		} else {
			parcel.writeInt(0)
		}
		if (referenceMaxLength != null) {
			parcel.writeInt(1)
			parcel.writeLong(referenceMaxLength)
		} else {
			parcel.writeInt(0)
		}
		if (instructions != null) {
			parcel.writeInt(1)
			instructions.writeToParcel(parcel, flags)
		} else {
			parcel.writeInt(0)
		}
		if (allowPartial != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (allowPartial) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
	}

	/**
	 * Uses the usual multiply-by-31 fold, with each null field adding 0. Int overflow simply
	 * wraps. The list adds its own hash, which comes from its elements.
	 */
	override fun hashCode(): Int {
		var result = id?.hashCode() ?: 0
		result = 31 * result + (name?.hashCode() ?: 0)
		result = 31 * result + (description?.hashCode() ?: 0)
		result = 31 * result + (subName?.hashCode() ?: 0)
		result = 31 * result + (image?.hashCode() ?: 0)
		result = 31 * result + (billerId?.hashCode() ?: 0)
		result = 31 * result + (serviceId?.hashCode() ?: 0)
		result = 31 * result + (productId?.hashCode() ?: 0)
		result = 31 * result + (amountMin?.hashCode() ?: 0)
		result = 31 * result + (amountsRange?.hashCode() ?: 0)
		result = 31 * result + (reference?.hashCode() ?: 0)
		result = 31 * result + (referenceRequired?.hashCode() ?: 0)
		result = 31 * result + (referenceMinLength?.hashCode() ?: 0)
		result = 31 * result + (referenceMaxLength?.hashCode() ?: 0)
		result = 31 * result + (instructions?.hashCode() ?: 0)
		result = 31 * result + (allowPartial?.hashCode() ?: 0)
		return result
	}

	/**
	 * Gives the Object identity hash of this service instance.
	 */
	private fun superHashCode(): Int {
		return super.hashCode()
	}

	companion object {
		private var value = 1
		private var activityToken = 0
		@JvmField
		val CREATOR: Parcelable.Creator<BillsPaymentService> = Creator()
	}
}
