/*
 * One remark row: shown text, mutable selection flag, optional extra value.
 */
package com.belsarel.mall.widget.bottomSheet.adapter

data class RemarksModel(
    val remarks: String,
    var selected: Boolean,
    var value: String? = null
)
