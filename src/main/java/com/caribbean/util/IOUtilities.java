/*
 * Closes a stream quietly: null is skipped and an IOException from close is swallowed.
 */
package com.caribbean.util;

import java.io.Closeable;
import java.io.IOException;

public class IOUtilities {

  public static void closeStream(Closeable stream) {
    if (stream != null) {
      try {
        stream.close();
      } catch (IOException ignored) {
      }
    }
  }
}
