/*
 * Copies one file's bytes to another path by transferring between NIO file channels, and does
 * nothing when both path strings match ignoring case.
 */
package o;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileCopier
{
  public static void copyFile(String source, String destination)
    throws IOException
  {
    // Opening the output stream truncates its file, so copying a file onto itself would erase the
    // data first.
    if (source.equalsIgnoreCase(destination)) {
      return;
    }
    FileChannel inputChannel = new FileInputStream(new File(source)).getChannel();
    FileChannel outputChannel = null;
    try
    {
      outputChannel = new FileOutputStream(new File(destination)).getChannel();
      inputChannel.transferTo(0L, inputChannel.size(), outputChannel);
      inputChannel.close();
    }
    finally
    {
      if (inputChannel != null) {
        inputChannel.close();
      }
      if (outputChannel != null) {
        outputChannel.close();
      }
    }
  }
}
