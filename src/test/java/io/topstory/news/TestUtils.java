/*
 * Shared helpers for Robolectric tests. waitFor polls a condition while draining the main looper,
 * so background work that posts to the main thread can finish. redirectTo points the app's OkHttp
 * client at a MockWebServer. installApp and sendFilter register fake activities in the shadow
 * package manager so share code can find them.
 */
package io.topstory.news;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.squareup.okhttp.mockwebserver.MockWebServer;

import io.topstory.news.common.NewsApp;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

public class TestUtils {

  /** Runs the main looper until the condition holds, for at most five seconds. */
  public static void waitFor(Callable<Boolean> condition) throws Exception {
    // The deadline is checked only after a failed check, so a condition that holds at once never
    // times out.
    long deadline = System.currentTimeMillis() + 5000;
    // Idles once before the first check so tasks already posted can run.
    shadowOf(Looper.getMainLooper()).idle();
    while (!condition.call()) {
      assertTrue("timed out", System.currentTimeMillis() < deadline);
      // The short sleep gives background threads time to post more work.
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** Sends every request of the app's own client to the server instead. */
  public static void redirectTo(final MockWebServer server) {
    // The interceptor keeps the path and query but swaps scheme, host and port, so https URLs
    // reach the plain-http server.
    NewsApp.getInstance().getHttpClient().interceptors().add(chain -> chain.proceed(
        chain.request().newBuilder().url(chain.request().httpUrl().newBuilder()
            .scheme("http").host(server.getHostName()).port(server.getPort()).build()).build()));
  }

  public static void installApp(String packageName, String label, IntentFilter filter) {
    // The activity is the package name plus ".Share", the class name tests compare against started
    // intents.
    ComponentName component = new ComponentName(packageName, packageName + ".Share");
    ShadowPackageManager packageManager =
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    // Adds the activity only once; the label is what share lists show.
    packageManager.addActivityIfNotPresent(component).nonLocalizedLabel = label;
    // Implicit activity intents match only filters with the DEFAULT category, so it is always
    // added.
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    packageManager.addIntentFilterForActivity(component, filter);
  }

  public static IntentFilter sendFilter() throws Exception {
    // This constructor can throw MalformedMimeTypeException, hence the throws clause.
    return new IntentFilter(Intent.ACTION_SEND, "text/plain");
  }
}
