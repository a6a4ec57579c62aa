/*
 * Shows video channels as sliding tabs over a ViewPager, with a fixed "All" channel always in the
 * first slot. onCreateView builds the channel list and adapter and binds the tab strip; while the
 * view exists the fragment listens on EventBus for tab changes and rebuilds the pages only when
 * the channel list differs. refresh forwards to the current page's fragment, and getTitle reports
 * the current tab's title. Tab colors come from the theme and are reapplied through
 * updateTabStyle.
 */
package io.topstory.news;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.overseajd.headlines.R;

import io.topstory.news.common.data.ContentType;
import io.topstory.news.data.Channel;
import io.topstory.news.event.NewsTabChangedEvent;
import io.topstory.news.theme.ThemeChangeListener;
import io.topstory.news.theme.ThemeUtils;
import io.topstory.news.view.SlidingTabLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseMainFragment implements ThemeChangeListener {

  private SlidingTabLayout tabLayout;
  private ViewPager viewPager;
  /**
   * One listener instance for the fragment's life; it reads this fragment's title on every page
   * selection.
   */
  private ViewPager.OnPageChangeListener pageChangeListener = new TabPageChangeListener(this);

  private ChannelPagerAdapter pagerAdapter;
  private List<Channel> channels;
  private Channel allChannel;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Must run before the channel list is built, since that list gets this channel inserted at
    // index 0.
    initAllChannel();

    LinearLayout tabsLayout =
        (LinearLayout) inflater.inflate(R.layout.video_tab, container, false);

    tabLayout = (SlidingTabLayout) tabsLayout.findViewById(R.id.tab_indicator);
    viewPager = (ViewPager) tabsLayout.findViewById(R.id.pager);

    channels = ChannelManager.getInstance().getVideoChannels();
    // Prepending makes the "All" tab position 0, ahead of every channel from ChannelManager.
    channels.add(0, allChannel);
    pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager());
    pagerAdapter.setChannels(channels);
    viewPager.setAdapter(pagerAdapter);
    // Keeps one page on each side of the current one alive.
    viewPager.setOffscreenPageLimit(1);

    tabLayout.setDistributeEvenly(false);
    tabLayout.setDividerEnabled(false);
    tabLayout.setCustomTabView(R.layout.tab_item_text_view, R.id.item_text_view);
    tabLayout.setOnPageChangeListener(pageChangeListener);
    // The pager's adapter is set first so the tab strip can build its tabs from the adapter's
    // titles.
    tabLayout.setViewPager(viewPager);
    updateTabStyle();
    return tabsLayout;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Registration here is paired with unregistration in onDestroyView, so events only arrive
    // while tabLayout and viewPager exist.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onNewsTabChangedEvent(NewsTabChangedEvent event) {
    List<Channel> newChannels = ChannelManager.getInstance().getVideoChannels();
    // Built the same way as in onCreateView, so the comparison below sees the "All" channel in
    // both lists.
    newChannels.add(0, allChannel);
    // Equal lists, by Channel.equals in order, skip the rebuild, so an unchanged channel set
    // leaves the pages alone.
    if (!channels.equals(newChannels)) {
      channels = newChannels;
      pagerAdapter.setChannels(newChannels);
      pagerAdapter.notifyDataSetChanged();
      // Rebinding the pager makes the tab strip rebuild its tabs for the new channel list.
      tabLayout.setViewPager(viewPager);
    }
  }

  private void initAllChannel() {
    String title = getString(R.string.tab_title_all);
    allChannel =
        new Channel(1407, title, 199, 2, true, ContentType.VIDEO.getValue());
    allChannel.isFixed = true;
  }

  @Override
  public void refresh() {
    // The adapter may not hold a fragment for the current position, hence the null check below.
    BaseMainFragment refresher =
        (BaseMainFragment) pagerAdapter.getFragment(viewPager.getCurrentItem());
    if (refresher != null) {
      refresher.refresh();
    }
  }

  @Override
  public void updateTabStyle() {
    tabLayout.setBackgroundColor(
        ThemeUtils.getColor(getActivity(), R.color.customtab_background));
    tabLayout.setSelectedIndicatorColors(
        ThemeUtils.getColor(getActivity(), R.color.MAIN_COLOR));
    tabLayout.setTabTextColor(ThemeUtils.getColorStateList(getActivity(), R.color.tab_text));
  }

  @Override
  public String getTitle() {
    String title;
    // Before onCreateView has run, the base class title is used instead of a tab title.
    if (viewPager == null || pagerAdapter == null) {
      title = super.getTitle();
    } else {
      int index = viewPager.getCurrentItem();
      title = pagerAdapter.getPageTitle(index).toString();
    }
    return title;
  }
}
