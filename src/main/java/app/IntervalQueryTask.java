/*
 * Fetches a query interval over HTTP on its own thread. It appends the query string to a fixed
 * endpoint, reads the whole body and parses it as JSON. An errno of zero reports the interval to
 * the callback and records it with the query time; any other outcome reports a failure code and
 * message. Callbacks run on this worker thread.
 */
package app;

import android.util.Log;

import com.instabug.apm.networkinterception.URLConnectionHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class IntervalQueryTask extends Thread{
    private IntervalQueryCallback callback;
    private final String query;

    public IntervalQueryTask(IntervalQueryCallback callback, String query) {
        this.callback = callback;
        this.query = query;
    }

    @Override
    public void run() {
        // Thread.run without a Runnable target does nothing, so this call has no effect here.
        super.run();

        try {
            URL url = new URL("http://videodev.ksyun.com:8980/univ/intervalquery?" + query);

            if (AuthConfig.getInstance().isLogEnabled()) {
                Log.d("auth", "url = " + url.toString());
            }

            HttpURLConnection conn = (HttpURLConnection) URLConnectionHandler.openConnection(url);

            // Both timeouts are 5000 ms, so a stalled connect or read ends in IOException and
            // reports -1.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);

            // Only status 200 is read; any other status goes to onGetIntervalFailure as the error
            // code, with a null message.
            if (conn.getResponseCode() == 200) {
                InputStream in = conn.getInputStream();
                InputStreamReader inReader = new InputStreamReader(in);
                BufferedReader bufferedReader = new BufferedReader(inReader);
                final StringBuffer buffer = new StringBuffer("");
                String line = null;
                // Lines are joined without separators, which JSON parsing tolerates.
                while ((line = bufferedReader.readLine()) != null) {
                    buffer.append(line);
                }

                // parse json
                try {
                    JSONObject jsonObj = new JSONObject(buffer.toString());
                    // getInt throws JSONException when a key is missing or not numeric, which ends
                    // in the 2000 failure below.
                    int errno = jsonObj.getInt("errno");
                    if (errno == 0) {
                        int interval = jsonObj.getInt("interval");
                        if (callback != null) {
                            callback.onGetIntervalSuccess(errno, interval);
                            IntervalStore.setInterval(interval);
                            IntervalStore.setLastQueryTime(System.currentTimeMillis());
                        }
                    }
                    else {
                        // For example, a reply with errno 3 and an errmsg string calls
                        // onGetIntervalFailure(3, that message).
                        String errMsg = jsonObj.getString("errmsg");
                        if (callback != null) {
                            callback.onGetIntervalFailure(errno, errMsg);
                        }
                    }
                }
                catch (JSONException jsonExp) {
                    jsonExp.printStackTrace();
                    if (callback != null) {
                        callback.onGetIntervalFailure(2000, "json result parse failed");
                    }
                }

                inReader.close();
                bufferedReader.close();
            }
            else {
                int errorCode = conn.getResponseCode();
                if (callback != null) {
                    callback.onGetIntervalFailure(errorCode, null);
                }
            }

            conn.disconnect();
        }
        catch (IOException ioExp) {
            ioExp.printStackTrace();
            // Network and read errors report -1 with the exception's message.
            if (callback != null) {
                callback.onGetIntervalFailure(-1, ioExp.getMessage());
            }
        }

    }
}
