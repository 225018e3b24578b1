/*
 * Exercises the venue activity list and its detail screen under Robolectric against a StubServer,
 * signed in via TestSupport.signIn. The list test searches, then applies status, category and date
 * filters through the list's popup windows, checking the adapter's item names after each reply. It
 * ends on a detail screen, using its pictures and sign-out button. The filter popups are private
 * fields of ActiveListActivity, so pick reaches them by reflection, lays out their content by hand
 * and clicks a row by adapter position.
 */
package com.zentevo.hiwill.active;

import static com.zentevo.hiwill.TestSupport.server;
import static com.zentevo.hiwill.TestSupport.signIn;
import static com.zentevo.hiwill.TestSupport.texts;
import static com.zentevo.hiwill.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemActive;
import com.zentevo.hiwill.ui.common.ImageActivity;
import com.zentevo.hiwill.ui.home.active.ActiveListActivity;
import com.zentevo.hiwill.ui.home.active.detail.ActiveDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

/**
 * Venue activities against the stand-in server, as the seeded student u1001.
 */
@RunWith(RobolectricTestRunner.class)
public class ActiveTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Forces ButterKnife's static debounce flag to enabled before each test. While it is
        // false, clicks through its DebouncingOnClickListener are ignored, and the reset an
        // earlier click posted may never have run.
        Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
        server = server();
        signIn(server);
    }

    private static List<String> shown(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The activities the list holds, by name. */
    @SuppressWarnings("unchecked")
    private static List<String> listed(Activity a) {
        // Reads names from the adapter's data rather than from views, so rows off screen still
        // count. The cast assumes the list's adapter is a BaseQuickAdapter of ItemActive.
        RecyclerView rv = a.findViewById(R.id.rv);
        return ((BaseQuickAdapter<ItemActive, ?>) rv.getAdapter()).getData().stream().map(ItemActive::getName).collect(Collectors.toList());
    }

    /** Opens a filter popup of the list and picks its row at position. */
    private static void pick(ActiveListActivity a, int button, String field, int list, int position) throws Exception {
        // The button click opens the popup; idling the main looper lets that run before the popup
        // field is read.
        a.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        Field f = ActiveListActivity.class.getDeclaredField(field);
        f.setAccessible(true);
        View content = ((PopupWindow) f.get(a)).getContentView();
        RecyclerView rv = content.findViewById(list);
        // Waits until the popup's list holds more than position rows. Laying out 1080 wide and up
        // to 1920 high then creates view holders, so findViewHolderForAdapterPosition does not
        // return null.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listFilterDetailPicturesAndSignOut() throws Exception {
        ActiveListActivity a = Robolectric.buildActivity(ActiveListActivity.class).setup().get();
        // The seeded list holds five activities in this order. The texts shown must include the
        // sign state, rooms and headcount of an item.
        waitUntil(() -> listed(a).equals(List.of("心肺复苏技能竞赛", "内科教学查房", "临床思维讲座", "外科缝合竞赛", "儿科病例讨论")));
        assertTrue(shown(a).containsAll(List.of("已签到", "房间：技能中心101、技能中心102", "人数：24人")));

        EditText search = a.findViewById(R.id.et_search);
        search.setText("竞赛");
        // The search runs from the keyboard's search action on the field, with no button involved.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> listed(a).equals(List.of("心肺复苏技能竞赛", "外科缝合竞赛")));

        // Status row 3 narrows the two search hits to one.
        pick(a, R.id.btn_status, "statusPopupWindow", R.id.rv, 3);   // 已结束
        waitUntil(() -> listed(a).equals(List.of("心肺复苏技能竞赛")));
        assertTrue(shown(a).contains("已结束"));
        // as on a phone, each change waits until the list's refresh spinner is gone: replies to quick requests may arrive in either order
        SwipeRefreshLayout refresh = a.findViewById(R.id.srl);
        a.findViewById(R.id.btn_clear).performClick();
        waitUntil(() -> !refresh.isRefreshing());
        pick(a, R.id.btn_status, "statusPopupWindow", R.id.rv, 0);   // 全部
        waitUntil(() -> !refresh.isRefreshing());
        pick(a, R.id.btn_category, "categoryPopupWindow", R.id.rv, 1); // 学术讲座
        waitUntil(() -> listed(a).equals(List.of("临床思维讲座", "儿科病例讨论")));
        assertTrue(shown(a).contains("学术讲座"));
        // The date popup's list has the id rv_0, unlike the rv of the other popups.
        pick(a, R.id.btn_date, "datePopupWindow", R.id.rv_0, 1);       // the coming week
        waitUntil(() -> listed(a).equals(List.of("临床思维讲座")));

        // one filter at a time: replies to two quick requests may arrive in either order
        pick(a, R.id.btn_date, "datePopupWindow", R.id.rv_0, 0);
        waitUntil(() -> listed(a).equals(List.of("临床思维讲座", "儿科病例讨论")));
        // With category back on its first row, all five items return. The first row then starts
        // the detail screen, which is built from that started intent.
        pick(a, R.id.btn_category, "categoryPopupWindow", R.id.rv, 0);
        RecyclerView rv = a.findViewById(R.id.rv);
        waitUntil(() -> listed(a).size() == 5);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        ActiveDetailActivity d = Robolectric.buildActivity(ActiveDetailActivity.class, intent).setup().get();
        waitUntil(() -> shown(d).contains("分组进行单人心肺复苏考核，按操作规范评分。"));
        assertTrue(shown(d).containsAll(List.of("王老师", "急诊科", "心肺复苏、电除颤")));

        RecyclerView pictures = d.findViewById(R.id.rv);
        // The detail shows two pictures, and tapping the second opens ImageActivity.
        assertEquals(2, pictures.getAdapter().getItemCount());
        pictures.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(ImageActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        View signOut = d.findViewById(R.id.btn_sign_out);
        assertEquals(View.VISIBLE, signOut.getVisibility());
        // Signing out hides the button, and the server's signs state for v1 then holds 2 under the
        // user's id.
        signOut.performClick();
        waitUntil(() -> signOut.getVisibility() == View.GONE);
        assertEquals(2, server.state("active").getAsJsonObject("signs").getAsJsonObject("v1").get("u1001").getAsInt());

        // A new detail screen built from the same intent must not offer sign-out, so the
        // signed-out state outlives the first screen.
        ActiveDetailActivity again = Robolectric.buildActivity(ActiveDetailActivity.class, intent).setup().get();
        waitUntil(() -> shown(again).contains("王老师"));
        assertFalse(again.findViewById(R.id.btn_sign_out).getVisibility() == View.VISIBLE);
    }
}
