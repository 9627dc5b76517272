/*
 * Robolectric tests of the app's ad paths against StubServer. They cover the start-up splash's
 * request count and time cap, and the translate screen's gates, which rotate between reward video,
 * function splash and full-screen video. They also cover the member bypass, the Xiaoman place
 * materials and their show counting, and the game list's link into WebActivity. TTAdSdk is
 * observed through getRequestCount and steered through setRewardVideoFillForTest. Replies from the
 * server arrive asynchronously, so tests wait by idling the main looper and polling.
 */
package com.tellevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belroVio.libs.base.ui.SplashFunctionActivity;
import com.belroVio.libs.base.ui.game.adapter.GameListAdapter;
import com.belroVio.libs.base.ui.game.bean.GameListBean;
import com.belroVio.libs.base.ui.vip.activity.AliPayVipDetailActivity2;
import com.belroVio.libs.base.ui.vip.view.IAdJlspView;
import com.belroVio.libs.base.ui.vip.view.IAdShowTypeView;
import com.belroVio.libs.base.ui.vip.view.IAliPayView;
import com.belroVio.libs.data.Constants;
import com.belroVio.libs.data.PublicSp;
import com.belroVio.libs.net.MyAdUtils.UI.WebActivity;
import com.belroVio.libs.net.MyAdUtils.bean.MenberGetInfoBean;
import com.belroVio.libs.net.MyAdUtils.xiaoman.bean.PlaceMaterialsDataBean;
import com.belroVio.libs.net.MyAdUtils.xiaoman.utils.XiaoManHttpUtils;
import com.belroVio.libs.utils.CsjUtls.AdUtil;
import com.belroVio.libs.utils.CsjUtls.CsjAdUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tellevia.app.ui.translate.NewEnglishTransActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.AdRoutes;
import stubserver.BackendCounters;
import stubserver.StubServer;

/** Ads over the no-ad stand-ins, reward gates, the function splash, Xiaoman and games. */
@RunWith(AppTestRunner.class)
public class AdJobsTest {

    /**
     * Started once for the whole run. AppTestRunner shares the stubserver classes across
     * sandboxes, so counters keep growing from test to test and the tests compare differences.
     */
    @BeforeClass
    public static void server() throws Exception {
        StubServer.startOnce();
    }

    @After
    public void noFill() {
        // Reset after every test so a test that turned fill on does not hand videos to later
        // tests.
        TTAdSdk.setRewardVideoFillForTest(false);
    }

    /**
     * Polls up to 400 times, idling the main looper before each check and sleeping 50 ms between
     * checks. That gives about 20 s of sleep before it throws AssertionError.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400; i++) {
            // Idling first lets main-thread callbacks posted by replies run before the condition
            // is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    private static Intent next(Activity activity) {
        // Removes the next recorded start from the shadow's queue, so each call sees a newer
        // intent. The assertion fails when nothing has been started since the last call.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void splashWithAdsOnGetsNoAdAndOpensMainWithinItsCap() throws Exception {
        // Read before launch because the count is shared across tests. Only the difference is
        // asserted.
        int asked = TTAdSdk.getRequestCount();
        long start = SystemClock.uptimeMillis();
        StartTest.launch();
        // The splash's version check brought the backend's switches: ads, places and networks on.
        assertEquals(Constants.IS_OPENAD, PublicSp.getIsOpenAd());
        assertEquals("1", PublicSp.getad_tc_on());
        assertEquals("1", PublicSp.getad_is_open_csj_on());
        // So both typeCsj tries were made (before and after the GDT one) and answered "no ad"
        // before the 5 s cap came due.
        assertEquals(asked + 2, TTAdSdk.getRequestCount());
        assertTrue(SystemClock.uptimeMillis() - start < 5000);
    }

    /**
     * The translate gate for a member who hasn't paid, as the app's switches have it: the VIP
     * detail page, closed; the VIP popup, dismissed; then the reward-video choice, taken.
     */
    private static void passVipGate(Activity screen) {
        // The steps depend on order. The detail page must be the next started intent, and each
        // popup is read as the latest one just after the step that shows it.
        Intent detail = next(screen);
        assertEquals(AliPayVipDetailActivity2.class.getName(), detail.getComponent().getClassName());
        // Robolectric records the intent but does not launch it, so the detail activity is built
        // from that intent and run through to destroy to close it.
        Robolectric.buildActivity(AliPayVipDetailActivity2.class, detail).setup().pause().stop().destroy();
        PopupWindow vip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        vip.getContentView().findViewById(R.id.iv_dims).performClick();
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The identity check proves a new popup appeared, rather than the dismissed VIP popup
        // still being reported as latest.
        assertTrue(choice != vip && choice.isShowing());
        choice.getContentView().findViewById(R.id.btn_show_jlsp).performClick();
    }

