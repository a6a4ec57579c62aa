/*
 * Source kinds with an integer value; INVALID is -1.
 */
package io.topstory.news.data;

public enum SourceType {
  INVALID(-1);

  private final int value;

  SourceType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
