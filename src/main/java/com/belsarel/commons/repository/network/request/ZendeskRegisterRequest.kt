package com.belsarel.commons.repository.network.request

/**
 * Zendesk register
 *
 * @property userId new user's ID
 * @property username new user's username
 * @property phoneNumber new user's phone number
 * @property email new user's email address
 * @constructor Create empty Zendesk register
 */
data class ZendeskRegisterRequest(
    val userId: String = "",
    val username: String = "",
    val phoneNumber: String = "",
    val email: String = ""
)
