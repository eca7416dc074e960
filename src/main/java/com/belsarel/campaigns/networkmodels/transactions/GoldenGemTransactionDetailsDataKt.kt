/*
 * Picks a media item's path, using streamingUrl only for streaming videos and url otherwise, then
 * passes it through StringUtils.nonNull.
 */
package com.belsarel.campaigns.networkmodels.transactions

import util.StringUtils

fun GoldenGemMediaInfo.getMediaPath(): String {
    return StringUtils.nonNull(
        if (type == "video") {
            if (isStreaming == true) streamingUrl else url
        } else {
            url
        }
    )
}
