/*
 * Receives load progress, loaded news and refresh completion for a news list.
 */
package io.topstory.news;

import io.topstory.news.data.News;

import java.util.List;

public interface NewsListCallback {

  void onLoadFinished(int nextAction);

  void onNewsLoadedAt(List<News> newsList, int abstractSize);

  void onNewsLoaded(List<News> newsList);

  void onRefreshComplete();
}
