/*
 * Streams a JSON array of archived chat entries from a URL and indexes them by archived time, so a
 * replay can ask for the messages in a time window and for the newest floating text before a given
 * time. load runs the whole download on the calling thread and returns only when the array is
 * read, reset stops it, or an error occurs. The volatile state is 1 while reading, 2 when
 * finished, -1 on failure and 3 after reset, and the read loop checks it before each entry. Writes
 * to the maps take the object's lock, while the query methods read without it.
 */
package o

import android.util.ArrayMap
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.stream.JsonReader
import com.instabug.apm.networkinterception.URLConnectionHandler
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import sg.galreno.lib.core.model.chat.ArchivedChatWrapper
import sg.galreno.lib.core.model.chat.ChatMessageModel
import sg.galreno.lib.core.model.chat.FloatingTextModel
import sg.galreno.lib.core.model.chat.StatisticsMessageModel
import sg.galreno.lib.core.service.adapter.CharSequenceTypeAdapter
import common.ListUtils

class AchievedChatHelper {

    private val tag = "AchievedChatHelper"

    /**
     * Keyed by archivedTime, so a later message with the same time replaces the earlier one.
     */
    private val chatMessages = ArrayMap<Long, ChatMessageModel>()
    private val floatingTexts = ArrayMap<Long, FloatingTextModel>()
    private val statistics = ArrayMap<Long, StatisticsMessageModel>()

    @Volatile
    private var state: Int = 0

    fun load(fileUrl: String) {
        download(s = fileUrl)
    }

    fun reset() {
        // Set before taking the lock, so a running download sees 3 at its next entry and returns
        // without reading the rest of the array.
        state = 3
        synchronized(this) {
            chatMessages.clear()
            floatingTexts.clear()
        }
    }


    private fun download(s: String) {
        // A blank URL returns at once and leaves state unchanged.
        if (TextChecks.isBlank(s)) {
            return
        }
        var inputStream: JsonReader? = null
        try {
            state = 1
            val url = URL(s)
            val connection = URLConnectionHandler.openConnection(url)
            connection.connect()
            // The content length is only logged; the entries are read from a second stream that
            // url.openStream() opens below.
            val contentLength: Int = connection.getContentLength()
            DebugLog.log("download achieved chat from Remote at : " + s)
            DebugLog.log("Remote file size: " + contentLength)
            val gsonBuilder: GsonBuilder = GsonBuilder()
            // Lets the model's CharSequence fields deserialize, which Gson cannot do for that
            // interface type on its own.
            gsonBuilder.registerTypeAdapter(CharSequence::class.java, CharSequenceTypeAdapter())
            val gson: Gson = gsonBuilder.create()
            // Sender names whose like was already stored, so each sender contributes at most one
            // like message.
            val likeIds = mutableListOf<String?>()
            val gemIds = mutableListOf<String?>()

            inputStream = JsonReader(InputStreamReader(url.openStream(), "UTF-8"))


            // The payload must be a top-level array; elements are parsed one at a time, so the
            // whole file is never held as a single tree.
            inputStream.beginArray()
            while (inputStream.hasNext()) {
                if (state != 3) {


                    val chatWrapper = gson.fromJson<ArchivedChatWrapper>(inputStream, ArchivedChatWrapper::class.java)

                    // Type 1 becomes a chat message, 3 a like, 6 a floating text and 100 a chat
                    // message; entries of any other type are parsed and dropped.
                    when (chatWrapper.messageType) {
                        1 -> {
                            addChatMessage(chatWrapper.toChatMessage())
                        }
                        3 -> {
                            // A null sender name is a key like any other, so only the first like
                            // without a sender is kept.
                            chatWrapper.senderUserName.let {
                                if (!likeIds.contains(element = it)) {
                                    likeIds.add(element = it)
                                    addChatMessage(chatWrapper.toLikeMessage())
                                }
                            }
                        }
                        6 -> {
                            chatWrapper.toFloatingText().let {
                                synchronized(this) {
                                    // Floating texts use their own map, so they never appear in
                                    // messagesBetween.
                                    floatingTexts.put(chatWrapper.archivedTime, it)
                                }
                            }
                        }
                        100 -> {
                            if (!gemIds.contains(element = chatWrapper.senderUserName)) {
                                addChatMessage(chatWrapper.toChatMessage())
                            }
                        }
                    }

                } else {
                    // Stopped by reset(); the reader is still closed below
                    return
                }
            }
            // Reached only when every entry was read without a reset.
            state = 2
        } catch (th: Throwable) {
            th.printStackTrace()
            // Any failure, from the network or from malformed JSON, ends the load with state -1,
            // and entries stored before it remain.
            state = -1
        } finally {
            try {
                // Closing the JsonReader also closes the underlying stream reader; a failure here
                // is ignored so that it cannot replace the outcome recorded above.
                inputStream?.close()
            } catch (e: IOException) {
                // ignored
            }
        }
    }

    /**
     * Stores the message under its archived time
     */
    private fun addChatMessage(message: ChatMessageModel) {
        synchronized(this) {
            chatMessages[message.archivedTime] = message
        }
    }

    fun messagesBetween(start: Long, end: Long, nbMessageMax: Int = 500): List<ChatMessageModel> {
        // The window is half-open: with start 1000 and end 2000, a message at 1000 is included and
        // one at 2000 is not. The matches are then capped at nbMessageMax by ListUtils.takeAtMost.
        val toList = chatMessages.filter {
            start <= it.value.archivedTime && end > it.value.archivedTime
        }.map {
            it.value
        }.toList()
        val result = ListUtils.takeAtMost(toList, nbMessageMax)
        DebugLog.log("")
        return result
    }

    fun latestFloatingTextBefore(time: Long): FloatingTextModel? {
        // Only texts strictly before time qualify. They are sorted ascending by time, so the last
        // item is the newest: with texts at 10, 30 and 50 and time 40, this gives 30.
        val toList = floatingTexts.filter {
            it.value.archivedTime < time
        }.map {
            it.value
        }.sortedBy {
            it.archivedTime
        }
        if (toList.isNotEmpty()) {
            // Returns the match with the latest archived time, or null if no text precedes time.
            return ListUtils.lastItem(toList)
        }

        return null

    }

    fun hasMessages(): Boolean {
        // Becomes true once any chat or like message has been stored; floating texts do not count.
        return chatMessages.size > 0
    }

    companion object
}
