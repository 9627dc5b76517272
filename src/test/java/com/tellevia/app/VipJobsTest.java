/*
 * Robolectric tests that drive the VIP purchase screens against the shared backend started by
 * StubServer.startOnce. Each test gets a fresh device id so member records never collide, opens
 * AliPayVipDetailActivity2 directly or through MainActivity's Mine tab, and waits until prices and
 * member type have loaded. It then clicks through the flow and checks toasts, the orders
 * BackendRoutes recorded and the stored VIP state. PayTask.answerPaidForTest decides whether
 * payment reports success, and @After puts it back to unpaid so a paid answer never leaks into the
 * next test. installPayApp must run before the flow creates an order, because without an activity
 * for the alipays scheme the screen stops at its not-installed toast.
 */
package com.tellevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belroVio.libs.base.ui.vip.activity.AliPayVipDetailActivity2;
import com.belroVio.libs.data.PublicSp;
import com.belroVio.libs.utils.CsjUtls.AdUtil;
import com.belroVio.libs.utils.DrawUtilss;
import com.belroVio.libs.utils.SharedPreferencesUtils;
import com.belroVio.libs.utils.pay.SelectPayTypeActivity;
import com.tellevia.app.bean.PayType;
import com.tellevia.app.ui.adapter.PayTypeAdapter;
import com.tellevia.app.ui.translate.NewEnglishTransActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.BackendRoutes;
import stubserver.StubServer;

/** The VIP detail screen, its order and the Alipay stand-in, the pay type choice, the VIP popup. */
@RunWith(AppTestRunner.class)
public class VipJobsTest {

    /**
     * Runs before any test so the screens' network loads have a backend that answers.
     */
    @BeforeClass
    public static void server() throws Exception {
        StubServer.startOnce();
    }

    /** Each test is a member of its own (the id the phone is known by), so the server's state stays apart. */
    @Before
    public void ownMember() {
        // System.nanoTime makes each id distinct. The backend's order list still persists across
        // tests, so order checks compare sizes taken before and after the click rather than
        // absolute counts.
        SharedPreferencesUtils.setSting("UTILS_DEVICE_ID", "vip" + System.nanoTime());
    }

    @After
    public void unpaidAgain() {
        // Tests that never set the flag, such as the unpaid order test, depend on this reset to
        // reach the failure path.
        PayTask.answerPaidForTest(false);
    }

