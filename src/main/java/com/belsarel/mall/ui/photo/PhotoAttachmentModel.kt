package com.belsarel.mall.ui.photo

/**
 * **PhotoAttachmentModel**
 *
 * The [PhotoAttachmentModel] holds an attachment's image path and its selection state.
 *
 */
data class PhotoAttachmentModel(
    val imagePath: String= "/",
    val isSelected: Boolean = false,

)
