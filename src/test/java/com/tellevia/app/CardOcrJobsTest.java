/*
 * Robolectric tests of card and document recognition driven end to end through the app's screens.
 * A tile click must start CameraActivity for result. The test writes a picture at the output path
 * the intent names and answers with RESULT_OK. It then polls until the app starts
 * IdentifyResultActivity carrying the text in "ocrData", or shows a toast. Each test pairs a
 * payload with the exact text the app must build from it. Saving goes through the result screen's
 * naming dialog into the WenJian table, which is read back with MyDatabaseHelper. Native graphics
 * mode makes bitmap pixels and PNG encoding real.
 */
package com.tellevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.IdentifyResultActivity;
import com.baidu.ocr.ui.util.MyDatabaseHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tellevia.app.ui.fyg.activity.OcrMoreActivity;
import com.tellevia.app.ui.fyg.fragment.OcrFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import stubserver.StubServer;

/**
 * Card and document recognition: each tile of OcrMoreActivity (and OcrFragment's VAT tile) with
 * a picture whose QR code carries the document's fields; the result screen, saving, wrong kinds,
 * answers without their results.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardOcrJobsTest {
    @BeforeClass
    public static void server() throws Exception {
        // Shared by all test classes. AppTestRunner keeps one server state for the whole run.
        StubServer.startOnce();
    }

    /**
     * The activity whose started intents scan() reads. more() and ocrTab() set it, so every scan
     * must follow one of them.
     */
    private Activity host;

    @Before
    public void grantCameraAndStorage() {
        // Granted before each test so checkSelfPermission reports these as granted and a tile
        // click goes straight to the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private OcrMoreActivity more() {
        OcrMoreActivity screen = Robolectric.buildActivity(OcrMoreActivity.class).setup().get();
        host = screen;
        return screen;
    }

    /** Writes a picture to path: payload as a QR code, a blank page for null, no picture for "". */
    private static void picture(String path, String payload) throws Exception {
        // An empty payload writes a zero-byte file: the path exists but holds no picture.
        if ("".equals(payload)) {
            new FileOutputStream(path).close();
            return;
        }
        Bitmap bm;
        if (payload == null) {
            // A white 300×300 bitmap is a valid picture with nothing in it to decode.
            bm = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            bm.eraseColor(Color.WHITE);
        } else {
            // The UTF-8 hint keeps non-ASCII field names intact inside the QR code.
            BitMatrix m = new QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, 640, 640,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            bm = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    // Copies the matrix pixel by pixel, with set bits black and clear bits white.
                    bm.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        }
        File file = new File(path);
        // The camera intent's path may point into a folder that does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the pixels.
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Clicks the tile, answers the camera screen with the picture, and waits for the result
     * screen's intent; null when a toast (or nothing) comes instead.
     */
    private Intent scan(android.view.View page, int tile, String payload) throws Exception {
        // Taken before the click. A higher count later means the app answered with a toast.
        int toasts = ShadowToast.shownToastCount();
        page.findViewById(tile).performClick();
        // Removes the camera request from the for-result queue. The assert fails if the tile
        // started anything else first.
        ShadowActivity.IntentForResult camera = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        String path = camera.intent.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
        picture(path, payload);
        // The reply carries back the same path and content type the request named, as the camera
        // screen would.
        shadowOf(host).receiveResult(camera.intent, Activity.RESULT_OK, new Intent()
                .putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, path)
                .putExtra(CameraActivity.KEY_CONTENT_TYPE, camera.intent.getStringExtra(CameraActivity.KEY_CONTENT_TYPE)));
        // Up to 300 rounds of idling, checking and 20 ms sleeps, which is about 6 s of waiting.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(host).getNextStartedActivity();
            // A further CameraActivity start is removed and ignored, and polling goes on for the
            // result screen.
            if (next != null && next.getComponent().getClassName().equals(CameraActivity.class.getName())) {
                continue;
            }
            if (next != null) {
                assertEquals(IdentifyResultActivity.class.getName(), next.getComponent().getClassName());
                // The result screen must receive the very picture path the camera was asked to
                // write.
                assertEquals(path, next.getStringExtra("outputFilePath"));
                return next;
            }
            if (ShadowToast.shownToastCount() > toasts) {
                return null;
            }
            Thread.sleep(20);
        }
        // Timing out with neither a result nor a toast also gives null. Callers tell the two apart
        // by checking the toast.
        return null;
    }

    private String text(android.view.View page, int tile, String payload) throws Exception {
        Intent result = scan(page, tile, payload);
        assertNotNull("a result screen opens", result);
        // Only the recognized text is returned. The assert makes a toast or a timeout fail the
        // test.
        return result.getStringExtra("ocrData");
    }

    /** Opens the result screen, checks what it shows, saves it under name; returns the saved text. */
    private static String shownAndSaved(Intent result, String expected, String name) throws Exception {
        // Robolectric only recorded the intent, so the screen is built from it here.
        IdentifyResultActivity shown = Robolectric.buildActivity(IdentifyResultActivity.class, result).setup().get();
        assertEquals(expected, ((TextView) shown.findViewById(R.id.edit_input_result)).getText().toString());
        // Completing opens the naming dialog, found as the latest dialog once the looper has
        // idled.
        shown.findViewById(R.id.btn_complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog naming = ShadowDialog.getLatestDialog();
        ((EditText) naming.findViewById(R.id.dialog_et)).setText(name);
        naming.findViewById(R.id.confirm_btn).performClick();
        // Saving finishes the screen. The loop waits up to 250 × 20 ms, which is 5 s.
        for (int i = 0; i < 250 && !shown.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the result screen closes after saving", shown.isFinishing());
        // Opens qnsmw.db at version 1 through MyDatabaseHelper to read what the result screen
        // wrote.
        MyDatabaseHelper helper = new MyDatabaseHelper(shown, "qnsmw.db", null, 1);
        try (Cursor c = helper.getReadableDatabase().rawQuery(
                "select url, recognition from WenJian where fileName = ?", new String[]{name})) {
            assertTrue("the record is saved", c.moveToFirst());
            assertEquals(result.getStringExtra("outputFilePath"), c.getString(0));
            return c.getString(1);
        }
    }

    @Test
    public void idCardFrontBackAndBankCardShowTheirFieldsAndSave() throws Exception {
        OcrMoreActivity screen = more();
        android.view.View page = screen.getWindow().getDecorView();
        String front = text(page, R.id.id_card, "{\"kind\":\"idcard\",\"id_card_side\":\"front\",\"words_result\":{"
                + "\"姓名\":{\"words\":\"张三\"},\"性别\":{\"words\":\"男\"},\"民族\":{\"words\":\"汉\"},"
                + "\"出生\":{\"words\":\"19900307\"},\"住址\":{\"words\":\"北京市海淀区中关村大街1号\"},"
                + "\"公民身份号码\":{\"words\":\"110108199003071234\"}}}");
        // The label of the last field differs from its key in the payload, and every line ends in
        // a newline, including the last.
        assertEquals("姓名 张三\n性别 男\n民族 汉\n出生 19900307\n住址 北京市海淀区中关村大街1号\n"
                + "公民身份证号码 110108199003071234\n", front);

        String back = text(page, R.id.id_card2, "{\"kind\":\"idcard\",\"id_card_side\":\"back\",\"words_result\":{"
                + "\"签发机关\":{\"words\":\"北京市公安局海淀分局\"},\"签发日期\":{\"words\":\"20150101\"},"
                + "\"失效日期\":{\"words\":\"20350101\"}}}");
        // The issuer appears under a different label than its key, and the two dates are joined by
        // a hyphen on one line.
        assertEquals("签证机关 北京市公安局海淀分局\n有效期限 20150101-20350101\n", back);

        Intent bank = scan(page, R.id.id_bankcard, "{\"kind\":\"bankcard\",\"result\":{\"bank_card_number\":"
                + "\"6222020200001234567\",\"bank_name\":\"工商银行\",\"bank_card_type\":2,\"valid_date\":\"12/30\"}}");
        // Fields come out in a fixed order that differs from the payload's, and the numeric card
        // type is shown as text.
        String bankText = "银行名 工商银行\n银行卡卡号 6222020200001234567\n有效期 12/30\n银行卡类型 贷记卡\n";
        assertEquals(bankText, bank.getStringExtra("ocrData"));
        // The saved recognition is the shown text without its final newline.
        assertEquals(bankText.trim(), shownAndSaved(bank, bankText, "我的银行卡"));
        // Checks every log line so neither the ID number nor the card number is ever written to
        // the log.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse("no card data in the log: " + item.msg, String.valueOf(item.msg).contains("110108199003071234")
                    || String.valueOf(item.msg).contains("6222020200001234567"));
        }

        // The saved result screen reports back under the ID card code; no recognition and no
        // progress dialog follow.
        ShadowActivity.IntentForResult shown;
        // scan() already removed the camera starts, so the first result-screen entry found belongs
        // to the earliest scan, the ID card front.
        do {
            shown = shadowOf(screen).getNextStartedActivityForResult();
        } while (!shown.intent.getComponent().getClassName().equals(IdentifyResultActivity.class.getName()));
        // Taken before the reply. If the same dialog is still the latest after idling, the reply
        // opened no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        shadowOf(screen).receiveResult(shown.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    /**
     * Used on both screens. CommodityName has two rows but CommodityAmount only one, and the seal
     * flag is given as a number.
     */
    private static final String INVOICE = "{\"kind\":\"vat_invoice\",\"words_result\":{\"ServiceType\":\"餐饮\","
            + "\"InvoiceType\":\"电子普通发票\",\"InvoiceCode\":\"011002100311\",\"InvoiceNum\":\"50217765\","
            + "\"InvoiceNumConfirm\":\"50217765\",\"PurchaserName\":\"某某科技有限公司\","
            + "\"CommodityName\":[{\"row\":\"1\",\"word\":\"餐饮服务\"},{\"row\":\"2\",\"word\":\"停车费\"}],"
            + "\"CommodityAmount\":[{\"row\":\"1\",\"word\":\"94.34\"}],\"OnlinePay\":\"1\","
            + "\"SellerName\":\"某某餐饮店\",\"AmountInFiguers\":\"110.00\",\"company_seal\":\"1\","
            + "\"seal_info\":\"某某餐饮店发票专用章\"}}";

    /**
     * Commodity lines interleave: row 1's name, its amount, then row 2's name with no amount. The
     * seal flag comes out as a word, not as the number.
     */
    private static final String INVOICE_TEXT = "发票消费类型 餐饮\n发票种类 电子普通发票\n发票代码 011002100311\n"
            + "发票号码 50217765\n发票号码的辅助校验码 50217765\n购方名称 某某科技有限公司\n"
            + "货物名称 餐饮服务\n金额 94.34\n货物名称 停车费\n通行费是否电子支付 1\n销售方名称 某某餐饮店\n"
            + "价税合计(小写) 110.00\n是否存在印章 存在\n印章信息 某某餐饮店发票专用章\n";

    @Test
    public void vatInvoiceFromBothScreensLabelsEachFieldAndSaves() throws Exception {
        OcrMoreActivity screen = more();
        Intent result = scan(screen.getWindow().getDecorView(), R.id.value_added_button, INVOICE);
        assertEquals(INVOICE_TEXT, result.getStringExtra("ocrData"));
        // The saved copy is the shown text trimmed of its final newline.
        assertEquals(INVOICE_TEXT.trim(), shownAndSaved(result, INVOICE_TEXT, "发票一"));

        // The VAT tile on the main screen's OCR tab must build exactly the same text.
        assertEquals(INVOICE_TEXT, text(ocrTab(), R.id.value_added_button, INVOICE));
    }

    /** The main screen's OCR tab, as the host of the next scan. */
    private android.view.View ocrTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the tab's fragment transaction so OcrFragment has a view before it is
        // searched for.
        main.showTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The tab's clicks start activities from MainActivity, so scans must read that activity's
        // intents.
        host = main;
        android.view.View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OcrFragment) {
                tab = f.getView();
            }
        }
        // Fails if no attached OcrFragment with a view was found. If several were found, the last
        // one wins.
        assertNotNull(tab);
        return tab;
    }

    @Test
    public void licencesPlateAndBusinessLicenceShowTheirFields() throws Exception {
        android.view.View page = more().getWindow().getDecorView();
        // Driving licence fields come out in the payload's order, one labelled line each.
        assertEquals("姓名 李四\n证号 110101198001011234\n准驾车型 C1\n有效起始日期 20200101\n失效日期 20260101\n",
                text(page, R.id.id_driver_slicense, "{\"kind\":\"driving_license\",\"words_result\":{"
                        + "\"姓名\":{\"words\":\"李四\"},\"证号\":{\"words\":\"110101198001011234\"},"
                        + "\"准驾车型\":{\"words\":\"C1\"},\"有效起始日期\":{\"words\":\"20200101\"},"
                        + "\"失效日期\":{\"words\":\"20260101\"}}}"));
        // Vehicle licence fields are reordered: the plate number moves from first in the payload
        // to third in the text.
        assertEquals("车辆类型 小型轿车\n所有人 李四\n号牌号码 京A12345\n注册日期 20190315\n",
                text(page, R.id.id_driver_slicense2, "{\"kind\":\"vehicle_license\",\"words_result\":{"
                        + "\"号牌号码\":{\"words\":\"京A12345\"},\"车辆类型\":{\"words\":\"小型轿车\"},"
                        + "\"所有人\":{\"words\":\"李四\"},\"注册日期\":{\"words\":\"20190315\"}}}"));
        // Business licence fields are reordered with the legal representative first.
        assertEquals("法人 王五\n单位名称 某某科技有限公司\n社会信用代码 91110108MA01ABCD2X\n成立日期 2018年06月01日\n",
                text(page, R.id.id_passport, "{\"kind\":\"business_license\",\"words_result\":{"
                        + "\"单位名称\":{\"words\":\"某某科技有限公司\"},\"法人\":{\"words\":\"王五\"},"
                        + "\"社会信用代码\":{\"words\":\"91110108MA01ABCD2X\"},\"成立日期\":{\"words\":\"2018年06月01日\"}}}"));
        // Only the plate number is shown; the colour field is dropped.
        assertEquals("车牌号码 沪B67890\n", text(page, R.id.id_drivinglicense2,
                "{\"kind\":\"license_plate\",\"words_result\":{\"number\":\"沪B67890\",\"color\":\"blue\"}}"));
    }

    @Test
    public void receiptGivesItsLinesAndHouseholdRegisterItsFields() throws Exception {
        android.view.View page = more().getWindow().getDecorView();
        // Here words_result is an array, and each element's words becomes a line of its own.
        assertEquals("某某超市\n合计 25.80\n", text(page, R.id.id_drivinglicense,
                "{\"kind\":\"receipt\",\"words_result\":[{\"words\":\"某某超市\"},{\"words\":\"合计 25.80\"}]}"));
        String register = "{\"kind\":\"household_register\",\"words_result\":{\"户主姓名\":{\"words\":\"张三\"},"
                + "\"与户主关系\":{\"words\":\"户主\"},\"住址\":{\"words\":\"北京市海淀区\"}}}";
        String fields = "户主姓名 张三\n与户主关系 户主\n住址 北京市海淀区\n";
        assertEquals(fields, text(page, R.id.id_accountbook, register));

        assertEquals(fields, text(ocrTab(), R.id.id_accountbook, register));
    }

    @Test
    public void qrCodeGivesItsDecodedTextAndTextTilesItsLines() throws Exception {
        android.view.View page = more().getWindow().getDecorView();
        assertEquals("识别结果:\nhttps://example.org/menu?table=7\n",
                text(page, R.id.home_scan_name_card, "https://example.org/menu?table=7"));
        assertEquals("识别结果:\n", text(page, R.id.home_scan_name_card, null));
        // The text tiles reproduce each decoded line, each followed by a newline.
        assertEquals("第一行\n第二行\n", text(page, R.id.home_file_management, "第一行\n第二行"));
        assertEquals("网络图片\n", text(page, R.id.home_import_images, "网络图片"));
    }

    /** An answer without its result opens no result screen; a toast says so and the dialog closes. */
    private void failsWithAToast(android.view.View page, int tile, String payload) throws Exception {
        // A null scan alone would also match a timeout, so the toast text is checked as well.
        assertNull(scan(page, tile, payload));
        assertEquals("识别失败", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the progress dialog the scan opened, and it must be dismissed on
        // failure.
        assertFalse("the progress dialog is closed", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void answersWithoutTheirResultsToastOnBothScreens() throws Exception {
        android.view.View page = more().getWindow().getDecorView();
        // An empty file, a payload with no words_result, and an empty array where an object is
        // expected all count as answers without results.
        failsWithAToast(page, R.id.home_scan_name_card, "");
        failsWithAToast(page, R.id.id_drivinglicense, "{\"kind\":\"receipt\"}");
        failsWithAToast(page, R.id.id_driver_slicense2, "{\"kind\":\"vehicle_license\"}");
        android.view.View tab = ocrTab();
        failsWithAToast(tab, R.id.home_scan_name_card, "");
        // On the tab, the empty-array case is used for the vehicle licence.
        failsWithAToast(tab, R.id.id_driver_slicense2, "{\"kind\":\"vehicle_license\",\"words_result\":[]}");
    }

    @Test
    public void pictureOfTheWrongKindReachesTheErrorPath() throws Exception {
        android.view.View page = more().getWindow().getDecorView();
        String bankCard = "{\"kind\":\"bankcard\",\"result\":{\"bank_card_number\":\"6222020200001234567\"}}";
        // A bank card payload under the driver's licence tile is refused as the wrong kind of
        // document.
        assertNull(scan(page, R.id.id_driver_slicense, bankCard));
        assertEquals("图片不是所需的证件或票据", ShadowToast.getTextOfLatestToast());
        // A front-side payload under the back-side tile gets its own toast about the mismatched
        // side.
        assertNull(scan(page, R.id.id_card2, "{\"kind\":\"idcard\",\"id_card_side\":\"front\",\"words_result\":{}}"));
        assertEquals("身份证正反面不符", ShadowToast.getTextOfLatestToast());
        // A blank picture under the vehicle licence tile reports that nothing was found.
        assertNull(scan(page, R.id.id_driver_slicense2, null));
        assertEquals("未识别到证件信息", ShadowToast.getTextOfLatestToast());
        // The bank card only logs its failure: no toast and no result screen.
        int toasts = ShadowToast.shownToastCount();
        // Non-JSON text under the bank card tile gives neither a result nor a toast, so scan()
        // returns null only after its 6 s timeout.
        assertNull(scan(page, R.id.id_bankcard, "not a card"));
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse("the progress dialog is closed", ShadowDialog.getLatestDialog().isShowing());
    }
}