    /**
     * Idles the main looper before every check because backend answers come back as posted
     * callbacks. The 200 rounds of 50 ms give roughly ten seconds plus idle time before the
     * AssertionError.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Throws ClassCastException if the id is not a TextView, so use it only for text views.
     */
    private static String text(AliPayVipDetailActivity2 a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The payment app, as the phone would have it installed (the alipays scheme resolves). */
    private static void installPayApp() {
        // The package and class names are arbitrary. The filter (VIEW, DEFAULT, the alipays
        // scheme) is what lets an implicit VIEW intent for an alipays URI resolve.
        ComponentName cn = new ComponentName("pay.app", "pay.app.PayActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cn);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cn, filter);
    }

    private static AliPayVipDetailActivity2 openDetail(Intent intent) throws Exception {
        // setup runs create, start and resume. Both texts being non-empty means the plan list and
        // the member info have both arrived.
        AliPayVipDetailActivity2 a = Robolectric.buildActivity(AliPayVipDetailActivity2.class, intent).setup().get();
        waitFor(() -> !text(a, R.id.tv_now_price).isEmpty() && !text(a, R.id.tv_vip_type).isEmpty());
        return a;
    }

    private static Intent detailIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), AliPayVipDetailActivity2.class);
    }

    /** From the app's start: the backend's switches open the VIP offer, and the Mine tab shows its row. */
    private static AliPayVipDetailActivity2 detailFromMineRow() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, StartTest.launch()).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_my_vip).getVisibility());
        main.findViewById(R.id.btn_my_vip).performClick();
        // getNextStartedActivity only returns the intent. openDetail builds the activity from it
        // so any extras the row set carry over.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AliPayVipDetailActivity2.class.getName(), started.getComponent().getClassName());
        return openDetail(started);
    }

    @Test
    public void mineVipRowOpensDetailWithPlansAndMemberState() throws Exception {
        AliPayVipDetailActivity2 detail = detailFromMineRow();
        // Plans from Member/getInfo: the renewing plan (type 5) and the one-off plan (type 3).
        assertEquals("19.9", text(detail, R.id.tv_now_price));
        assertEquals("90天畅享", text(detail, R.id.tv_ykhy));
        assertEquals("68", text(detail, R.id.tv_nkhy_now_price));
        assertEquals("  原价 ¥ 204", text(detail, R.id.tv_price_old_nkhy));
        assertTrue(text(detail, R.id.tv_type_4).startsWith("到期后按照25元自动续费至"));
        // The member's own state: an ordinary member, with the purchase panel and the id shown.
        assertEquals("普通会员", text(detail, R.id.tv_vip_type));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_pay_view).getVisibility());
        String code = DrawUtilss.getPhoneState(detail);
        // The id label shows the last eight characters of the phone code. A 20-character code
        // shows characters 12 to 19, and Math.max keeps substring valid for codes shorter than
        // eight, which are shown whole.
        assertEquals("id:" + code.substring(Math.max(0, code.length() - 8)), text(detail, R.id.tv_id));
        // Opened from the Mine row, the "no more today" box is hidden.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.cb_vip_7).getVisibility());
    }

    @Test
    public void orderGoesToPayTaskAndTheUnpaidAnswerFails() throws Exception {
        installPayApp();
        AliPayVipDetailActivity2 detail = detailFromMineRow();
        // Taken after the screen has loaded, so the order at index before is the one this test's
        // click creates.
        int before = BackendRoutes.orders().size();

        // Agreement not yet ticked: the agreement dialog comes first; agreeing goes on to pay.
        detail.findViewById(R.id.btn_open_vip).performClick();
        // With the agreement box unticked, the click opens the agreement dialog instead of paying.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_text).performClick();
        assertTrue(((CheckBox) detail.findViewById(R.id.cb_agreement)).isChecked());

        // The paid flag is false here, so the flow ends in the failure toast after the order has
        // been recorded.
        waitFor(() -> "支付宝支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, BackendRoutes.orders().size());
        Map<String, String> order = BackendRoutes.orders().get(before);
        assertEquals("5", order.get("type"));
        // The renewing plan's order numbers carry the payVipAgreement1- prefix, while the one-off
        // plan's below carry payVip-.
        assertTrue(order.get("order_no").startsWith("payVipAgreement1-"));
        assertEquals(DrawUtilss.getPhoneState(detail), order.get("user_code"));
        // An unpaid answer must leave the VIP flag off and the member label unchanged.
        assertFalse(AdUtil.getIsvipStart());
        assertEquals("普通会员", text(detail, R.id.tv_vip_type));
    }

    @Test
    public void secondPlanPaidAnswerRefreshesButVipStaysClosed() throws Exception {
        installPayApp();
        // Set before the screen opens so the very first payment answer reports paid.
        PayTask.answerPaidForTest(true);
        AliPayVipDetailActivity2 detail = openDetail(detailIntent());
        int before = BackendRoutes.orders().size();

        // Selects the second plan card. Its renewal note is hidden, which shows the one-off plan
        // is chosen.
        detail.findViewById(R.id.ll_nkhy_bg).performClick();
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tv_type_4).getVisibility());
        ((CheckBox) detail.findViewById(R.id.cb_agreement)).setChecked(true);
        detail.findViewById(R.id.btn_open_vip).performClick();

        waitFor(() -> "升级成功".equals(ShadowToast.getTextOfLatestToast()));
        // The one-off order is for the plan whose price the card shows (type 3).
        Map<String, String> order = BackendRoutes.orders().get(before);
        assertEquals("3", order.get("type"));
        assertEquals("68", order.get("total_amount"));
        assertTrue(order.get("order_no").startsWith("payVip-"));
        // A paid answer from the payment app alone opens nothing: the refreshed state is still ordinary.
        waitFor(() -> PublicSp.getVipDataStart() != null);
        assertEquals(1, PublicSp.getVipDataStart().getM_type());
        assertEquals("普通会员", text(detail, R.id.tv_vip_type));
        assertFalse(AdUtil.getIsvipStart());
    }

    @Test
    public void withoutThePayAppNoOrderIsMade() throws Exception {
        AliPayVipDetailActivity2 detail = openDetail(detailIntent());
        int before = BackendRoutes.orders().size();
        ((CheckBox) detail.findViewById(R.id.cb_agreement)).setChecked(true);
        detail.findViewById(R.id.btn_open_vip).performClick();
        // A single idle is enough because no order request is sent before the not-installed toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("升级失败,您还未安装支付宝APP", ShadowToast.getTextOfLatestToast());
        assertEquals(before, BackendRoutes.orders().size());
    }

    @Test
    public void signedMemberSeesStateAndCanBreakTheAgreement() throws Exception {
        String code = DrawUtilss.getPhoneState(RuntimeEnvironment.getApplication());
        // Registers a type 5 renewal agreement for this device's code, so getInfo reports a signed
        // member and the screen hides the purchase panel.
        BackendRoutes.signAgreement("com.tellevia.app", code, 5);
        // The break count is shared across tests, so only the increase is checked.
        int breaks = BackendRoutes.breaks();
        AliPayVipDetailActivity2 detail = openDetail(detailIntent());
        waitFor(() -> "VIP会员".equals(text(detail, R.id.tv_vip_type)));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_pay_view).getVisibility());
        View renew = detail.findViewById(R.id.ll_alipay_type);
        assertEquals(View.VISIBLE, renew.getVisibility());

        ((android.view.ViewGroup) renew).getChildAt(1).performClick();
        waitFor(() -> renew.getVisibility() == View.GONE);
        assertEquals(breaks + 1, BackendRoutes.breaks());
    }

    @Test
    public void payTypeChoiceMarksTheChosenType() throws Exception {
        // With isReward true, a paid answer ends in the thanks toast rather than a VIP message.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPayTypeActivity.class)
                .putExtra("amount", "6.6").putExtra("isReward", true);
        ActivityController<SelectPayTypeActivity> c = Robolectric.buildActivity(SelectPayTypeActivity.class, intent).setup();
        SelectPayTypeActivity pay = c.get();
        CheckBox alipay = pay.findViewById(R.id.paytype_of_zhifubao_ck);
        assertFalse(alipay.isChecked());
        pay.findViewById(R.id.paytype_of_zhifubao).performClick();
        assertTrue(alipay.isChecked());
        // Unpaid: the page stays; paid: thanks and the page closes with RESULT_OK.
        pay.findViewById(R.id.btn_pay_submit).performClick();
        // Nothing is expected to happen, so there is no event to wait for. Ten rounds of 30 ms
        // give the unpaid answer time to arrive before checking that the page is still open.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(pay.isFinishing());
        PayTask.answerPaidForTest(true);
        pay.findViewById(R.id.btn_pay_submit).performClick();
        waitFor(pay::isFinishing);
        assertEquals("赞赏成功，谢谢小主", ShadowToast.getTextOfLatestToast());

        // The list of pay types marks the chosen one, and a new choice once bound again.
        List<PayType> types = Arrays.asList(new PayType("支付宝", true), new PayType("微信", false));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        PayTypeAdapter adapter = new PayTypeAdapter(host, types);
        list.setAdapter(adapter);
        // The exact 800 by 1200 measure and layout make the RecyclerView create and bind its rows.
        // Without them getChildAt returns null.
        host.setContentView(list, new FrameLayout.LayoutParams(800, 1200));
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        assertTrue(list.getChildAt(0).findViewById(R.id.tv_name).isSelected());
        assertFalse(list.getChildAt(1).findViewById(R.id.tv_name).isSelected());
        assertEquals("微信", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // Changing the beans alone changes nothing on screen. notifyDataSetChanged plus another
        // measure and layout pass are needed to rebind the rows.
        types.get(0).setSelect(false);
        types.get(1).setSelect(true);
        adapter.notifyDataSetChanged();
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        assertFalse(list.getChildAt(0).findViewById(R.id.tv_name).isSelected());
        assertTrue(list.getChildAt(1).findViewById(R.id.tv_name).isSelected());
    }

    @Test
    public void translateGateOpensDetailThenVipPopup() throws Exception {
        // Called for its setup effects; the returned intent is not used.
        StartTest.launch();
        NewEnglishTransActivity screen = Robolectric.buildActivity(NewEnglishTransActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.et_value)).setText("hello");
        screen.findViewById(R.id.ll_tran).performClick();

        // Not a member: the gate opens the detail page; closing it shows the VIP popup.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(AliPayVipDetailActivity2.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isShowCloseView", false));
        // Running the detail page through destroy is what makes the translate screen show its VIP
        // popup.
        Robolectric.buildActivity(AliPayVipDetailActivity2.class, started).setup().pause().stop().destroy();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.btn_show_jlsp).getVisibility());

        // Its open button leads to the detail page again.
        popup.getContentView().findViewById(R.id.btn_open_vip).performClick();
        // The popup's open button dismisses it before starting the detail page again.
        assertFalse(popup.isShowing());
        assertEquals(AliPayVipDetailActivity2.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
