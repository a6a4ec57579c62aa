/*
 * Application object that sets up shared services once per process: the static instance,
 * AppContext, the image loader's default configuration and the share platforms, plus one
 * OkHttpClient for all requests.
 */
package io.topstory.news.common;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.okhttp.OkHttpClient;

import io.topstory.news.AppContext;
import io.topstory.news.share.ShareHelper;

public class NewsApp extends Application {

  private static NewsApp instance;

  private final OkHttpClient httpClient = new OkHttpClient();

  public static NewsApp getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Set before the other setup so anything it calls through getInstance finds it; getInstance
    // returns null before onCreate.
    instance = this;
    AppContext.init(this);
    ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    ShareHelper.configurePlatforms();
  }

  public OkHttpClient getHttpClient() {
    return httpClient;
  }
}
