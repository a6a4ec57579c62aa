/*
 * Null-tolerant string equality: two nulls are equal, while null and non-null are not.
 */
package com.caribbean.util;

public class StringUtils {

  public static boolean equals(String a, String b) {
    return a == null ? b == null : a.equals(b);
  }
}
