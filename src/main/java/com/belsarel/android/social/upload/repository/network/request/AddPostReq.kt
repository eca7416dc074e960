/*
 * Gathers a post's text, tags, files and location into one mutable object, and each field can be
 * set after construction.
 */
package com.belsarel.android.social.upload.repository.network.request

/**
 * Every field defaults to null except device, which gets a new AddPostDevice, and both flags,
 * which start false.
 */
data class AddPostReq(
    var device: AddPostDevice? = AddPostDevice(),
    var content: String? = null,
    var title: String? = null,
    var isSharedLink: Boolean? = false,
    var mediaTags: String? = null,
    var files: List<AddPostFiles>? = null,
    var tags: String? = null,
    var hashTags: String? = null,
    var longitude: String? = null,
    var latitude: String? = null,
    var googlePlaceId: String? = null,
    var FormattedAddress: String? = null,
    var locationName: String? = null,
    var isHighlight: Boolean? = false
)
