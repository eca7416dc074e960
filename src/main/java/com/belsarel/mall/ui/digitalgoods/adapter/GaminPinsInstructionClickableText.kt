/*
 * Pairs a span of instruction text with the url it opens, and treats two spans as equal only when
 * both the text and the url match.
 */
package com.belsarel.mall.ui.digitalgoods.adapter

data class GaminPinsInstructionClickableText(val text:String, val url:String){
    override fun equals(other: Any?): Boolean {
        (other as? GaminPinsInstructionClickableText)?.also {
            return when {
                text != other.text -> false
                url != other.url -> false
                else -> true
            }
        } ?: return false
        return false
    }
}
