/*
 * Holds one category row's id, icon drawable, name and mutable selection flag.
 */
package com.belsarel.mall.ui.digitalgoods.adapter

import android.graphics.drawable.Drawable

data class DigitalGoodsCategoryViewHolderData(val id:Int, val resoureceId: Drawable, val name:String,var isSelected:Boolean = false)
