/*
 * Two category kinds, each holding its lowercase name in typeName.
 */
package com.belsarel.campaigns.networkmodels

enum class CategoryType(val typeName: String) {
    IMAGE("image"),
    VIDEO("video")
}
