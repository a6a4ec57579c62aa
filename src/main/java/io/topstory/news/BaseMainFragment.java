/*
 * Base for the main screen's pages: each page can be refreshed and is named after its class.
 */
package io.topstory.news;

import android.support.v4.app.Fragment;

public abstract class BaseMainFragment extends Fragment implements Refreshable {

  /** The page's name in statistics. */
  public String getTitle() {
    return getClass().getSimpleName();
  }
}
