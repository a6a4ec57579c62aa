/*
 * A progress bar that always spins without a set amount, whatever the layout attributes say, since
 * the flag is set after they are applied.
 */
package io.topstory.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RefreshCircleView extends ProgressBar {

  public RefreshCircleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setIndeterminate(true);
  }
}
