// Stand-in for com.android.volley.VolleyError (Volley, not served): the retry policy only declares and rethrows it.
package com.android.volley;

public class VolleyError extends Exception {
}
