/*
 * A callback interface that receives one UltraRateCommentReply through onReply.
 */
package o

import com.belsarel.ultrarate.model.UltraRateCommentReply

interface ReplyListener {
    fun onReply(reply: UltraRateCommentReply)
}
