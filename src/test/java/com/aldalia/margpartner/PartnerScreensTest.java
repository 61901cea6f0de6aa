/*
 * Robolectric tests that drive the partner screens by taps and typed text, then check what the
 * screens show, what they write to the app's SQLite tables (read back through sql()) and what they
 * leave in preferences. Most tests start from home(), which logs in with the AppTestBase helpers
 * and waits until the home has loaded. Each new screen is reached with next(), which builds the
 * activity the previous one started. find() looks views up by type because some containers build
 * their children in code. laidOut() gives lists a fixed size so their rows exist, and idle() runs
 * work the screens post to the main looper before an assertion reads it.
 */
package com.aldalia.margpartner;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.activity.AskMeActivity;
import com.aldalia.margpartner.activity.CarePortalActivity;
import com.aldalia.margpartner.activity.CustomChatActivity;
import com.aldalia.margpartner.activity.MainActivity;
import com.aldalia.margpartner.activity.NewFeaturesActivity;
import com.aldalia.margpartner.activity.NotificationListActivity;
import com.aldalia.margpartner.activity.Praroop;
import com.aldalia.margpartner.activity.RaiseTicketActivity;
import com.aldalia.margpartner.activity.SplashActvity;
import com.aldalia.margpartner.activity.TicketListActivity;
import com.aldalia.margpartner.activity.TopTenVideoListActivity;
import com.aldalia.margpartner.activity.VideoListActivity;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.modelclass.CombineDataSetNew;
import com.aldalia.margpartner.newActvity.HomeActivity;
import com.aldalia.margpartner.newActvity.MenuActivity;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PartnerScreensTest extends AppTestBase {

    /** The partner home after a login, its video of the day loaded. */
    private static MainActivity home() {
        // next builds the activity that the login screen started, so the home exists only once the
        // login has gone through.
        MainActivity home = next(loginAsPartner(), MainActivity.class);
        // Polls until the tile label changes, so no caller taps a tile before the home's content
        // is in place.
        waitFor(() -> text(home, R.id.tv_more).equals("More Videos"));
        return home;
    }

    /** Taps a view of the activity and builds the screen it opened. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        // performClick runs the listener at once, so the start intent is already queued when next
        // reads it.
        from.findViewById(id).performClick();
        return next(from, type);
    }

    private static String text(Activity a, int id) {
        // The cast is unchecked: the id must name a TextView or a subclass such as Button or
        // EditText, or a ClassCastException is thrown.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String sql(String query) {
        // Every query here selects one value, and the result comes back as a string, so counts and
        // status flags are compared as "1" or "3".
        return single(RuntimeEnvironment.getApplication(), query);
    }

    private static void idle() {
        // The main looper is paused under Robolectric, so posted work such as adapter updates and
        // spinner callbacks runs only when this drains the queue.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the type under the given one (the chat and player stand-ins build theirs in code). */
    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first and pre-order: the view itself is tested before its children, so a container
        // that is itself of the type is returned.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        // The loop condition also guards leaf views: for a non-group it never runs and the method
        // falls through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        // Callers dereference the result directly, so a view that is not there shows up as a
        // NullPointerException rather than a failed assertion.
        return null;
    }

    /** What the player stand-in in the given container says it plays. */
    private static String player(Activity a, int container) {
        // Takes the first TextView in depth-first order under the container, which is the player's
        // status label.
        return find(a.findViewById(container), TextView.class).getText().toString();
    }

    private static <T extends View> T laidOut(T list) {
        // An unlaid RecyclerView has no child rows, so getChildAt would return null; an exact 480
        // by 800 pixel pass creates the rows that fit. The view is returned so calls can chain.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static void chatHistoryRow(String day, String msg) {
        // Writes a history row straight into tbl_chatHistory. dbDate and dateTime take the same
        // yyyy-MM-dd day, and the department is fixed to the value the later department query
        // filters on.
        ContentValues row = new ContentValues();
        row.put("dbDate", day);
        row.put("msg", msg);
        row.put("sessionMsg", "");
        row.put("sessionDT", "");
        row.put("dateTime", day);
        row.put("department", "Partner Care");
        new DataBase(RuntimeEnvironment.getApplication()).open().insert("tbl_chatHistory", row);
    }

    /** Taps the home's chat tile, picks the department in the options dialog and builds the chat it opens. */
    private static CustomChatActivity chat(MainActivity home, int department) {
        // The tile opens a department dialog rather than the chat. The dialog must still be the
        // latest one when it is looked up, and the radio button is picked before OK.
        home.findViewById(R.id.ll_online_payment).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(department).performClick();
        options.findViewById(R.id.btn_ok).performClick();
        return next(home, CustomChatActivity.class);
    }

    @Test
    public void liveChatSavesTheSessionPrunesOldHistoryAndShowsIt() {
        MainActivity home = home();
        // The first row is dated 40 days back. Adding 35 days then puts the second row 5 days
        // back.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -40);
        chatHistoryRow(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()), "old question");
        c.add(Calendar.DAY_OF_YEAR, 35);
        chatHistoryRow(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()), "last week's question");
        CustomChatActivity chat = chat(home, R.id.rb_general);
        // Opening the chat pruned the 40-day-old row and kept the 5-day-old one, so group_concat
        // over the one remaining row yields just its message.
        assertEquals("last week's question", sql("SELECT group_concat(msg) FROM tbl_chatHistory"));

        View window = chat.findViewById(R.id.chat_fragment_container);
        // The chat window builds its views in code, so the input box and send button are found as
        // the first EditText and the first Button.
        find(window, EditText.class).setText("Where is my licence key?");
        find(window, Button.class).performClick();
        // The transcript prefixes the message with the signed-in user's name, partner name and
        // licence, all taken from the login.
        assertTrue(find(window, TextView.class).getText().toString().contains("Asha Verma,PartnerName-Sunrise Traders,Licence-P1001: Where is my licence key?"));
        chat.findViewById(R.id.img_back).performClick();
        // Back asks for confirmation in a SweetAlert dialog. The cancel button is the choice that
        // leaves, and leaving ends and saves the session.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertTrue(chat.isFinishing());
        // Four Partner Care rows are expected: the kept old one, then the start marker, the
        // message and the end marker. Concatenating sessionMsg and msg lets each row give
        // whichever column holds its text.
        assertEquals("last week's question|Session Started|Where is my licence key?|Session End",
                sql("SELECT group_concat(sessionMsg || msg, '|') FROM tbl_chatHistory WHERE department='Partner Care'"));

        // A fresh chat on the same department lists four history rows, and the third one (index 2)
        // is the typed message.
        chat(home, R.id.rb_general).findViewById(R.id.txtHistory).performClick();
        RecyclerView history = laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.list_chat_history));
        assertEquals(4, history.getAdapter().getItemCount());
        assertEquals("Where is my licence key?", ((TextView) history.getChildAt(2).findViewById(R.id.tv_msg)).getText().toString());

        chat(home, R.id.rb_accounts).findViewById(R.id.txtHistory).performClick();
        // The accounts department has no saved rows, so a toast replaces the history dialog.
        assertEquals("No chat history", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoListFromThePartnerHomePlaysAndKeepsFavourites() {
        MainActivity home = home();
        home.findViewById(R.id.ll_unfavourite).performClick();
        VideoListActivity videos = open(home, R.id.tv_more, VideoListActivity.class);
        // Runs the posted work that loads the player and the list.
        idle();
        assertEquals("Raising a ticket", text(videos, R.id.tv_title_vl));
        assertEquals("Video hub0002 playing", player(videos, R.id.youtube_layout1));
        RecyclerView list = laidOut(videos.findViewById(R.id.video_list));
        // The list shows a single row before the screen-level icon is tapped.
        assertEquals(1, list.getAdapter().getItemCount());
        // Tapping a row's icon stores favouriteStatus 1 for that video.
        list.getChildAt(0).findViewById(R.id.iv_unfavourite).performClick();
        assertEquals("1", sql("SELECT favouriteStatus FROM tbl_videoFavourite WHERE videoId='hub0002'"));

        videos.findViewById(R.id.iv_unfavourite).performClick();
        // The tap changed the adapter, so the list is laid out again before its first row is read.
        // After that it holds two rows.
        View first = laidOut(list).getChildAt(0);
        assertEquals(2, list.getAdapter().getItemCount());
        VideoListActivity.mWasRestored = true; // a player restored after a rotation still plays a tapped video
        // Tapping a row title moves both the title and the player to that video.
        first.findViewById(R.id.tv_title).performClick();
        assertEquals("Getting started", text(videos, R.id.tv_title_vl));
        assertEquals("Video hub0001 playing", player(videos, R.id.youtube_layout1));
        // Favourite flags are kept per video: clearing the first video sets it to "0" and leaves
        // the other at "1".
        first.findViewById(R.id.iv_favourite).performClick();
        assertEquals("0", sql("SELECT favouriteStatus FROM tbl_videoFavourite WHERE videoId='hub0001'"));
        assertEquals("1", sql("SELECT favouriteStatus FROM tbl_videoFavourite WHERE videoId='hub0002'"));
        assertEquals("https://www.youtube.example/watch?v=hub0001", shared(videos, first));
    }

    /** The text a row's share button hands to the chooser. */
    private static String shared(VideoListActivity videos, View row) {
        row.findViewById(R.id.ll_share_row).performClick();
        // The share button starts a chooser, and the SEND intent it wraps sits in EXTRA_INTENT, so
        // the text is read from that inner intent.
        Intent share = Shadows.shadowOf(videos).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void videoListFromTheEmployeeHubShowsTheHubsVideos() {
        // The employee login lands on a hub that has the same More Videos tile, and the list shows
        // the hub's one video.
        VideoListActivity videos = open(loginAsEmployee(), R.id.tv_more, VideoListActivity.class);
        assertEquals("Raising a ticket", text(videos, R.id.tv_title_vl));
        RecyclerView list = laidOut(videos.findViewById(R.id.video_list));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("https://www.youtube.example/watch?v=hub0002", shared(videos, list.getChildAt(0)));
    }

    @Test
    public void topTenChannelVideosKeepTheirOwnFavourites() {
        // Called only for the partner login and synced data; the home itself is not used.
        home();
        // Picasso.get() takes its context from PicassoProvider, so the provider is registered
        // under the app's authority before the screen loads any thumbnails.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.aldalia.margpartner.com.squareup.picasso");
        TopTenVideoListActivity topTen = Robolectric.buildActivity(TopTenVideoListActivity.class).setup().get();
        idle();
        assertEquals("Getting started", text(topTen, R.id.tv_title_channel));
        assertEquals("Video hub0001 playing", player(topTen, R.id.youtube_layout_top_ten));
        RecyclerView list = laidOut(topTen.findViewById(R.id.rv_top_ten));
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).findViewById(R.id.tv_title_tpo_ten).performClick();
        assertEquals("Raising a ticket", text(topTen, R.id.tv_title_channel));
        assertEquals("Video hub0002 playing", player(topTen, R.id.youtube_layout_top_ten));
        list.getChildAt(1).findViewById(R.id.iv_unfavourite_top_ten).performClick();
        assertEquals("1", sql("SELECT chFavouriteStatus FROM tbl_chVideoFavourite WHERE chVideoId='hub0002'"));
        // Channel favourites go only to tbl_chVideoFavourite: tbl_videoFavourite gets no row for
        // the same video.
        assertEquals("0", sql("SELECT count(*) FROM tbl_videoFavourite WHERE videoId='hub0002'"));
    }

    @Test
    public void newFeaturesAreSyncedListedSearchedAndFilteredByType() throws Exception {
        NewFeaturesActivity features = open(home(), R.id.ll_new_feature, NewFeaturesActivity.class);
        ListView list = features.findViewById(R.id.lv_fetureslist);
        // The features come from a background sync, so the test polls until all three rows reach
        // the adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // The sync stores the feature count and a sync timestamp. The timestamp is kept to check
        // the refresh dialog later.
        assertEquals("3", SplashActvity.getPreferences("FeatureCount", ""));
        String synced = SplashActvity.getPreferences("sync_date", "");
        assertTrue(synced.length() > 0);

        EditText search = features.findViewById(R.id.et_desc);
        // Search filtering is synchronous: one feature matches "stock", and none matches the
        // second text.
        search.setText("stock");
        assertEquals(1, list.getAdapter().getCount());
        search.setText("nothing like this");
        assertEquals(0, list.getAdapter().getCount());
        search.setText("");
        // Clearing the search reloads the full list in the background, so this waits instead of
        // asserting.
        waitFor(() -> list.getAdapter().getCount() == 3);
        waitForBackgroundWork(); // a late full load would replace the filtered list
        search.setText("stock");
        // Clearing the search starts a full reload. backgroundOnly lets only its background part
        // run, so the rows have not been posted when the next assertion reads the list.
        backgroundOnly(() -> search.setText(""));
        assertEquals(1, list.getAdapter().getCount()); // the shown list changes only when the reload posts its rows
        waitFor(() -> list.getAdapter().getCount() == 3);

        ((Spinner) features.findViewById(R.id.select_type_spinner)).setSelection(1);
        // The spinner's selection callback is posted, so the looper is drained before the filtered
        // count is read.
        idle();
        assertEquals(2, list.getAdapter().getCount());

        // Deleting one feature locally lets the refresh show its effect: the resync must bring the
        // table and the list back to three.
        new DataBase(features).open().deleteSpecific("tbl_NewFeaturesMaster", "ID='11'");
        Shadows.shadowOf(features).clickMenuItem(R.id.actionrefresh);
        // The refresh menu item asks first, showing the sync time saved by the first load.
        SweetAlertDialog sync = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Last Synced on : " + synced, ((TextView) sync.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        sync.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> sql("SELECT count(*) FROM tbl_NewFeaturesMaster").equals("3") && list.getAdapter().getCount() == 3);

        // Back on "All", the search covers every type again.
        ((Spinner) features.findViewById(R.id.select_type_spinner)).setSelection(0);
        idle();
        // Waits for any pending full load, so it cannot replace the filtered result checked next.
        waitForBackgroundWork();
        search.setText("stock");
        assertEquals(1, list.getAdapter().getCount());
        search.setText("");
        waitFor(() -> list.getAdapter().getCount() == 3);

        // A reply row without a field fails the sync: it is reported and the last sync date stays.
        JSONObject feature = server.data.array("home_features").getJSONObject(0);
        Object setup = feature.remove("Setupdate");
        try {
            // A known sync date is seeded so the test can tell that the failed sync did not
            // overwrite it.
            SplashActvity.savePreferences("sync_date", "01/02/2026 10:00:00");
            Shadows.shadowOf(features).clickMenuItem(R.id.actionrefresh);
            ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
            // The failure is reported in a plain AlertDialog rather than a SweetAlert, so it is
            // read through ShadowAlertDialog.
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog())
                    .getMessage().toString().equals("Server is not reponding / Internet connectivity Issue"));
            assertEquals("01/02/2026 10:00:00", SplashActvity.getPreferences("sync_date", ""));
        } finally {
            feature.put("Setupdate", setup);
        }
    }

    @Test
    public void notificationsAreListedAndMarkedRead() {
        loginAsPartner();
        ContentValues row = new ContentValues();
        row.put("title", "Renewal due");
        row.put("message", "Your licence renews on 1 April");
        row.put("createdOn", "03/20/2025 10:00:00");
        // Inserted unread, with status "0", straight into the table that the screen lists.
        row.put("status", "0");
        new DataBase(RuntimeEnvironment.getApplication()).open().insert("tbl_NotificationMaster", row);
        NotificationListActivity notifications = Robolectric.buildActivity(NotificationListActivity.class).setup().get();
        ListView list = notifications.findViewById(R.id.lv_notification_listing);
        assertEquals(1, list.getAdapter().getCount());
        // getView with no recycled view builds the row directly, with no layout pass needed.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Renewal due", ((TextView) first.findViewById(R.id.tv_notification_title)).getText().toString());
        // Listing the notification marks it read, changing its status to "1".
        assertEquals("1", sql("SELECT status FROM tbl_NotificationMaster"));
    }

    @Test
    public void askMeMailsTheQuestionAndTheCarePortalOpensTheTicketScreens() {
        MainActivity home = home();
        AskMeActivity ask = open(home, R.id.ll_ask_me, AskMeActivity.class);
        // An empty question gives a toast and starts nothing.
        ask.findViewById(R.id.btn_ask).performClick();
        assertEquals("Please enter your question", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(ask).getNextStartedActivity());
        ((EditText) ask.findViewById(R.id.et_question)).setText("How do I add a branch?");
        ask.findViewById(R.id.btn_ask).performClick();
        // The mail intent is wrapped in a chooser. Its data is a mailto URI, and the
        // scheme-specific part is the address.
        Intent mail = Shadows.shadowOf(ask).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("partner-support@company.example", mail.getData().getSchemeSpecificPart());
        assertEquals("How do I add a branch?", mail.getStringExtra(Intent.EXTRA_TEXT));

        CarePortalActivity care = open(home, R.id.ll_marg_care_portal, CarePortalActivity.class);
        // The care portal buttons are checked only by the class each one starts; neither screen is
        // built.
        assertEquals(RaiseTicketActivity.class.getName(), clickAndGetStarted(care, R.id.btn_raise_ticket));
        assertEquals(TicketListActivity.class.getName(), clickAndGetStarted(care, R.id.btn_ticket_list));
    }

    private static String clickAndGetStarted(Activity a, int id) {
        a.findViewById(id).performClick();
        // Reads the class of the next queued start. If the click started nothing, this throws a
        // NullPointerException.
        return Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void screensNothingOpensStillDoWhatTheirCodeDoes() {
        loginAsEmployee("ravi.k", "Ravi@123"); // the menu screens download the signed-in employee's menu
        // Praroop is only checked to build and inflate its content.
        assertTrue(Robolectric.buildActivity(Praroop.class).setup().get().findViewById(android.R.id.content) != null);

        HomeActivity old = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // HomeActivity shows a progress dialog while it downloads the menu, and the test waits
        // until it hides.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The explicit type argument is needed: with no target type, findViewById would infer
        // View, and the chained getAdapter would not compile.
        assertEquals(5, PartnerScreensTest.<RecyclerView>laidOut(old.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        GridView grid = old.findViewById(R.id.recylerview_pending);
        assertEquals("Leads", ((CombineDataSetNew) grid.getAdapter().getItem(0)).getName());

        // With tbl_parrentMenu emptied, MenuActivity has to download the menu again, and it
        // reports "Success" when done.
        new DataBase(old).open().deleteAll("tbl_parrentMenu");
        Robolectric.buildActivity(MenuActivity.class).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        // The download refills the table with as many rows as the grid in the earlier screen
        // shows.
        assertEquals(String.valueOf(grid.getAdapter().getCount()), sql("SELECT count(*) FROM tbl_parrentMenu"));
    }
}
