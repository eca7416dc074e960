/*
 * Facebook profile plus TokenData; name, email and id default to empty strings, not null.
 */
package com.belsarel.core_lib.repository.network.response

import com.belsarel.commons.repository.network.response.TokenData

data class FaceBookData(
        var name: String? = "",
        var email: String? = "",
        var id: String? = "",
        var token: TokenData? = null
)
