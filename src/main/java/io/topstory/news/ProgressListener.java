/*
 * Lets callers turn a refreshing indicator on or off.
 */
package io.topstory.news;

public interface ProgressListener {

  void setRefreshing(boolean refreshing);
}
