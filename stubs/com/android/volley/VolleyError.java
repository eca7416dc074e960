// Stand-in for Volley's VolleyError (Volley is not served by the registry): the error a failed request reports.
package com.android.volley;

public class VolleyError extends Exception {
    public VolleyError() {
    }

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
