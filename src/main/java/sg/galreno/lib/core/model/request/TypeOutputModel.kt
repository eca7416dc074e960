package sg.galreno.lib.core.model.request

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * A request body sent as a multipart form: subclasses add their parts to [mTypeOutput], and the
 * form is built when the body is written.
 */
abstract class TypeOutputModel : RequestBody() {
    protected val mTypeOutput: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)

    private val form: MultipartBody by lazy { mTypeOutput.build() }

    override fun contentType(): MediaType = form.contentType()

    override fun contentLength(): Long = form.contentLength()

    override fun writeTo(sink: BufferedSink) = form.writeTo(sink)
}
