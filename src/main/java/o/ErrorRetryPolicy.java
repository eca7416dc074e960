/*
 * Exposes a retry count, a timeout in milliseconds and a retry step that takes a VolleyError and
 * may throw one.
 */
package o;

import com.android.volley.VolleyError;

public interface ErrorRetryPolicy
{
    int getRetryCount();
    
    int getTimeoutMs();
    
    void retry(final VolleyError p0) throws VolleyError;
}
