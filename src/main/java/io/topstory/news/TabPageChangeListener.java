/*
 * Reports tab switches in a VideoFragment's pager to both stats helpers, telling swipes from
 * clicks. The pager's scroll-state callbacks set a drag flag that onPageSelected reads, so
 * callback order decides the reported type.
 */
package io.topstory.news;

import android.support.v4.view.ViewPager;

import io.topstory.news.util.AnalyticsHelper;
import io.topstory.news.util.StatsHelper;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

  final VideoFragment fragment;
  // True while the user drags the pager, so the next selection counts as a swipe.
  boolean userSwiping;

  TabPageChangeListener(VideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageSelected(int position) {
    // A selection made while a drag is in progress, for example page 0 to 1 by finger, reports
    // "swipe"; a tab tap never enters DRAGGING and reports "click".
    String changingType = userSwiping ? "swipe" : "click";
    StatsHelper.trackTabSwitch(changingType);
    // The title comes from the fragment, which reads it from the pager's current item.
    StatsHelper.trackAction("show", "category_" + fragment.getTitle());
    if (!userSwiping) {
      // The category click event is sent only for taps, never for swipes.
      AnalyticsHelper.trackCategoryAction("Click", fragment.getTitle());
    }
    AnalyticsHelper.trackEvent("tab_visit", changingType);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageScrollStateChanged(int state) {
    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
      userSwiping = true;
    } else if (state == ViewPager.SCROLL_STATE_IDLE) {
      userSwiping = false;
    }
  }
}
