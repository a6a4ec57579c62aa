/*
 * Implemented by screens that can reload their content on request.
 */
package io.topstory.news;

public interface Refreshable {

  void refresh();

}
