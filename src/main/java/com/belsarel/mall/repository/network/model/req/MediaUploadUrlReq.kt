package com.belsarel.mall.repository.network.model.req

/** The media API's upload-URL request, as the core library declares it. */
typealias MediaUploadUrlReq = com.belsarel.core_lib.repository.network.request.MediaUploadUrlReq
