package io.topstory.news.event;

/** Posted on EventBus when the list of news tabs (channels) has changed. */
public class NewsTabChangedEvent {
}