    @Test
    public void translationBehindVipAndRewardGatesRunsWithoutAdInTurns() throws Exception {
        StartTest.launch();
        NewEnglishTransActivity screen = Robolectric.buildActivity(NewEnglishTransActivity.class).setup().get();
        EditText input = screen.findViewById(R.id.et_value);
        TextView result = screen.findViewById(R.id.tv_result);

        // First gate: a reward video is asked for, none comes, the translation runs anyway.
        int asked = TTAdSdk.getRequestCount();
        input.setText("谢谢");
        // Sending the search action starts the translation, which raises the gate before any text
        // appears.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        passVipGate(screen);
        waitFor(() -> result.getText().toString().contains("Thank you"));
        // Exactly one new load was made: the reward video, which found no fill.
        assertEquals(asked + 1, TTAdSdk.getRequestCount());
        // get_GN_AD_TYPE carries the rotation between gates. It reads 1 here, 2 after the next
        // gate, and wraps to 0 after the third.
        assertEquals(1, CsjAdUtils.get_GN_AD_TYPE());

        // Second gate: the function splash's turn.
        input.setText("早上好");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        passVipGate(screen);
        Intent splashIntent = next(screen);
        assertEquals(SplashFunctionActivity.class.getName(), splashIntent.getComponent().getClassName());
        // This gate starts SplashFunctionActivity instead of a TTAdSdk load, and it has to be
        // built from its intent by hand.
        SplashFunctionActivity splash = Robolectric.buildActivity(SplashFunctionActivity.class, splashIntent).setup().get();
        // Waiting for both the splash finishing and the second translation shows the gate resumes
        // the translation after the splash closes.
        waitFor(() -> splash.isFinishing() && result.getText().toString().contains("Good morning"));
        assertEquals(2, CsjAdUtils.get_GN_AD_TYPE());

        // Third gate: a full-screen video's turn, none comes, and the turns start again.
        asked = TTAdSdk.getRequestCount();
        input.setText("再见");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        passVipGate(screen);
        waitFor(() -> result.getText().toString().contains("Goodbye"));
        // One load again, this time for the full-screen video, which also found nothing.
        assertEquals(asked + 1, TTAdSdk.getRequestCount());
        assertEquals(0, CsjAdUtils.get_GN_AD_TYPE());
    }

    @Test
    public void functionSplashFinishesWithResultAndAdCountersReachServer() throws Exception {
        StartTest.launch();
        // A bare Activity is enough as host, since the callbacks, not the host, show the outcome.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> done = new ArrayList<>();
        AdUtil.showCsjGdtSplashAd(host, new IAliPayView() {
            @Override
            public void showFun() {
                done.add("fun");
            }
        });
        // next(host) asserts that showCsjGdtSplashAd started an activity, and the splash is built
        // from that intent.
        SplashFunctionActivity splash = Robolectric.buildActivity(SplashFunctionActivity.class, next(host)).setup().get();
        waitFor(splash::isFinishing);
        // showFun ran exactly once by the time the splash finished.
        assertEquals(1, done.size());

        // A reward video that does come plays out, and its showing is counted at Ad/staticPop.
        TTAdSdk.setRewardVideoFillForTest(true);
        // Read after fill is turned on. The wait ends only when the counter has moved by exactly
        // one, so a jump of two would time out.
        int before = counter("static/11");
        // A null listener is passed, since only the server counter is observed.
        AdUtil.showCSJ_Jlsp(host, "user", null);
        waitFor(() -> counter("static/11") == before + 1);
    }

