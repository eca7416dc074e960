/*
 * Mutable data holder for a passcode, recipient id, amount and device, all nullable and defaulting
 * to null.
 */
package com.belsarel.service.repository.wallet

import com.belsarel.commons.model.UserDevice

data class SendGemRequest(
  var stringPasscode: String? = null,
  var recipientId: Long? = null,
  var amount: Double? = null,
  var device: UserDevice? = null,
)
