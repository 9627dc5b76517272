/*
 * Drives the main page's photo tab through Robolectric, with StubServer answering the tab's
 * requests. Each test calls photoTab first, which builds a fresh MainActivity and keeps it in
 * main, so shadowOf(main) can then return the intents the tab starts and feed results back into
 * it. The picked-image test encodes its source text as a QR PNG and returns it as the gallery
 * result. It then waits for the translation and follows the records button into the history list.
 * The other two tests check that a refused camera permission and a cancelled pick leave no result
 * behind.
 */
package com.tellevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tellevia.app.dao.TextTranslateDateList;
import com.tellevia.app.ui.fyg.fragment.PhotoTransFragment;
import com.tellevia.app.ui.translate.NewEnglishTransListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

/** Photo translation: a picked image read and translated, history, refused camera, cancelled pick. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTranslateJobsTest {
    @BeforeClass
    public static void server() throws Exception {
        // Runs before any test in this class, so every network call the tab makes has StubServer
        // to answer it.
        StubServer.startOnce();
    }

    /**
     * Set by photoTab and read afterwards, so photoTab must run first in each test, before any
     * shadowOf(main) call.
     */
    private MainActivity main;

    /** The photo tab of the main page. */
    private View photoTab() {
        // setup() takes the activity through create, start and resume, so its fragments and views
        // exist before the tab is switched.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 2 is the third tab. The loop below still looks up the fragment by type rather than
        // trusting the index, and fails the test if no PhotoTransFragment is attached.
        main.showTab(2);
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotoTransFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no photo tab");
    }

    /** A PNG carrying text as a QR code, as the stand-in server reads images. */
    private static Uri qrImage(Activity activity, String text) throws Exception {
        // The UTF-8 hint keeps non-ASCII text intact in the code, and the writer scales the symbol
        // to fill the requested 360 by 360 matrix.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 360, 360,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        Bitmap bm = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        // Set bits become black pixels and clear bits white, so the PNG is a plain two-tone QR
        // image that a QR reader can decode back to the text.
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                bm.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The name is fixed in the activity's cache dir, so a second call within one test
        // overwrites the first image.
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file Uri, handed to the tab as the data of the gallery result.
        return Uri.fromFile(file);
    }

    /**
     * Reads a view's current text as a String; it throws ClassCastException if id names a view
     * that is not a TextView.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedImageIsTranslatedAndLandsInHistory() throws Exception {
        View page = photoTab();
        // The languages are chosen through the same dialog a user sees, and the labels are then
        // read back to prove the tab shows the choice.
        pick(page.findViewById(R.id.languageSelectFrom), "英语");
        pick(page.findViewById(R.id.languageSelectTo), "日语");
        assertEquals("英语", text(page, R.id.languageSelectFrom));
        assertEquals("日语", text(page, R.id.languageSelectTo));

        // The choose-photo button must start an ACTION_PICK for a result. The shadow records that
        // launch instead of running it, and receiveResult then delivers the QR image as if the
        // user had chosen it.
        page.findViewById(R.id.tv_choose_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(qrImage(main, "good morning\nthank you")));
        // The translated last line is the last text to appear, so once it is there the whole
        // answer has arrived.
        VoiceTranslateJobsTest.waitFor("the translation", () -> text(page, R.id.tv_result).contains("ありがとう"));

        // The shown text is the source lines followed by the translated lines, all joined by
        // newlines. The history record below keeps only the translated lines as its dst.
        assertEquals("good morning\nthank you\nおはようございます\nありがとう", text(page, R.id.tv_result));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_result).getVisibility());
        // Exactly one image record must exist, so this test relies on image history being empty
        // when it starts.
        List<TextTranslateDateList> history = TextTranslateDateList.getTextTranslateDateList(TextTranslateDateList.IMAGE_TRANSLATE_TYPE);
        assertEquals(1, history.size());
        assertEquals("おはようございます\nありがとう", history.get(0).getDst());

        // The records button must open the list with TRANSLATE_TYPE 3, and that same intent then
        // builds the list activity.
        page.findViewById(R.id.btnTranslationRecords).performClick();
        Intent records = shadowOf(main).getNextStartedActivity();
        assertEquals(3, records.getIntExtra("TRANSLATE_TYPE", 0));
        NewEnglishTransListActivity list = Robolectric.buildActivity(NewEnglishTransListActivity.class, records).setup().get();
        // The list is found by type, taking the first RecyclerView in the window; row 0 is the
        // only record.
        RecyclerView rv = (RecyclerView) findRecycler(list.getWindow().getDecorView());
        View row = VoiceTranslateJobsTest.row(rv, 0);
        assertEquals("good morning\nthank you", ((TextView) row.findViewById(R.id.tv_src)).getText().toString());
        assertEquals("おはようございます\nありがとう", ((TextView) row.findViewById(R.id.tv_dst)).getText().toString());
    }

    /** Picks the language labelled name in the picker the view opens. */
    private static void pick(View opener, String name) {
        // The click posts the dialog, and idling the main looper lets it show before its items are
        // read.
        opener.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CharSequence[] items = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        for (int i = 0; i < items.length; i++) {
            // contentEquals compares characters, so a styled CharSequence item still matches the
            // plain name. A name with no matching item fails the test.
            if (name.contentEquals(items[i])) {
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no language " + name);
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView found, or null if the
     * tree holds none.
     */
    private static View findRecycler(View v) {
        if (v instanceof RecyclerView) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findRecycler(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void deniedCameraOpensNoCameraAndOffersSettings() throws Exception {
        View page = photoTab();
        // The camera button first shows an explaining dialog, and only its positive button goes on
        // to request permissions.
        page.findViewById(R.id.btnPhoto).performClick();
        AlertDialog why = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(why.isShowing());
        why.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertNotNull(asked);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(android.Manifest.permission.CAMERA));
        // One DENIED entry per requested permission, so the results array has the same length as
        // the request.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        shadowOf(Looper.getMainLooper()).idle();

        // Drains every launch-for-result the activity made; any launch that names an explicit
        // component fails the test.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            assertNull("no camera", started.intent.getComponent());
        }
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        // The settings prompt must be a new dialog, not the explaining one, and it must be
        // showing.
        assertTrue(settings != why && settings.isShowing());
        assertEquals("已禁用权限，请手动授予", shadowOf(settings).getMessage().toString());
    }

    @Test
    public void cancelledPickChangesNothing() throws Exception {
        View page = photoTab();
        page.findViewById(R.id.tv_choose_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // RESULT_CANCELED with no data intent is what a picker returns when the user backs out.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        // The result area stays hidden, the result text stays empty and no image record is
        // written.
        assertEquals(View.GONE, page.findViewById(R.id.ll_result).getVisibility());
        assertEquals("", text(page, R.id.tv_result));
        assertEquals(0, TextTranslateDateList.getTextTranslateDateList(TextTranslateDateList.IMAGE_TRANSLATE_TYPE).size());
    }
}
