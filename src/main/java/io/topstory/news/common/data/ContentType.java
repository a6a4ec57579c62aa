/*
 * Content kinds, with the integer value stored in Channel.contentType.
 */
package io.topstory.news.common.data;

public enum ContentType {
  VIDEO(2);

  private final int value;

  ContentType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
