/*
 * Process-wide holder of the video channel list. The list is read from a string array resource on
 * first use and can be replaced later. Every replacement is posted on EventBus, so views that
 * follow NewsTabChangedEvent can rebuild their tabs.
 */
package io.topstory.news;

import com.overseajd.headlines.R;

import io.topstory.news.common.data.ContentType;
import io.topstory.news.data.Channel;
import io.topstory.news.event.NewsTabChangedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/** The video channels; the bundled list ("id|name" items) until they are set. */
public class ChannelManager {

  private static final ChannelManager INSTANCE = new ChannelManager();

  /**
   * Null until the first read or set.
   */
  private List<Channel> videoChannels;

  public static ChannelManager getInstance() {
    return INSTANCE;
  }

  /** A fresh list on each call, which the caller may change. */
  public List<Channel> getVideoChannels() {
    if (videoChannels == null) {
      videoChannels = new ArrayList<Channel>();
      String[] items = AppContext.getInstance().getResources().getStringArray(R.array.video_channels);
      for (int i = 0; i < items.length; i++) {
        // split takes a regex, so the pipe is escaped; for example, "7|Music" gives id 7 and name
        // Music.
        String[] parts = items[i].split("\\|");
        // Order is the index in the resource. Every bundled channel gets type 2 and content type
        // VIDEO, and none is selected.
        videoChannels.add(new Channel(Integer.parseInt(parts[0]), parts[1], i, 2, false,
            ContentType.VIDEO.getValue()));
      }
    }
    return new ArrayList<Channel>(videoChannels);
  }

  public void setVideoChannels(List<Channel> channels) {
    // Copied, so later changes to the caller's list don't reach readers.
    videoChannels = new ArrayList<Channel>(channels);
    EventBus.getDefault().post(new NewsTabChangedEvent());
  }
}
