/*
 * Lets a caller learn which share target the user picked.
 */
package io.topstory.news.util;

import io.topstory.news.share.ShareTarget;

public interface ShareCallback {

  void onTargetChosen(ShareTarget target);
}
