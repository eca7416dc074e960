/*
 * Retrofit converter that writes a value through a Moshi adapter into an in-memory buffer and
 * wraps the bytes as a request body with type application/json and charset UTF-8.
 */
package o;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Converter;

final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    private final JsonAdapter<T> adapter;

    /**
     * Untyped entry point that forwards to convert with an unchecked cast.
     */
    public Object TargetApi(Object obj) throws IOException {
        return convert((T) obj);
    }

    JsonRequestBodyConverter(JsonAdapter<T> jsonAdapter) {
        this.adapter = jsonAdapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        JsonWriter writer = JsonWriter.of(buffer);
        this.adapter.toJson(writer, value);
        // The buffer is read out completely, so the body holds finished bytes, not a stream.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
