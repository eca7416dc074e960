/*
 * Carries a server reply holding one ClientSecret, plus status, message, paging and count fields.
 */
package com.belsarel.android.wallet.repository.network.response

import com.belsarel.android.wallet.model.ClientSecret

/**
 * Every parameter has a default, so GetClientSecretRes() gives status false and a new
 * ClientSecret.
 */
data class GetClientSecretRes(
    val message: String? = null,
    val status: Boolean = false,
    val statusCode: String? = "",
    val hasMorePages: Boolean = false,
    val count: Int? = 0,
    val data: ClientSecret? = ClientSecret()
)
