/*
 * Robolectric tests for the Mine tab and the screens it opens. They cover the mode switch kept in
 * preferences, cache clearing, agreement links opening WebActivity, feedback and logout against
 * the stub backend, the recharge record list read from its database, and the privacy statement
 * page. waitFor polls a condition while moving the main looper's clock forward, so delayed posts
 * and network replies get handled. BackendRoutes exposes the server's side of feedback and
 * membership, so tests can check what actually reached the backend.
 */
package com.tellevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belroVio.libs.base.ui.logout.LogoutActivity;
import com.belroVio.libs.data.PublicSp;
import com.belroVio.libs.utils.DrawUtilss;
import com.belroVio.libs.utils.PreferenceHelper;
import com.tellevia.app.dao.ChargeDateList;
import com.tellevia.app.dao.ChargeDateListDao;
import com.tellevia.app.dao.GreenSqliteOpenHelper;
import com.tellevia.app.ui.activity.FeedbackActivity;
import com.tellevia.app.ui.activity.PrivacyStatementActivity;
import com.tellevia.app.ui.activity.RechargeRecordActivity;
import com.tellevia.app.ui.activity.WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.BackendRoutes;
import stubserver.StubServer;

/** The Mine tab and the screens it and the library open. */
@RunWith(AppTestRunner.class)
public class MineJobsTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.startOnce();
    }

    /**
     * Checks 20 times per second for the given number of seconds. Each round sleeps 50 ms for the
     * worker threads and moves the looper clock 50 ms so delayed posts run. It returns the last
     * result instead of failing, so callers wrap it in assertTrue.
     */
    static boolean waitFor(Callable<Boolean> done, int seconds) throws Exception {
        for (int i = 0; i < seconds * 20; i++) {
            if (done.call()) {
                return true;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        return done.call();
    }

    static MainActivity mineTab() {
        // A fresh activity is built each time, so any state it shows must come from stored
        // preferences.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static int switchImage(MainActivity main) {
        ImageView sw = main.findViewById(R.id.moshikg);
        // Compares the switch image by the resource id its drawable was created from.
        return shadowOf(sw.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void modeSwitchFlipsAndIsRemembered() {
        MainActivity main = mineTab();
        assertEquals(R.drawable.mine_switch_off, switchImage(main));
        main.findViewById(R.id.moshikg).performClick();
        assertEquals(R.drawable.mine_switch_on, switchImage(main));
        // On is stored as "1", and switching off brings the value back to the "" default, as the
        // check below shows.
        assertEquals("1", PreferenceHelper.getString(main, "moshikg", ""));

        MainActivity again = mineTab();
        assertEquals(R.drawable.mine_switch_on, switchImage(again));
        again.findViewById(R.id.moshikg).performClick();
        assertEquals(R.drawable.mine_switch_off, switchImage(again));
        assertEquals("", PreferenceHelper.getString(again, "moshikg", ""));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolders() throws Exception {
        MainActivity main = mineTab();
        File nested = new File(main.getCacheDir(), "images/a.jpg");
        nested.getParentFile().mkdirs();
        // The file sits in a subfolder so the test also checks that clearing deletes folders
        // recursively.
        Files.write(nested.toPath(), new byte[4096]);
        File external = new File(main.getExternalCacheDir(), "b.tmp");
        Files.write(external.toPath(), new byte[4096]);

        main.findViewById(R.id.btn_clear_cache).performClick();
        assertFalse(nested.exists());
        assertFalse(nested.getParentFile().exists());
        assertFalse(external.exists());
        // Only the contents go; the cache folder itself must remain.
        assertTrue("the folders stay", main.getCacheDir().isDirectory());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementRowsOpenWebPageWithTheMatchingLink() throws Exception {
        final MainActivity main = mineTab();
        // Each row pairs a button with the path expected after server_url in the opened link.
        String[][] rows = {{"yszc", "agreement/privacy"}, {"yhxy", "agreement/user"}};
        for (String[] row : rows) {
            main.findViewById(row[0].equals("yszc") ? R.id.btn_yszc : R.id.btn_yhxy).performClick();
            final Intent[] web = new Intent[1];
            // The lambda stores the intent in an array because a lambda can only capture
            // effectively final locals.
            assertTrue(waitFor(() -> (web[0] = shadowOf(main).getNextStartedActivity()) != null, 10));
            assertEquals(WebActivity.class.getName(), web[0].getComponent().getClassName());
            String url = web[0].getStringExtra(WebActivity.KEY_URL);
            assertTrue(url, url.startsWith(MyApplication.getContext().getString(R.string.server_url) + row[1]));
            // A single tap must start exactly one page.
            assertNull("one page per tap", shadowOf(main).getNextStartedActivity());

            WebActivity page = Robolectric.buildActivity(WebActivity.class, web[0]).setup().get();
            // WebActivity must load exactly the URL it received in its extra.
            assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }

    @Test
    public void feedbackIsStoredByTheServerAndEmptyContentIsRefused() throws Exception {
        final FeedbackActivity empty = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The count taken before submitting serves two checks: the refused submit must leave it
        // unchanged, and the accepted one is read at this index.
        final int before = BackendRoutes.feedbacks().size();
        empty.findViewById(R.id.btn_submit).performClick();
        String refused = empty.getString(R.string.net_feedback_failure);
        assertTrue(waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()), 10));
        assertEquals(before, BackendRoutes.feedbacks().size());
        // A refused submit keeps the page open.
        assertFalse(empty.isFinishing());

        final FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.et_content)).setText("拍照翻译很好用");
        ((EditText) page.findViewById(R.id.et_contact)).setText("user@mail.test");
        page.findViewById(R.id.btn_submit).performClick();
        assertTrue(waitFor(page::isFinishing, 10));
        Map<String, String> stored = BackendRoutes.feedbacks().get(before);
        assertEquals("拍照翻译很好用", stored.get("content"));
        assertEquals("user@mail.test", stored.get("contact"));
        assertEquals(page.getPackageName(), stored.get("app_application_id"));
        assertEquals(android.os.Build.MODEL, stored.get("phone_model"));
        assertEquals(page.getString(R.string.net_feedback_success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks the positive button of the newest dialog, then idles so the next dialog or request
     * gets posted.
     */
    static void positive() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logoutBreaksTheAgreementAndEndsTheMember() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        String user = DrawUtilss.getPhoneState(RuntimeEnvironment.getApplication());
        // Makes this device a type 5 member on the server; breaks is read afterwards so the test
        // can require exactly one new break.
        BackendRoutes.signAgreement(pkg, user, 5);
        int breaks = BackendRoutes.breaks();

        final LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        // LogoutActivity must first load the member record of type 5 before logging out.
        assertTrue(waitFor(() -> PublicSp.getVipDataStart() != null && PublicSp.getVipDataStart().getM_type() == 5, 10));
        logout.findViewById(R.id.btn_logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Logging out takes four confirmations in a row.
        for (int i = 0; i < 4; i++) {
            positive();
        }
        assertTrue(waitFor(() -> !BackendRoutes.isMember(pkg, user) && PublicSp.getVipDataStart() == null, 15));
        assertEquals(breaks + 1, BackendRoutes.breaks());
        // The success dialog comes after the server reply, so it is polled for; confirming it
        // finishes the activity.
        assertTrue(waitFor(() -> "账户注销成功。".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 5));
        positive();
        assertTrue(logout.isFinishing());
    }

    @Test
    public void rechargeRecordShowsEmptyStateThenNewestFirst() {
        // With no records in the database, the empty view shows and the list is hidden.
        RechargeRecordActivity none = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_null).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.recyclerView).getVisibility());

        ChargeDateListDao dao = GreenSqliteOpenHelper.getInstance(MyApplication.getContext(), "ChargeDateList.db")
                .getDaoSession().getChargeDateListDao();
        // The first record lasts 125,000 ms, which is 2 min 5 s. The second starts one day later
        // and lasts 3,725,000 ms, which is 1 h 2 min 5 s and is shown as "1时2分" without seconds.
        long t = 1_700_000_000_000L;
        dao.insert(new ChargeDateList(null, t, t + 125_000, "20%", "充电完成"));
        dao.insert(new ChargeDateList(null, t + 86_400_000, t + 86_400_000 + 3_725_000, "35%", "充电中"));

        RechargeRecordActivity two = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        RecyclerView list = two.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, two.findViewById(R.id.ll_null).getVisibility());
        // A RecyclerView only creates child views after it is measured and laid out, so getChildAt
        // would return nothing without this step.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        // The later record comes first, so the list is sorted newest first.
        assertEquals("35%", ((TextView) first.findViewById(R.id.tv_initial_capacity)).getText().toString());
        assertEquals("1时2分", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("2分5秒", ((TextView) list.getChildAt(1).findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void privacyStatementShowsByItsIntent() {
        PrivacyStatementActivity page = Robolectric.buildActivity(PrivacyStatementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivacyStatementActivity.class)).setup().get();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Exactly one view may show the statement text.
        page.getWindow().getDecorView().findViewsWithText(found, page.getString(R.string.net_privacy_statement_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }
}
