package sg.galreno.lib.core.model.request

import java.io.File
import o.ContentType
import o.HttpBody
import o.JsonBodyFactory

/**
 * Multipart form carrying a stream slug and its chat history as a plain-text file part.
 */
class StreamChatHistoryRequestModel : TypeOutputModel {

    constructor(slug: String, historyChatFile: File) : super() {
        mTypeOutput.addFormDataPart(
            "slug",
            slug
        )

        // The uploaded part is always named historychat.txt, whatever the source file is called.
        mTypeOutput.addFormDataPart(
            "historyChatFile",
            "historychat.txt",
            HttpBody.asRequestBody(ContentType.toMediaTypeOrNull("text/plain"), historyChatFile)
        )
    }

    /**
     * Same form, but the history is built from in-memory items serialized as JSON under a
     * text/plain type.
     */
    constructor(slug: String, items: List<Any>) : super() {
        mTypeOutput.addFormDataPart(
            "slug",
            slug
        )

        mTypeOutput.addFormDataPart(
            "historyChatFile",
            "historychat.txt",
            JsonBodyFactory.toRequestBodyJson(ContentType.toMediaTypeOrNull("text/plain"), items)
        )
    }
}
