/*
 * Robolectric tests of ShareDialog over fake share apps installed in the shadow package manager.
 * In the main grid, installed apps mix in with the fixed targets. Tapping one sends plain text to
 * its .Share activity, reports the target through the callback and closes the dialog. The last app
 * chosen then heads the favourite grid. In the quick grid, the first cell shares straight to
 * Facebook and the second copies the link. shortenUrl returns a shortened link, or the original
 * URL when the service fails.
 */
package io.topstory.news.share;

import static io.topstory.news.TestUtils.installApp;
import static io.topstory.news.TestUtils.sendFilter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.overseajd.headlines.R;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;

import io.topstory.news.BaseActionBarActivity;
import io.topstory.news.TestUtils;
import io.topstory.news.dialog.CommonDialog;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

  private static final String URL = "https://example.com/rain";

  private final ShareContent content =
      new ShareContent("Rain", "Wet", URL, null, "Share", false, true);
  private Activity activity;

  @Before
  public void setUp() throws Exception {
    // Four apps accept a plain-text ACTION_SEND. The dialog shows the Facebook and WhatsApp
    // packages under its own labels, not the installed ones.
    installApp("com.example.notes", "Notes", sendFilter());
    installApp("com.example.board", "Board", sendFilter());
    installApp("com.facebook.katana", "Facebook app", sendFilter());
    installApp("com.whatsapp", "WhatsApp app", sendFilter());
    activity = Robolectric.setupActivity(BaseActionBarActivity.class);
  }

  /**
   * Builds a fresh cell view from the grid's adapter rather than reading a laid-out child.
   */
  private static View grid(CommonDialog dialog, int gridId, int position) {
    GridView grid = (GridView) dialog.findViewById(gridId);
    return grid.getAdapter().getView(position, null, grid);
  }

  /**
   * The position doubles as the item id.
   */
  private static void click(CommonDialog dialog, int gridId, int position) {
    ((GridView) dialog.findViewById(gridId)).performItemClick(
        grid(dialog, gridId, position), position, position);
  }

  @Test
  public void listsTargetsInOrderAndSharesToTheTappedApp() {
    List<ShareTarget> chosen = new ArrayList<ShareTarget>();
    CommonDialog dialog = new ShareDialog(activity, content, chosen::add).showDialog();
    List<String> labels = new ArrayList<String>();
    for (int i = 0; i < 10; i++) {
      labels.add(((TargetView) grid(dialog, R.id.share_app_grid, i)).getTarget().getLabel());
    }
    // Installed apps such as Board and Notes are placed among the fixed targets, not appended in
    // install order.
    assertEquals(Arrays.asList("WeChat", "Moments", "Facebook", "Twitter", "VK", "Evernote",
        "Board", "WhatsApp", "Email", "Notes"), labels);

    // Cell 9 is Notes.
    click(dialog, R.id.share_app_grid, 9);
    Intent sent = shadowOf(activity).getNextStartedActivity();
    assertEquals("com.example.notes.Share", sent.getComponent().getClassName());
    // For this app the text is the title plus the URL, without the description.
    assertEquals("Rain " + URL, sent.getStringExtra(Intent.EXTRA_TEXT));
    assertEquals("Notes", chosen.get(0).getLabel());
    assertFalse(dialog.isShowing());
    // A fresh dialog without a callback puts Notes first in the favourite grid, so the choice is
    // remembered across dialogs.
    dialog = new ShareDialog(activity, content).showDialog();
    assertEquals("Notes", ((TextView) grid(dialog, R.id.share_favorite_grid, 0)).getText());
  }

  @Test
  public void listsTheFixedTargetsWithFewApps() {
    // Removing the filters leaves only the Facebook app able to receive the share.
    for (String name : new String[] {"com.example.notes", "com.example.board", "com.whatsapp"}) {
      shadowOf(activity.getPackageManager())
          .clearIntentFilterForActivity(new ComponentName(name, name + ".Share"));
    }
    CommonDialog dialog = new ShareDialog(activity, content).showDialog();
    assertEquals(8, ((GridView) dialog.findViewById(R.id.share_app_grid)).getCount());
  }

  @Test
  public void quickGridSharesDirectlyOrCopiesTheLink() {
    CommonDialog dialog = new ShareDialog(activity, content).showDialog();
    // The first favourite cell starts the Facebook package directly and shows the Shared toast.
    click(dialog, R.id.share_favorite_grid, 0);
    assertEquals("com.facebook.katana", shadowOf(activity).getNextStartedActivity().getPackage());
    assertEquals("Shared", ShadowToast.getTextOfLatestToast());

    dialog = new ShareDialog(activity, content).showDialog();
    // The second favourite cell puts the URL on the clipboard instead of starting anything.
    click(dialog, R.id.share_favorite_grid, 1);
    ClipboardManager clipboard =
        (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("Link copied", ShadowToast.getTextOfLatestToast());
    assertFalse(dialog.isShowing());
  }

  @Test
  public void shortensTheUrlOrKeepsIt() throws Exception {
    MockWebServer server = new MockWebServer();
    // Three replies are served in order: a short link, a 500 error, then a second short link.
    server.enqueue(new MockResponse().setBody("{\"id\": \"https://s.example/1\"}"));
    server.enqueue(new MockResponse().setResponseCode(500));
    server.enqueue(new MockResponse().setBody("{\"id\": \"https://s.example/2\"}"));
    server.start(InetAddress.getByName("127.0.0.1"), 0);
    TestUtils.redirectTo(server);

    // shortenUrl returns the id field of the JSON reply.
    assertEquals("https://s.example/1", ShareDialog.shortenUrl(URL));
    // The request body is JSON that starts with the longUrl field.
    assertTrue(server.takeRequest().getBody().readUtf8().startsWith("{\"longUrl\":"));
    // On the 500 reply the original URL comes back unchanged.
    assertEquals(URL, ShareDialog.shortenUrl(URL));

    // With the sixth argument true, opening the dialog shortens the URL in the background and
    // writes it back into the content.
    final ShareContent longContent = new ShareContent("Rain", null, URL, null, "Share", true, true);
    new ShareDialog(activity, longContent).showDialog();
    // Waits until the third reply has landed in the content.
    TestUtils.waitFor(() -> longContent.getUrl().equals("https://s.example/2"));
    server.shutdown();
  }
}
