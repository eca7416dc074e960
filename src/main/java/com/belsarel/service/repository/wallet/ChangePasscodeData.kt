/*
 * Holds one nullable, mutable passcode string as a data class.
 */
package com.belsarel.service.repository.wallet

/**
 * Defaults to null; equals, hashCode and copy use only stringPasscode.
 */
data class ChangePasscodeData(var stringPasscode:String?=null)
