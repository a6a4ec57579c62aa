/*
 * Base activity that passes every activity result on to ShareHelper, so a share started from any
 * subclass gets its result back.
 */
package io.topstory.news;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import io.topstory.news.share.ShareHelper;

/** The app's activities: share results come back through here. */
public class BaseActionBarActivity extends FragmentActivity {

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Runs first, so the framework handles the result, including delivery to fragments, before
    // ShareHelper sees it.
    super.onActivityResult(requestCode, resultCode, data);
    ShareHelper.handleActivityResult(this, requestCode, resultCode, data);
  }
}