    /** The full-screen step of the app's own package answers its caller, so its chain goes on. */
    @Test
    public void fullScreenStepWithoutAnchorAnswersItsCaller() throws Exception {
        // There is no StartTest.launch here. The callback is checked right after the call with no
        // waiting, so it must fire before showCSQPSP_CSJSLSP_GDTSPLASH returns.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> done = new ArrayList<>();
        AdUtil.showCSQPSP_CSJSLSP_GDTSPLASH(host, "user", new IAdShowTypeView() {
            @Override
            public void showSplashAdSuccess() {
                done.add("shown");
            }

            @Override
            public void showSplashAdFail() {
                done.add("no ad");
            }
        });
        // Only the failure callback fires, and only once.
        assertEquals(Arrays.asList("no ad"), done);
    }

    /**
     * Reads the shared backend counter for the key. Values persist across tests, so callers
     * compare against a reading taken earlier.
     */
    private static int counter(String key) {
        return BackendCounters.get(key);
    }

    @Test
    public void memberGoesOnWithoutRewardVideo() throws Exception {
        StartTest.launch();
        MenberGetInfoBean vip = new MenberGetInfoBean();
        vip.setM_type(3);
        // With this record stored, showCSJ_Jlsp calls showAdSuccess at once and makes no ad
        // request, as the asserts below check.
        PublicSp.setVipDataStart(vip);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        int asked = TTAdSdk.getRequestCount();
        List<String> done = new ArrayList<>();
        AdUtil.showCSJ_Jlsp(host, "user", new IAdJlspView() {
            @Override
            public void showAdSuccess() {
                done.add("go on");
            }

            @Override
            public void showAdFail() {
            }
        });
        // Counted straight after the call, so the success callback ran before showCSJ_Jlsp
        // returned.
        assertEquals(1, done.size());
        assertEquals(asked, TTAdSdk.getRequestCount());
    }

    @Test
    public void xiaomanMaterialsComeFromServerAndCountAsShown() throws Exception {
        StartTest.launch();
        List<List<PlaceMaterialsDataBean>> got = new ArrayList<>();
        // Each delivered list is collected, and the test uses only the first.
        XiaoManHttpUtils.getPlaceMaterials(got::add);
        waitFor(() -> !got.isEmpty());
        PlaceMaterialsDataBean first = got.get(0).get(0);
        assertEquals(Constants.placeId, first.getPlaceId());
        // The first list holds three materials, the first of which carries the configured placeId.
        assertEquals(3, got.get(0).size());
        // The show is recorded by the server separately from delivery, so it is awaited rather
        // than asserted at once.
        waitFor(() -> AdRoutes.shows(first.getPlaceMaterialId()) >= 1);
    }

    @Test
    public void gameListShowsGamesAndOpensTheirPage() throws Exception {
        GameListBean game = new GameListBean();
        game.setAap_name("成语接龙");
        game.setApp_introduction("一起来接龙");
        // The agreement URL is built on Constants.URL and is checked later in the WebActivity
        // intent.
        game.setAgreement(Constants.URL + "xiaoman/material?id=m2");
        List<GameListBean> games = new ArrayList<>();
        games.add(game);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new GameListAdapter(games));
        host.setContentView(list);
        // An exact 1080×1920 measure and layout make the RecyclerView bind and attach its first
        // row. Without them getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("成语接龙", ((TextView) row.findViewById(R.id.tv_aap_name)).getText().toString());
        assertEquals("一起来接龙", ((TextView) row.findViewById(R.id.tv_app_introduction)).getText().toString());
        // Clicking the agreement text starts WebActivity from the host.
        row.findViewById(R.id.tv_agreement).performClick();
        Intent web = next(host);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The URL is searched for in the extras' string form, so the check does not depend on the
        // extra's key.
        assertTrue(web.getExtras().toString().contains(game.getAgreement()));
    }
}
