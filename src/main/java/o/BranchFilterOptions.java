/*
 * Configures the IA64 branch filter for XZ streams. The same startOffset goes to an IA64 converter
 * built with false when reading and with true when writing, and the encoder is built with id 6.
 */
package o;

import java.io.InputStream;

import org.tukaani.xz.ArrayCache;
import org.tukaani.xz.FinishableOutputStream;
import org.tukaani.xz.simple.IA64;

public class BranchFilterOptions extends BranchOptions {
   public BranchFilterOptions() {
      super(16);
   }

   @Override
   public InputStream getInputStream(InputStream in, ArrayCache arrayCache) {
      return new SimpleFilterInputStream(in, new IA64(false, startOffset));
   }

   @Override
   FilterEncoder getFilterEncoder() {
      return new BranchFilterEncoder(this, 6L);
   }

   @Override
   public FinishableOutputStream getOutputStream(FinishableOutputStream out, ArrayCache arrayCache) {
      return new SimpleFilterOutputStream(out, new IA64(true, startOffset));
   }
}
