package com.belsarel.mall.ui.photo

/**
 * **PhotoAttachmentType**
 *
 * The [PhotoAttachmentType] enum lists the kinds of photo attachment.
 *
 */
enum class PhotoAttachmentType {
    /**
     * NONE stands for no attachment kind.
     */
    NONE,
    PRODUCT_REVIEW,
    PRODUCT_RETURN,
    ORDER_SHIP_ITEM
}
