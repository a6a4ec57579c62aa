/*
 * Hosts VideoFragment as the screen content.
 */
package io.topstory.news;

import android.os.Bundle;

public class MainActivity extends BaseActionBarActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A restored activity gets its fragments back from saved state, so adding again would make a
    // duplicate.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .add(android.R.id.content, new VideoFragment())
          .commit();
    }
  }
}
