package sg.galreno.lib.core.model.chat

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatMessageTest {
    private val gson = Gson()

    @Test
    fun aLikeComesBackAsItsModelAndCustomEmptyOrBrokenMessagesAreNotParsed() {
        val sent = ChatMessage(LikeMessageModel(5, "ana", "Ana", showLikeMessageOnly = true))
        sent.flatMessage(gson)
        val received = ChatMessage(sent.type).apply { message = sent.message }
        assertTrue(received.parseMessageModel(gson))
        val like = received.messageModel as LikeMessageModel
        assertEquals(5, like.senderUserId)
        assertTrue(like.showLikeMessageOnly)

        assertFalse(ChatMessage(1001).apply { message = "{\"senderUserId\":1}" }.parseMessageModel(gson))
        assertFalse(ChatMessage(ChatMessage.MESSAGE_TYPE_GIFT).parseMessageModel(gson))
        assertFalse(ChatMessage(0).apply { message = "{not json" }.parseMessageModel(gson))
    }

    // A received gift message decodes as a gift, keeping the gift's id, name, image link and the receiver's stars.
    @Test
    fun aGiftComesBackAsItsModel() {
        val received = ChatMessage(ChatMessage.MESSAGE_TYPE_GIFT).apply {
            message = """{"senderUserId":5,"senderUserName":"ana","messageType":7,"giftId":12,"giftName":"Rose",""" +
                """"giftImageLink":"https://gifts.example/rose.png","receiverStars":"340"}"""
        }
        assertTrue(received.parseMessageModel(gson))
        val gift = received.messageModel as GiftMessageModel
        assertEquals(5, gift.senderUserId)
        assertEquals(12, gift.giftId)
        assertEquals("Rose", gift.giftName)
        assertEquals("https://gifts.example/rose.png", gift.giftImage)
        assertEquals("340", gift.receiverStars)
    }
}
