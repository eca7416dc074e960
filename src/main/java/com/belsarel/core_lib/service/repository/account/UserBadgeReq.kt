/*
 * Carries a single showBadge flag that stays false unless it is set.
 */
package com.belsarel.core_lib.service.repository.account

data class UserBadgeReq(
    var showBadge: Boolean = false,
)
