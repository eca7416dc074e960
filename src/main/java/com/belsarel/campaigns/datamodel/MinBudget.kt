/*
 * Fixed minimum budget amounts, one per campaign kind, read through amount. For example,
 * CONTENT_OWN_SECTION_BILLBOARD needs 10,000,000, ten times CONTENT_OWN_SECTION_REGULAR.
 */
package com.belsarel.campaigns.datamodel

enum class MinBudget(val amount: Long) {
    CONTENT_OWN_SECTION_BILLBOARD(10_000_000),
    CONTENT_OWN_SECTION_CAROUSEL(5_000_000),
    CONTENT_OWN_SECTION_REGULAR(1_000_000),
    CONTENT_EXISTING_SECTION_BILLBOARD(5_000_000),
    CONTENT_EXISTING_SECTION_CAROUSEL(1_000_000),
    CONTENT_EXISTING_SECTION_REGULAR(1_000),
    ACCOUNT_REGULAR(1_000),
    CONTENT_REGULAR_OR_FOLLOW_WITH_TARGET_USER(4_000)
}
