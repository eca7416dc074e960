/*
 * Serializes a value into a JSON request body. The TypeAdapter writes through Gson's JsonWriter
 * into a UTF-8 writer over an okio Buffer. The buffered bytes then become a body with media type
 * application/json; charset=UTF-8. convert casts its argument to T without a check.
 */
package o;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

final class GsonBodyConverter<T> implements Converter {
   private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
   private static final Charset UTF_8 = Charset.forName("UTF-8");
   private final Gson gson;
   private final TypeAdapter<T> adapter;

   @Override
   public Object convert(Object value) throws IOException {
      return this.toRequestBody((T) value);
   }

   GsonBodyConverter(Gson gson, TypeAdapter<T> adapter) {
      this.gson = gson;
      this.adapter = adapter;
   }

   public RequestBody toRequestBody(T value) throws IOException {
      Buffer buffer = new Buffer();
      OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
      JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
      this.adapter.write(jsonWriter, value);
      // Closing the JsonWriter closes and flushes the underlying writer into the Buffer; reading
      // the bytes before this step would lose buffered output.
      jsonWriter.close();
      return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
   }
}
