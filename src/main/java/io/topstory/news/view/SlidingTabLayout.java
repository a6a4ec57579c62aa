/*
 * Builds one tab view per adapter page inside an inner horizontal LinearLayout. It keeps the
 * selected state, the scroll position and a coloured bar under the current tab in step with the
 * pager. The custom tab layout, even distribution, text colour and page listener must be set
 * before setViewPager, because that call inflates the tabs and registers the listener. Only
 * setTabTextColor also updates tabs that already exist. A tab click changes the pager page, and
 * the pager's page-selected callback comes back to selectTab, so swipes and clicks share one path.
 */
package io.topstory.news.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.overseajd.headlines.R;

/** Tabs for a ViewPager's pages: the current page's tab is selected and underlined. */
public class SlidingTabLayout extends HorizontalScrollView implements View.OnClickListener {

  /**
   * The scroll view's only child; its children are the tabs in page order, so a child index equals
   * a page position.
   */
  private final LinearLayout tabStrip;
  private final Paint indicatorPaint = new Paint();
  /**
   * Three density-independent pixels in real pixels, for example 6 at density 2.0.
   */
  private final int indicatorHeight;
  /**
   * Keeps tab selection in step when the page changes by swipe as well as by click.
   */
  private final ViewPager.OnPageChangeListener selectionListener =
      new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
          selectTab(position);
        }
      };

  private ViewPager viewPager;
  /**
   * Attached only inside setViewPager, so it has to be set before that call.
   */
  private ViewPager.OnPageChangeListener pageChangeListener;
  private boolean distributeEvenly;
  /**
   * setCustomTabView must run before setViewPager or setTabTextColor, since both find tab text by
   * these ids.
   */
  private int tabViewLayoutId;
  private int tabViewTextViewId;
  /**
   * One colour for every tab until setSelectedIndicatorColors replaces it.
   */
  private int[] indicatorColors = {Color.DKGRAY};
  private ColorStateList tabTextColor;

  public SlidingTabLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setHorizontalScrollBarEnabled(false);
    // Filling the viewport lets a few tabs still span the full width, which even distribution
    // relies on.
    setFillViewport(true);
    indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
    GradientDrawable divider = new GradientDrawable();
    divider.setColor(getResources().getColor(R.color.divider));
    // A 1 by 1 size makes the divider one pixel wide; it shows only after setDividerEnabled(true).
    divider.setSize(1, 1);
    tabStrip = new LinearLayout(context);
    tabStrip.setDividerDrawable(divider);
    addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
  }

  /** With true, the tabs share the strip's width; else each is as wide as its text. */
  public void setDistributeEvenly(boolean distributeEvenly) {
    this.distributeEvenly = distributeEvenly;
  }

  public void setDividerEnabled(boolean enabled) {
    tabStrip.setShowDividers(
        enabled ? LinearLayout.SHOW_DIVIDER_MIDDLE : LinearLayout.SHOW_DIVIDER_NONE);
  }

  public void setCustomTabView(int layoutResId, int textViewId) {
    tabViewLayoutId = layoutResId;
    tabViewTextViewId = textViewId;
  }

  public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
    pageChangeListener = listener;
  }

  /** The indicator's colour for each position, repeated. */
  public void setSelectedIndicatorColors(int... colors) {
    // At least one colour is needed, because dispatchDraw takes the position modulo the length.
    // With red and blue, tab 0 is red, tab 1 is blue and tab 2 is red again.
    indicatorColors = colors;
    invalidate();
  }

  public void setTabTextColor(ColorStateList colors) {
    tabTextColor = colors;
    // Only tabs already built are updated here; later tabs take the stored value in setViewPager.
    for (int i = 0; i < tabStrip.getChildCount(); i++) {
      ((TextView) tabStrip.getChildAt(i).findViewById(tabViewTextViewId)).setTextColor(colors);
    }
  }

  public void setViewPager(ViewPager viewPager) {
    this.viewPager = viewPager;
    // Removing and then adding means repeated calls on the same pager never register the listener
    // twice.
    viewPager.removeOnPageChangeListener(selectionListener);
    viewPager.addOnPageChangeListener(selectionListener);
    if (pageChangeListener != null) {
      viewPager.removeOnPageChangeListener(pageChangeListener);
      viewPager.addOnPageChangeListener(pageChangeListener);
    }

    // Old tabs are dropped so a new adapter or a changed page count rebuilds the strip from
    // scratch.
    tabStrip.removeAllViews();
    PagerAdapter adapter = viewPager.getAdapter();
    LayoutInflater inflater = LayoutInflater.from(getContext());
    for (int i = 0; i < adapter.getCount(); i++) {
      // Inflating with the strip as parent but unattached gives the tab LinearLayout params that
      // can be changed below.
      View tab = inflater.inflate(tabViewLayoutId, tabStrip, false);
      TextView textView = (TextView) tab.findViewById(tabViewTextViewId);
      textView.setText(adapter.getPageTitle(i));
      if (tabTextColor != null) {
        textView.setTextColor(tabTextColor);
      }
      if (distributeEvenly) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
        // Width 0 with weight 1 splits the strip equally, so four tabs each get a quarter.
        params.width = 0;
        params.weight = 1;
      }
      tab.setOnClickListener(this);
      tabStrip.addView(tab);
    }
    // The listener fires only on later changes, so the current page is marked here directly.
    selectTab(viewPager.getCurrentItem());
  }

  @Override
  public void onClick(View tab) {
    // The tab's index is its page; if the page changes, onPageSelected then selects the tab.
    viewPager.setCurrentItem(tabStrip.indexOfChild(tab));
  }

  private void selectTab(int position) {
    for (int i = 0; i < tabStrip.getChildCount(); i++) {
      // Exactly one tab is selected, so a ColorStateList with a selected state colours just that
      // one.
      tabStrip.getChildAt(i).setSelected(i == position);
    }
    // An out-of-range position, such as one on an empty strip, yields null and nothing scrolls.
    View tab = tabStrip.getChildAt(position);
    if (tab != null) {
      smoothScrollTo(tab.getLeft(), 0);
    }
    // Redraws so dispatchDraw moves the bar to the new tab.
    invalidate();
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    // The tabs are drawn first so the bar lies on top of them.
    super.dispatchDraw(canvas);
    // The position is -1 before any pager is set; getChildAt(-1) gives null, so no bar is drawn.
    int position = viewPager == null ? -1 : viewPager.getCurrentItem();
    View tab = tabStrip.getChildAt(position);
    if (tab != null) {
      indicatorPaint.setColor(indicatorColors[position % indicatorColors.length]);
      // The bar spans the tab's width along the bottom edge. For a 100-pixel-high view at density
      // 2 it runs from y 94 to 100.
      canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(),
          indicatorPaint);
    }
  }
}
