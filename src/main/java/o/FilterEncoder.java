/*
 * Encoder side of a filter: supplies the filter's id and properties and wraps output streams.
 */
package o;

import org.tukaani.xz.ArrayCache;
import org.tukaani.xz.FinishableOutputStream;

interface FilterEncoder extends FilterCoder {
   byte[] getFilterProperties();

   FinishableOutputStream wrapOutputStream(FinishableOutputStream out, ArrayCache arrayCache);

   boolean supportsFlushing();

   long getFilterId();
}
