/*
 * Drives the home dashboard and the message screens under Robolectric against a StubServer,
 * checking what the UI shows against the server's own data. The @Before step gets a token for the
 * seeded user, fetches that user's account over plain HTTP, and stores both where the app reads
 * them, so every activity built afterwards starts signed in. The app's network calls finish
 * asynchronously, so tests poll with TestSupport.waitUntil instead of asserting at once. Expected
 * counts come from the server's lists rather than being fixed numbers. Message tests follow the
 * intent a row click records into the detail screen, and confirm dialogs found through
 * ShadowDialog.
 */
package com.zentevo.hiwill.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.TestSupport;
import com.zentevo.hiwill.bean.Account;
import com.zentevo.hiwill.ui.MainActivity;
import com.zentevo.hiwill.ui.home.message.MessageActivity;
import com.zentevo.hiwill.ui.home.message.MessageViewPagerAdapter;
import com.zentevo.hiwill.ui.home.message.detail.MessageDetailActivity;
import com.zentevo.hiwill.ui.home.message.list.MessageListAdapter;
import com.zentevo.hiwill.util.HWDataStorage;
import com.zentevo.hiwill.view.HomeButtonView;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * The home tab of the main screen and the messages, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {

    /**
     * Set anew in logIn before each test; the tests read its lists to derive expected badge, tile,
     * row and ranking counts.
     */
    private StubServer server;

    /** A logged-in session of the seeded student, stored as the login screen stores it. */
    @Before
    public void logIn() throws Exception {
        server = TestSupport.server();
        // The same token goes into the request header, the app's storage and the Retrofit client,
        // so all three agree on one session.
        String token = server.issue("u1001").token();
        // The host property must already end with a slash, because the path is appended to it
        // directly.
        HttpRequest request = HttpRequest.newBuilder(URI.create(System.getProperty("hiwill.api.host") + "v1/mine/info"))
                .header("token", token).build();
        // The account fields sit under the reply's data key, which is what fromJson reads on the
        // next line.
        JsonObject reply = JsonParser.parseString(HttpClient.newHttpClient()
                .send(request, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
        Account account = new Gson().fromJson(reply.get("data"), Account.class);
        // saveToken returns the storage itself, which is what lets saveUserInfo be chained onto
        // it.
        HWDataStorage.getInstance().saveToken(token).saveUserInfo(account);
        // The Retrofit client is updated separately from storage, so requests the app makes
        // through it carry this token as well.
        RetrofitManager.getInstance().updateToken(token);
    }

    /**
     * Looks a message up by id in the server's user/messages list; the delete checks rely on this
     * returning null once the id is gone.
     */
    private static JsonObject message(StubServer server, String id) {
        return StubServer.find(server.list("user", "messages"), "id", id);
    }

    @Test
    public void dashboardShowsUserBadgeTilesChartsAndRanking() {
        // setup runs create, start and resume, so the dashboard begins its requests here and its
        // views fill in later.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = host.findViewById(android.R.id.content);
        TextView badge = root.findViewById(R.id.tv_message_count);
        LinearLayout line0 = root.findViewById(R.id.ll_button_line_0);
        // Both conditions depend on network replies: tiles are added to the first row, and the
        // badge is shown once the unread count arrives.
        TestSupport.waitUntil(() -> line0.getChildCount() > 0 && badge.getVisibility() == View.VISIBLE);

        List<String> texts = TestSupport.texts(root);
        assertTrue(texts.toString(), texts.contains("Hi~, 李明"));
        // Unread means a message of u1001 whose status is 0; with three such messages the badge
        // must read 3.
        long unread = StubServer.objects(server.list("user", "messages")).stream()
                .filter(m -> m.get("userId").getAsString().equals("u1001") && m.get("status").getAsInt() == 0).count();
        assertEquals(String.valueOf(unread), badge.getText().toString());
        // more than four tiles: two halves, then a scrolling row with the rest
        int tiles = server.state("user").getAsJsonObject("permissions").getAsJsonArray("home").size();
        LinearLayout line2 = root.findViewById(R.id.ll_button_line_2);
        // Only rows 0 and 2 are summed, and together they must hold every permitted tile.
        assertEquals(tiles, line0.getChildCount() + line2.getChildCount());
        assertTrue(line0.getChildAt(0) instanceof HomeButtonView);

        // the day chart has one bar per day of the last week
        LinearLayout dayBars = root.findViewById(R.id.sdv).findViewById(R.id.ll_pb);
        // Polls because the bars are added only after the chart's data arrives.
        TestSupport.waitUntil(() -> dayBars.getChildCount() == 7);

        // the rank button loads the list: three on the podium, the rest as rows from #4
        View lookRank = root.findViewById(R.id.btn_look_rank);
        // The button is hidden until the ranking data is in, so clicking earlier would do nothing
        // visible.
        TestSupport.waitUntil(() -> lookRank.getVisibility() == View.VISIBLE);
        lookRank.performClick();
        RecyclerView rv = root.findViewById(R.id.rv_rank);
        // More than one item means rows past the header have arrived.
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() > 1);
        TextView first = root.findViewById(R.id.tv_rank_name_0);
        assertTrue(first.getText().length() > 0);
        // header + the rows after the podium: every student of the institution but the first three
        long students = StubServer.objects(server.list("account", "users")).stream()
                .filter(u -> u.getAsJsonArray("institutionIds").contains(server.user("u1001").get("institutionId"))).count();
        // With 10 such students the adapter holds 1 + 10 - 3 = 8 items.
        assertEquals(1 + students - 3, rv.getAdapter().getItemCount());
    }

    @Test
    public void messagesReadCollectDeleteAndReadAll() {
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity activity = controller.get();
        ViewPager vp = activity.findViewById(R.id.vp);
        // The list is reached through the fragment of the pager's first page.
        RecyclerView rv = ((MessageViewPagerAdapter) vp.getAdapter()).getItem(0).getView().findViewById(R.id.rv);
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() > 1);
        // Measured and laid out by hand so the layout manager creates row views; without this
        // findViewByPosition below finds no row.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        // Row count before anything is deleted, compared after the list reloads.
        int rows = rv.getAdapter().getItemCount();

        // collect the first new message
        View row = rv.getLayoutManager().findViewByPosition(0);
        String title = ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
        // The id comes from the adapter item rather than the view, so the server lookups follow
        // the same message.
        String id = ((MessageListAdapter) rv.getAdapter()).getItem(0).getId();
        row.findViewById(R.id.btn_collect).performClick();
        // Waits first for the server to record collectFlag 1, then for row 0 to be rebound with
        // the new collect label.
        TestSupport.waitUntil(() -> message(server, id).get("collectFlag").getAsInt() == 1);
        TestSupport.waitUntil(() -> "取消".contentEquals(((TextView) rv.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.tv_collect)).getText()));

        // open it: the detail shows it and the stand-in marks it read
        rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_content).performClick();
        // Robolectric records the started intent without launching it, so the detail screen is
        // built by hand from that intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, next).setup().get();
        assertTrue(TestSupport.texts(detail.findViewById(android.R.id.content)).contains(title));
        TestSupport.waitUntil(() -> message(server, id).get("status").getAsInt() == 1);
        // delete it, after the confirm dialog
        detail.findViewById(R.id.btn_delete).performClick();
        // Runs posted work so the confirm dialog exists before getLatestDialog is asked for it.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Waits for both the message being gone on the server and the detail screen finishing.
        TestSupport.waitUntil(() -> message(server, id) == null && detail.isFinishing());
        // back on the list, which reloads
        controller.pause().resume();
        SwipeRefreshLayout reload = (SwipeRefreshLayout) rv.getParent();
        // Checked right after resume, before the reply lands, then polled until it turns false.
        assertTrue(reload.isRefreshing());
        TestSupport.waitUntil(() -> !reload.isRefreshing());
        // Exactly one row fewer: the deleted message, and nothing else.
        assertEquals(rows - 1, rv.getAdapter().getItemCount());

        // read all: the confirm dialog, then no new message is left
        activity.findViewById(R.id.btn_clear).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes one tap per looper turn
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Done when no message of u1001 keeps status 0 on the server.
        TestSupport.waitUntil(() -> StubServer.objects(server.list("user", "messages")).stream()
                .noneMatch(m -> m.get("userId").getAsString().equals("u1001") && m.get("status").getAsInt() == 0));
        // The adapter must end up with an empty data list once the server has marked every message
        // read.
        TestSupport.waitUntil(() -> ((MessageListAdapter) rv.getAdapter()).getData().isEmpty());
    }

    @Test
    public void messageTabsAreBuiltAgainAfterRotation() {
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        // recreate rebuilds the activity as a configuration change does, so the views read below
        // belong to the new instance.
        controller.recreate();
        ViewPager vp = controller.get().findViewById(R.id.vp);
        // The page is read from the pager's child view, since the new pages must be built again
        // for this to exist at all.
        RecyclerView rv = vp.getChildAt(0).findViewById(R.id.rv);
        // The adapter may not be set yet right after recreation, hence the null check before
        // counting.
        TestSupport.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1);
        // read all empties the tab on screen
        controller.get().findViewById(R.id.btn_clear).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Passes only if the rebuilt tab is the one the read-all action refreshes.
        TestSupport.waitUntil(() -> ((MessageListAdapter) rv.getAdapter()).getData().isEmpty());
    }

    @Test
    public void deletingOnTheDetailScreenLeavesTheListsOtherMessagesAlone() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ViewPager vp = activity.findViewById(R.id.vp);
        RecyclerView rv = ((MessageViewPagerAdapter) vp.getAdapter()).getItem(0).getView().findViewById(R.id.rv);
        MessageListAdapter list = (MessageListAdapter) rv.getAdapter();
        // At least two rows are needed so a second message can be checked after the first is
        // deleted.
        TestSupport.waitUntil(() -> list.getData().size() > 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        int rows = list.getData().size();
        // Ids of the first two messages, taken before anything changes.
        String id = list.getItem(0).getId();
        String nextId = list.getItem(1).getId();

        // opened, it is read and leaves the new messages; then it is deleted on the detail screen
        rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_content).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, next).setup().get();
        // Opening marks the message read, and the list drops it, one row fewer before any delete.
        TestSupport.waitUntil(() -> list.getData().size() == rows - 1);
        detail.findViewById(R.id.btn_delete).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitUntil(() -> message(server, id) == null && detail.isFinishing());
        // The delete removes no further row: still rows - 1, and the former second message now
        // comes first.
        assertEquals(rows - 1, list.getData().size());
        assertEquals(nextId, list.getItem(0).getId());
    }
}
