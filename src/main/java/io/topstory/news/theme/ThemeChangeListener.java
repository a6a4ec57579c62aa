/*
 * Callback with one method, updateTabStyle, for objects that restyle their tabs.
 */
package io.topstory.news.theme;

public interface ThemeChangeListener {

  void updateTabStyle();
}
