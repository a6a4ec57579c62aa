/*
 * The app's standard dialog, built from its own layout. setTitle and setContentView are overridden
 * to fill the title view and the content frame of that layout instead of the window's own. Every
 * button and the title icon only dismiss the dialog. Callers show or hide the buttons and the tips
 * line for each use.
 */
package io.topstory.news.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.overseajd.headlines.R;

/** The app's dialog: title icon and title, content, a tips line and ok/confirm/cancel buttons. */
public class CommonDialog extends Dialog implements View.OnClickListener {

  private final ImageView titleIcon;
  private final TextView titleView;
  private final FrameLayout contentFrame;

  public CommonDialog(Context context) {
    super(context);
    // Must come before any content is set, because a window feature can't be requested after
    // content is added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // Inflates the whole dialog layout; the View overload below is overridden so it fills only the
    // content frame.
    super.setContentView(R.layout.common_dialog);
    titleIcon = (ImageView) findViewById(R.id.dialog_title_icon);
    titleView = (TextView) findViewById(R.id.dialog_title);
    contentFrame = (FrameLayout) findViewById(R.id.dialog_content);
    titleIcon.setOnClickListener(this);
    findViewById(R.id.dialog_ok).setOnClickListener(this);
    findViewById(R.id.dialog_confirm).setOnClickListener(this);
    findViewById(R.id.dialog_cancel).setOnClickListener(this);
  }

  /** The title icon closes the dialog, as each button does. */
  @Override
  public void onClick(View v) {
    dismiss();
  }

  public void setTitleIcon(Drawable drawable) {
    titleIcon.setImageDrawable(drawable);
  }

  public void setCanceledOnOutside(boolean cancel) {
    setCanceledOnTouchOutside(cancel);
  }

  @Override
  public void setTitle(CharSequence title) {
    titleView.setText(title);
  }

  @Override
  public void setContentView(View view) {
    // Removing the old views first makes each call replace the content instead of stacking views.
    contentFrame.removeAllViews();
    contentFrame.addView(view);
  }

  /**
   * Visibility takes View.VISIBLE, INVISIBLE or GONE.
   */
  public void setOkButtonVisibility(int visibility) {
    findViewById(R.id.dialog_ok).setVisibility(visibility);
  }

  public void setConfirmButtonVisibility(int visibility) {
    findViewById(R.id.dialog_confirm).setVisibility(visibility);
  }

  public void setCancelButtonVisibility(int visibility) {
    findViewById(R.id.dialog_cancel).setVisibility(visibility);
  }

  public void setTipsVisibility(int visibility) {
    findViewById(R.id.dialog_tips).setVisibility(visibility);
  }
}
