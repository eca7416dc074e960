package o;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

final class JsonRequestBodyConverter<T> implements DrawableKt {
    /**
     * Every body this converter produces carries this one JSON UTF-8 media type.
     */
    private static final getLabel MEDIA_TYPE = getLabel.SuppressLint("application/json; charset=UTF-8");
    private final JsonAdapter<T> adapter;

    @Override // o.DrawableKt
    public Object TargetApi(Object obj) throws IOException {
        // Unchecked cast: an object of the wrong type fails inside the adapter, not here.
        return convert((T) obj);
    }

    JsonRequestBodyConverter(JsonAdapter<T> jsonAdapter) {
        this.adapter = jsonAdapter;
    }

    /**
     * The whole value is serialized into the buffer first, so an IOException from the adapter
     * stops the call before any body is created.
     */
    public setLabel convert(T value) throws IOException {
        getPathStrategy buffer = new getPathStrategy();
        JsonWriter writer = JsonWriter.of(buffer);
        this.adapter.toJson(writer, value);
        return setLabel.create(MEDIA_TYPE, buffer.extraCommand());
    }
}
