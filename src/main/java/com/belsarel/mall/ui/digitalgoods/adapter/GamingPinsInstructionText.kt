/*
 * Holds the text of one instruction step, along with the spans to make clickable and the
 * substrings to make bold.
 */
package com.belsarel.mall.ui.digitalgoods.adapter

data class GamingPinsInstructionText(
    val text: String,
    val clickableTexts: List<GaminPinsInstructionClickableText> = listOf(),
    val boldTexts: List<String> = listOf()
){
    /**
     * Compares the text first, then the clickable spans element by element using their own equals,
     * then the bold strings by index. The size checks run first, so indexing other.boldTexts
     * cannot go out of range.
     */
    override fun equals(other: Any?): Boolean {
        (other as? GamingPinsInstructionText)?.also {
            return when {
                text != other.text ->  false
                clickableTexts.size != other.clickableTexts.size -> false
                !clickableTexts.toTypedArray().contentDeepEquals(other.clickableTexts.toTypedArray()) -> false
                boldTexts.size != other.boldTexts.size -> false
                else -> {
                    boldTexts.forEachIndexed { index, s ->
                        s.also { string ->
                            if(string != other.boldTexts[index]) return false
                        }
                    }

                    return true
                }
            }
        } ?: return false
        return false
    }
}
