/*
 * Acts as a Glide encoder that copies an InputStream into a file in chunks, using a 64 KiB byte
 * array borrowed from Glide's array pool. It returns true on success, and false if opening,
 * writing or closing the file throws an IOException.
 */
package o;

import android.util.Log;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class setDescription implements Encoder {
    private final ArrayPool arrayPool;

    @Override
    public boolean encode(Object inputstream, File file, Options options)
    {
        // Passing anything other than an InputStream throws ClassCastException here.
        return encode((InputStream) inputstream, file, options);
    }

    public setDescription(ArrayPool activityToken)
    {
        arrayPool = activityToken;
    }

    public boolean encode(InputStream inputStream, File file, Options options) {
        // The borrowed buffer must be returned to the pool, which the finally block always does.
        byte[] data = this.arrayPool.get(65536, byte[].class);
        boolean success = true;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(data);
                if (read == -1) {
                    break;
                }
                outputStream.write(data, 0, read);
            }
            // Closing inside the try makes a failed close count as a failed encode. The second
            // close in finally has no further effect after a successful first close.
            outputStream.close();
        } catch (IOException e) {
            // Level 3 is the debug level, so this logs only when debug logging is on for this tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
            success = false;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
            this.arrayPool.put(data);
        }
        return success;
    }
}
