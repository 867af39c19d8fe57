package galrovo.in.seltator.ui.googleBackupjava.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Static utility methods pertaining to I/O
 *
 */
public final class IOUtils {
  /** Skip the specified number of bytes on the given input stream */
  public static void skip(InputStream inputStream, long bytes) throws IOException {
    // skip may move fewer bytes than asked, so loop; on a zero return, one read tells end of
    // stream (stop) from a stall.
    while (bytes > 0) {
      long skipped = inputStream.skip(bytes);
      if (skipped > 0) {
        bytes -= skipped;
      } else if (skipped == 0) {
        if (inputStream.read() == -1) {
          break;
        } else {
          bytes--;
        }
      }
    }
  }
  /**
   * A null closeable is ignored and any close failure is swallowed.
   */
  public static void close(Closeable closeable) {
    try {
      if (closeable != null)
        closeable.close();
    } catch (Exception ignore) { }
  }
}
