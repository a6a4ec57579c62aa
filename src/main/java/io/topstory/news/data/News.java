/*
 * A news item holding a title and a URL.
 */
package io.topstory.news.data;

public class News {

  public final String title;
  public final String url;

  public News(String title, String url) {
    this.title = title;
    this.url = url;
  }

  @Override
  public String toString() {
    return title;
  }
}
