/*
 * Pairs each audience type with the lowercase string stored in typeName.
 */
package com.belsarel.campaigns.datamodel

enum class AudienceType (val typeName: String) {
    AUTO("auto"),
    SPECIFIC("group"),
    FOLLOWERS("user")
}
