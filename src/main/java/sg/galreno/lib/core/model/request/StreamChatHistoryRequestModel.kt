/*
 * Builds a multipart form body with a slug field and a file part named historyChatFile, taken
 * either from a file on disk or from a list of items.
 */
package sg.galreno.lib.core.model.request

import java.io.File
import o.JsonBodyFactory
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

class StreamChatHistoryRequestModel : TypeOutputModel {

    constructor(slug: String, historyChatFile: File) : super() {
        mTypeOutput.addFormDataPart(
            "slug",
            slug
        )

        // The upload filename is always historychat.txt with type text/plain, whatever the source
        // file is called.
        mTypeOutput.addFormDataPart(
            "historyChatFile",
            "historychat.txt",
            historyChatFile.asRequestBody("text/plain".toMediaTypeOrNull())
        )
    }

    constructor(slug: String, items: List<Any>) : super() {
        mTypeOutput.addFormDataPart(
            "slug",
            slug
        )

        // The list goes through JsonBodyFactory.toRequestBodyJson but is still labeled text/plain.
        mTypeOutput.addFormDataPart(
            "historyChatFile",
            "historychat.txt",
            JsonBodyFactory.toRequestBodyJson("text/plain".toMediaTypeOrNull(), items)
        )
    }
}
