/*
 * A channel (tab) with its id, name, order, kind and selection flags.
 */
package io.topstory.news.data;

public class Channel {

  public final int id;
  public final String name;
  public final int order;
  public final int type;
  public final boolean selected;
  public final int contentType;
  /**
   * The only field that can change after construction.
   */
  public boolean isFixed;

  public Channel(int id, String name, int order, int type, boolean selected, int contentType) {
    this.id = id;
    this.name = name;
    this.order = order;
    this.type = type;
    this.selected = selected;
    this.contentType = contentType;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof Channel)) {
      return false;
    }
    Channel other = (Channel) o;
    // Only id, name and content type count for equality; order, type, selected and isFixed are
    // ignored.
    return id == other.id && name.equals(other.name) && contentType == other.contentType;
  }

  @Override
  public int hashCode() {
    // Uses id and name, which are both part of equals, so equal channels always hash alike.
    return id * 31 + name.hashCode();
  }
}
