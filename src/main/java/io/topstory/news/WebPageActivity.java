/*
 * Shows a single URL from the launching intent in an embedded content view under a themed title
 * bar. onCreate picks a title and either sets up the page or finishes when the intent carries no
 * data. initViews accepts only web URLs or one bundled asset page, wires the back button and JS
 * handler, then initializes the web view before loading. Back key and back button both finish with
 * a slide-down animation, and onDestroy releases the content view. Page views are tracked on
 * resume except for the page titled with the abst_title string.
 */
package io.topstory.news;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caribbean.util.DrawableUtils;
import com.caribbean.util.StringUtils;
import com.overseajd.headlines.R;

import io.topstory.news.data.SourceType;
import io.topstory.news.javascript.NewHomeJsApiHandler;
import io.topstory.news.theme.ThemeUtils;
import io.topstory.news.util.StatsHelper;
import io.topstory.news.util.TypefaceUtils;
import io.topstory.news.view.NewsDetailPageContentView;

public class WebPageActivity extends BaseActionBarActivity implements View.OnClickListener {

  private ImageView backButton;
  private TextView titleView;
  private NewsDetailPageContentView contentView;
  private View bottomBar, titleBar;
  private String title;
  private NewHomeJsApiHandler jsApiHandler = new NewHomeJsApiHandler(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Intent intent = getIntent();
    // Without intent data there is no URL to show, so the activity finishes at once.
    if (intent != null && intent.getData() != null) {
      title = intent.getStringExtra(Intent.EXTRA_TITLE);

      // The title extra is compared with the abst_title string resource to choose the activity
      // title.
      if (StringUtils.equals(title, getString(R.string.abst_title))) {
        // Set before super.onCreate, so the title is already in place when the base class's
        // onCreate runs.
        setTitle("TermsPage");
      } else {
        setTitle("H5");
      }

      super.onCreate(savedInstanceState);
      initViews();
    } else {
      // super.onCreate still runs on this path, as Android requires of every onCreate, even though
      // the activity finishes right away.
      super.onCreate(savedInstanceState);
      finish();
    }
  }

  private void initViews() {
    setContentView(R.layout.web_page);

    String url = getIntent().getData().toString();
    // Any URL that is neither a web URL nor the one bundled contact page ends the activity before
    // any view is wired, so contentView stays null.
    if (!Patterns.WEB_URL.matcher(url).matches()
        && !"file:///android_asset/html/contact_us.html".equals(url)) {
      finish();
      return;
    }

    backButton = (ImageView) findViewById(R.id.back_btn);
    contentView = (NewsDetailPageContentView) findViewById(R.id.content_view);
    contentView.setWebPageClient(new WebPageClient(this));
    contentView.setJsApiHandler(jsApiHandler);
    titleBar = findViewById(R.id.title_bar);
    titleView = (TextView) findViewById(R.id.title);
    bottomBar = findViewById(R.id.bottom_bar);

    // With no title extra the whole title bar is hidden rather than showing an empty title.
    if (TextUtils.isEmpty(title)) {
      titleBar.setVisibility(View.GONE);
    } else {
      titleView.setText(title);
    }

    backButton.setOnClickListener(this);
    // Toolbar and theme settings are applied before loadUrl, and initWebView runs first so the
    // load has a web view to use.
    contentView.setToolbarEnabled(false);
    contentView.initWebView();
    applyTheme();

    contentView.loadUrl(url, true, SourceType.INVALID.getValue());
  }

  private void applyTheme() {
    Drawable backIconFromTheme = ThemeUtils.getDrawable(this, R.drawable.nm_back_btn);
    backButton.setImageDrawable(DrawableUtils.createStateDrawable(backIconFromTheme, true));
    titleBar.setBackgroundColor(ThemeUtils.getColor(this, R.color.customtab_background));
    TypefaceUtils.applyTypeface(this, titleView);
    titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
    titleView.setTextColor(ThemeUtils.getColor(this, R.color.NEWS_TITLE_COLOR));
    contentView.setBackgroundColor(ThemeUtils.getColor(this, R.color.night_white_bg));
    bottomBar.setBackgroundColor(ThemeUtils.getColor(this, R.color.custombar_background));
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Back is consumed here, so the default back handling never runs and the exit always uses
      // the custom animation.
      finishWithAnimation();
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  private void finishWithAnimation() {
    finish();
    // Called right after finish so the closing transition uses these animations.
    overridePendingTransition(R.anim.no_animation, R.anim.page_down_out);
  }

  @Override
  public void onClick(View v) {
    if (R.id.back_btn == v.getId()) {
      finishWithAnimation();
    }
  }

  @Override
  protected void onDestroy() {
    // contentView is null when the activity finished early in onCreate or initViews, so there is
    // nothing to destroy then.
    if (contentView != null) {
      contentView.destroy();
    }
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Same title check as in onCreate: the page shown with the abst_title string is not tracked as
    // an H5 view.
    if (!StringUtils.equals(title, getString(R.string.abst_title))) {
      StatsHelper.trackPageView("H5");
    }
  }
}
