/*
 * Holds seven nullable properties and makes them Parcelable through @Parcelize, which builds the
 * parcel code from the constructor properties; the data class equals, hashCode and toString use
 * those same seven. Each accessor reads or writes its property and also updates two counters in
 * the companion object: it adds a constant to one counter and stores the sum mod 128 in the other.
 * The parity of that sum then decides whether a branch runs. Because the counters are shared by
 * every instance, the result of any accessor depends on the calls made before it on all instances.
 */
package com.belsarel.mall.repository.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DynamicFields(
    private var field: String? = null,
    private var rangeComponent: String? = null,
    private var hint: String? = null,
    private var is_required: Boolean? = null,
    private var format: String? = null,
    private var type: String? = null,
    private var fee: String? = null
) : Parcelable {
    fun setField(value: String?) {
        // With targetApi at 0, i is 17, so activityToken becomes 17 and the odd branch is taken
        // after field has already been assigned.
        val i = targetApi + 17
        activityToken = i % 128
        field = value
        if (i % 2 != 0) {
            (null as Array<Any>?)?.size
        }
        // targetApi is unchanged since the first step, so i2 equals i and this check repeats the
        // first one.
        val i2 = targetApi + 17
        activityToken = i2 % 128
        if (i2 % 2 != 0) {
            (null as Array<Any>?)?.size
        }
        }

    fun getRangeComponent(): String? {
        // The first write to targetApi is overwritten before it is read, and there is no parity
        // check, so this getter always returns rangeComponent.
        targetApi = (activityToken + 57) % 128
        val value = rangeComponent
        targetApi = (activityToken + 111) % 128
        return value
        }

    fun setRangeComponent(value: String?) {
        val i = activityToken + 3
        targetApi = i % 128
        rangeComponent = value
        val i2 = activityToken + 103
        targetApi = i2 % 128
        // The new value is already stored, so if the !! throws a NullPointerException here,
        // rangeComponent keeps it; with activityToken at 0, i2 is 103, which is odd, so the branch
        // is skipped.
        if (i2 % 2 == 0) {
            (null as Array<Any>?)!!.size
        }
        }

    fun getHint(): String? {
        val i = activityToken + 69
        targetApi = i % 128
        val value = hint
        // When i is even, the !! throws a NullPointerException before superHashCode runs; with
        // activityToken at 0, i is 69, so hint is returned.
        if (i % 2 == 0) (null as DynamicFields?)!!.superHashCode()
        return value
        }

    fun setHint(value: String?) {
        val i = activityToken + 37
        targetApi = i % 128
        hint = value
        val i2 = activityToken + 85
        targetApi = i2 % 128
        if (i2 % 2 == 0) {
            (null as Array<Any>?)!!.size
        }
        }

    fun is_required(): Boolean? {
        val i = activityToken + 53
        targetApi = i % 128
        val value = is_required
        if (i % 2 == 0) (null as DynamicFields?)!!.superHashCode()
        return value
        }

    fun set_required(value: Boolean?) {
        val i = targetApi + 41
        activityToken = i % 128
        // The field is assigned before either check.
        is_required = value
        // The safe call on null skips superHashCode, so this branch changes nothing.
        if (i % 2 != 0) (null as DynamicFields?)?.superHashCode()
        val i2 = targetApi + 45
        activityToken = i2 % 128
        if (i2 % 2 != 0) {
            // Integer division whose result is unused.
            91 / 1
        }
        }

    fun getFormat(): String? {
        val i = targetApi + 89
        activityToken = i % 128
        val value = format
        val i2 = targetApi + 95
        activityToken = i2 % 128
        if (i2 % 2 != 0) {
            (null as Array<Any>?)?.size
        }
        return value
        }

    fun setFormat(value: String?) {
        val i = targetApi + 9
        activityToken = i % 128
        format = value
        if (i % 2 != 0) (null as DynamicFields?)?.superHashCode()
        }

    fun getType(): String? {
        val i = targetApi + 41
        activityToken = i % 128
        val value = type
        if (i % 2 != 0) {
            43 / 1
        }
        val i2 = targetApi + 73
        activityToken = i2 % 128
        if (i2 % 2 != 0) (null as DynamicFields?)?.superHashCode()
        return value
        }

    fun setType(value: String?) {
        val i = activityToken + 113
        targetApi = i % 128
        type = value
        if (i % 2 == 0) (null as DynamicFields?)!!.superHashCode()
        // With both counters at 0, i is 113 and targetApi becomes 113, so activityToken becomes
        // 184 % 128 = 56.
        activityToken = (targetApi + 71) % 128
        }

    fun getFee(): String? {
        targetApi = (activityToken + 119) % 128
        val value = fee
        val i = activityToken + 15
        targetApi = i % 128
        // With activityToken at 0, i is 15, which is odd, so the throwing branch is skipped and
        // fee is returned.
        if (i % 2 == 0) {
            (null as Array<Any>?)!!.size
        }
        return value
        }

    fun setFee(value: String?) {
        val i = targetApi + 39
        activityToken = i % 128
        fee = value
        if (i % 2 != 0) {
            78 / 1
        }
        }

    companion object {
        // Shared counters mixed by every accessor; an unexpected parity makes the accessor fail on purpose.
        private var activityToken = 0
        private var targetApi = 0
    }
}
