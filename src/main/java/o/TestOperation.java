/*
 * Pairs an operation, held as a TargetApi, with an int type code and an optional reference file,
 * so a test run can check the operation's float output. compute and release forward to the
 * operation. verify runs the operation once and loads reference floats through FileUtilsNN.b. For
 * types 0, 2 and 3 it compares the output with those floats and logs the outcome under the tag
 * DEVTAG8. For type 1 it writes the reference into the output and throws if reading it back
 * disagrees.
 */
package o;

import android.opengl.Matrix;
import android.util.Log;

import com.fenriro.utils.FileUtilsNN;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

public class TestOperation implements scrollMove {
   public final float[] mExpected;
   public final int type;
   /**
    * All the work is delegated here: verify and compute call its getActivityToken, and verify
    * reads and writes output through mOperation.value.SuppressLint().
    */
   public final TargetApi mOperation;
   /**
    * Unlike the other fields it is not final; when it is null, verify stops right after running
    * the operation.
    */
   public String mTestFileName;
   public final String mTitle;

   /**
    * Leaves mTitle and mExpected null, so verify goes down the file-based path.
    */
   public TestOperation(int type, TargetApi operation, String testFileName) {
      this.type = type;
      this.mTitle = null;
      this.mOperation = operation;
      this.mTestFileName = testFileName;
      this.mExpected = null;
   }

