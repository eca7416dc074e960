/*
 * Describes one numbered instruction step, with its text and an optional image and vendor name.
 */
package com.belsarel.mall.ui.digitalgoods.adapter

import android.graphics.drawable.Drawable

data class GamingPinsInstructionAdapterData(
    val step: Int,
    val instructions: GamingPinsInstructionText,
    val imageDrawable: Drawable? = null,
    val vendorName: String? = null
){
    /**
     * Equality checks step, instructions and imageDrawable but not vendorName, so two steps that
     * differ only by vendor compare equal. Drawables compare by reference, because Drawable does
     * not override equals.
     */
    override fun equals(other: Any?): Boolean {
        (other as? GamingPinsInstructionAdapterData)?.also {
            return when {
                step != other.step -> false
                instructions != other.instructions -> false
                imageDrawable != other.imageDrawable -> false
                else -> true
            }
       } ?: return false
       return false
    }
}
