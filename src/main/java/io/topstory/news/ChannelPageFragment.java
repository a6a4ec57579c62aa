/*
 * One news channel's page: a plain list of news titles. The titles are fetched from the news
 * server by channel id on a background thread and are then shown on the main thread. Tapping a
 * title opens its URL in WebPageActivity. The channel id is kept in the fragment's arguments, so a
 * page the framework recreates still knows its channel.
 */
package io.topstory.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.caribbean.util.Priority;
import com.caribbean.util.TaskExecutor;
import com.overseajd.headlines.R;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import io.topstory.news.common.NewsApp;
import io.topstory.news.data.Channel;
import io.topstory.news.data.News;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A channel's page: the titles of its news, read from the news server. */
public class ChannelPageFragment extends BaseMainFragment
    implements AdapterView.OnItemClickListener {

  private static final String TAG = "ChannelPage";
  /**
   * Arguments key for the channel id; newInstance sets it and refresh reads it.
   */
  private static final String ARG_CHANNEL_ID = "channel_id";

  /**
   * Bound to the main looper, so load results reach the adapter on the UI thread.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  private ArrayAdapter<News> adapter;

  static ChannelPageFragment newInstance(Channel channel) {
    Bundle args = new Bundle();
    args.putInt(ARG_CHANNEL_ID, channel.id);
    ChannelPageFragment fragment = new ChannelPageFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    ListView listView = new ListView(getActivity());
    // News.toString returns the title, and that is the text simple_list_item_1 shows.
    adapter = new ArrayAdapter<News>(getActivity(), android.R.layout.simple_list_item_1);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(this);
    refresh();
    return listView;
  }

  /** Loads the channel's news again in the background; a failed load leaves the page as it is. */
  @Override
  public void refresh() {
    // The channel id is appended to the server base; for example, channel 12 gives the base
    // followed by 12. The URL is built here, on the calling thread, because it needs the
    // fragment's resources and arguments.
    final String url = getString(R.string.news_server_url) + getArguments().getInt(ARG_CHANNEL_ID);
    TaskExecutor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          final List<News> newsList = load(url);
          // Only the adapter update is posted to the UI thread; the network call and parsing stay
          // on the worker thread.
          handler.post(new Runnable() {
            @Override
            public void run() {
              // Clearing first makes each load replace the list instead of appending to it.
              adapter.clear();
              adapter.addAll(newsList);
            }
          });
        } catch (IOException | JSONException e) {
          Log.w(TAG, "loading " + url + " failed", e);
        }
      }
    }, Priority.NORMAL);
  }

  private static List<News> load(String url) throws IOException, JSONException {
    Request request = new Request.Builder().url(url).build();
    Response response = NewsApp.getInstance().getHttpClient().newCall(request).execute();
    String body = response.body().string();
    // Any code outside 2xx becomes an IOException, which refresh logs.
    if (!response.isSuccessful()) {
      throw new IOException("HTTP " + response.code());
    }
    // The body must be a JSON array of objects, each with title and url strings; a missing key
    // throws JSONException.
    JSONArray items = new JSONArray(body);
    List<News> newsList = new ArrayList<News>();
    for (int i = 0; i < items.length(); i++) {
      JSONObject item = items.getJSONObject(i);
      newsList.add(new News(item.getString("title"), item.getString("url")));
    }
    return newsList;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    News news = adapter.getItem(position);
    Intent intent = new Intent(getActivity(), WebPageActivity.class);
    intent.setData(Uri.parse(news.url));
    intent.putExtra(Intent.EXTRA_TITLE, news.title);
    startActivity(intent);
  }
}
