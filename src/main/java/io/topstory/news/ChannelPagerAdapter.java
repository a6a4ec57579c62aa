/*
 * Pager adapter that makes one ChannelPageFragment per channel and tracks the live fragments by
 * position, so callers can reach the page being shown. To show a new list, call setChannels and
 * then notifyDataSetChanged.
 */
package io.topstory.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import io.topstory.news.data.Channel;

import java.util.List;

/** One ChannelPageFragment per channel; all pages are made anew on notifyDataSetChanged. */
class ChannelPagerAdapter extends FragmentStatePagerAdapter {

  /**
   * Filled in instantiateItem and cleared in destroyItem, so it holds only pages the pager
   * currently has.
   */
  private final SparseArray<Fragment> fragments = new SparseArray<Fragment>();
  private List<Channel> channels;

  ChannelPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  public void setChannels(List<Channel> channels) {
    this.channels = channels;
  }

  @Override
  public Fragment getItem(int position) {
    return ChannelPageFragment.newInstance(channels.get(position));
  }

  @Override
  public int getCount() {
    // Zero before setChannels, so the pager shows nothing until channels are set.
    return channels == null ? 0 : channels.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return channels.get(position).name;
  }

  @Override
  public int getItemPosition(Object object) {
    // Tells the pager that no existing page keeps its place.
    return POSITION_NONE;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    Fragment fragment = (Fragment) super.instantiateItem(container, position);
    fragments.put(position, fragment);
    return fragment;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    fragments.remove(position);
    super.destroyItem(container, position, object);
  }

  /** The page shown at position, or null when it is not made. */
  public Fragment getFragment(int position) {
    return fragments.get(position);
  }
}