   /**
    * Runs the operation first and checks it afterwards; index only labels log lines and error text
    * and selects no data.
    */
   public void verify(int index) {
      int[] first = new int[2];
      int[] second = new int[2];
      float[] matrix = new float[16];
      int position = 0;
      // The 16 floats form a 4x4 matrix that setIdentityM fills with the identity before the
      // operation receives it; first and second stay zero-filled pairs.
      Matrix.setIdentityM(matrix, 0);
      this.mOperation.getActivityToken(matrix, first, second);
      float[] expected = this.mExpected;
      if (expected != null) {
         float[] actual = this.mOperation.value.SuppressLint().value();
         double maxDelta = 0.0D;

         for(; position < actual.length; ++position) {
            float was = actual[position];
            float exp = expected[position];
            maxDelta = Math.max(Math.abs(was - exp), maxDelta);
            if (!extraCallback.SuppressLint(0.075D, was, exp)) {
               StringBuilder message = new StringBuilder();
               message.append(" ASSERT FAILURE ");
               message.append(this.mTitle);
               message.append(" Compare Array element[");
               message.append(position);
               message.append("]: was = ");
               message.append(actual[position]);
               message.append(" exp = ");
               message.append(expected[position]);
               Log.e("DEVTAG8", message.toString());
            }
         }
      } else {
         String fileName = this.mTestFileName;
         // Without a file name there is nothing to compare, so verify ends once the operation has
         // run.
         if (fileName == null) {
            return;
         }

         String path;
         // A name for which FileUtilsNN.b returns data is used as given; otherwise it is looked up
         // under unit_test, so conv.bin becomes unit_test/conv.bin where the separator is a slash.
         if (FileUtilsNN.b(fileName) == null) {
            StringBuilder pathBuilder = new StringBuilder();
            pathBuilder.append("unit_test");
            pathBuilder.append(File.separator);
            pathBuilder.append(fileName);
            path = pathBuilder.toString();
         } else {
            path = fileName;
         }

         float[] reference = FileUtilsNN.b(path);
         // If neither name yields data, verification is skipped without any log line.
         if (reference == null) {
            return;
         }

         this.mOperation.value.SuppressLint().SuppressLint();
         this.mOperation.value.SuppressLint().getActivityToken();
         float[] result = this.mOperation.value.SuppressLint().value();
         int operationType = this.type;
         // Type 1 takes the else branch at the end. Here 0 maps to CLEAR, 2 to WORK and 3 to
         // OUTPUT, and any other code throws before anything is compared.
         if (operationType != 1) {
            String operationName;
            if (operationType != 0) {
               if (operationType != 1) {
                  if (operationType != 2) {
                     if (operationType == 3) {
                        operationName = "OUTPUT";
                     } else {
                        StringBuilder error = new StringBuilder();
                        error.append("UNKNOWN Operation = ");
                        error.append(operationType);
                        throw new RuntimeException(error.toString());
                     }
                  } else {
                     operationName = "WORK";
                  }
               } else {
                  operationName = "INPUT";
               }
            } else {
               operationName = "CLEAR";
            }

            StringBuilder started = new StringBuilder();
            started.append("[");
            started.append(index);
            started.append("] OPERATION ");
            started.append(operationName);
            started.append(" FILE = ");
            started.append(this.mTestFileName);
            started.append(" Started  result.length = ");
            started.append(result.length);
            Log.d("DEVTAG8", started.toString());
            // passed turns false at the first element outside tolerance, and only that first
            // mismatch is reported in detail.
            boolean passed = true;

            for(int i = 0; i < result.length; ++i) {
               // An element counts as a mismatch when extraCallback.SuppressLint(0.075, result,
               // reference) returns false. reference must hold at least result.length values, or
               // indexing it throws ArrayIndexOutOfBoundsException.
               if (!extraCallback.SuppressLint(0.075D, result[i], reference[i])) {
                  // After the first-delta line, a window running from five before to nine after
                  // the mismatch, clipped to the array, is logged. In 100 values, a mismatch at 2
                  // logs elements 0 through 11, and one at 50 logs 45 through 59.
                  StringBuilder firstDelta = new StringBuilder();
                  firstDelta.append("[");
                  firstDelta.append(Integer.toString(index));
                  firstDelta.append("] OP = ");
                  firstDelta.append(operationName);
                  firstDelta.append(" FIRST DELTA ON [");
                  firstDelta.append(i);
                  firstDelta.append("]: was = ");
                  firstDelta.append(result[i]);
                  firstDelta.append(" exp = ");
                  firstDelta.append(reference[i]);
                  Log.w("DEVTAG8", firstDelta.toString());

                  // log the elements around the first mismatch
                  for(int j = Math.max(0, i - 5); j < Math.min(result.length, i + 10); ++j) {
                     StringBuilder element = new StringBuilder();
                     element.append("[");
                     element.append(Integer.toString(index));
                     element.append("] OP = ");
                     element.append(operationName);
                     element.append(" Compare Array element[");
                     element.append(j);
                     element.append("]: was = ");
                     element.append(result[j]);
                     element.append(" exp = ");
                     element.append(reference[j]);
                     Log.w("DEVTAG8", element.toString());
                  }

                  passed = false;
                  // Stops the scan, so later mismatches add no log lines.
                  break;
               }
            }

            // Taken over every element rather than only up to the first mismatch, so the summary
            // shows the largest gap for passing runs too.
            double maxDelta = 0.0D;

            for(int i = 0; i < result.length; ++i) {
               maxDelta = Math.max(Math.abs(result[i] - reference[i]), maxDelta);
            }

            Locale locale;
            StringBuilder summary;
            String formatted;
            // The two summaries differ only in wording and level: Log.d with OK, Log.e with
            // FAILED.
            if (passed) {
               locale = Locale.ENGLISH;
               summary = new StringBuilder();
               summary.append("[");
               summary.append(Integer.toString(index));
               summary.append("] OPERATION = ");
               summary.append(operationName);
               summary.append(" FILE = ");
               summary.append(this.mTestFileName);
               summary.append(" OK !!  MaxDelta = ");
               // %8f prints six decimals padded to eight characters, so a gap of 0.2 shows as
               // 0.200000, followed by the unformatted double.
               formatted = String.format(locale, "%8f", maxDelta);
               summary.append(formatted);
               summary.append("  ");
               summary.append(maxDelta);
               Log.d("DEVTAG8", summary.toString());
            } else {
               locale = Locale.ENGLISH;
               summary = new StringBuilder();
               summary.append("[");
               summary.append(Integer.toString(index));
               summary.append("] OPERATION = ");
               summary.append(operationName);
               summary.append(" FILE = ");
               summary.append(this.mTestFileName);
               summary.append(" FAILED !!  MaxDelta = ");
               formatted = String.format(locale, "%8f", maxDelta);
               summary.append(formatted);
               summary.append("  ");
               summary.append(maxDelta);
               Log.e("DEVTAG8", summary.toString());
            }

            // After the comparison, the reference array goes to ClientTransaction on the same
            // object, which is the call the type-1 branch logs as replacing the output with the
            // file.
            this.mOperation.value.SuppressLint().ClientTransaction(reference);
            float[] replaced = this.mOperation.value.SuppressLint().value();

            for(int i = 0; i < Math.min(replaced.length, reference.length); ++i) {
               float was = result[i];
               float exp = reference[i];
               extraCallback.SuppressLint(Math.abs(was - exp), was, exp);
            }
         } else {
            // Type 1 skips the comparison: the reference is handed over first and then read back
            // through value() to check what was stored.
            this.mOperation.value.SuppressLint().ClientTransaction(reference);
            StringBuilder replacedMessage = new StringBuilder();
            replacedMessage.append("[");
            replacedMessage.append(Integer.toString(index));
            replacedMessage.append("] OPERATION INPUT. OUTPUT REPLACED WITH FILE = ");
            replacedMessage.append(this.mTestFileName);
            replacedMessage.append(" TYPE = ");
            replacedMessage.append(this.mOperation.value.SuppressLint());
            Log.d("DEVTAG8", replacedMessage.toString());
            float[] replaced = this.mOperation.value.SuppressLint().value();

            for(; position < replaced.length; ++position) {
               // An element that reads back outside the 0.075 tolerance throws a RuntimeException
               // carrying the index and both values. reference must be at least as long as the
               // read-back array.
               if (!extraCallback.SuppressLint(0.075D, reference[position], replaced[position])) {
                  StringBuilder fault = new StringBuilder();
                  fault.append(" DEBUG Fault !!! set [");
                  fault.append(position);
                  fault.append("] = ");
                  fault.append(reference[position]);
                  fault.append(" read [");
                  fault.append(position);
                  fault.append("] ");
                  fault.append(replaced[position]);
                  throw new RuntimeException(fault.toString());
               }
            }
         }
      }

   }

   /**
    * Runs the operation with arrays supplied by the caller and no checking; verify makes the same
    * call with an identity matrix.
    */
   public void compute(float[] matrix, int[] first, int[] second) {
      this.mOperation.getActivityToken(matrix, first, second);
   }

   public void release() {
      this.mOperation.release();
   }

   /**
    * With the one constructor, mTitle and mExpected are both null, and append and Arrays.toString
    * print them as "null".
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Operation{mTitle='");
      builder.append(this.mTitle);
      builder.append('\'');
      builder.append(", mOperation=");
      builder.append(this.mOperation);
      builder.append(", mTestFileName='");
      builder.append(this.mTestFileName);
      builder.append('\'');
      builder.append(", mExpected=");
      builder.append(Arrays.toString(this.mExpected));
      builder.append('}');
      return builder.toString();
   }
}
