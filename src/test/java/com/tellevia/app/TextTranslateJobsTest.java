/*
 * Exercises text translation end to end: the main page's input and translate button, the
 * NewEnglishTransActivity screen and the history list, with StubServer answering requests. Answers
 * arrive asynchronously, so tests poll with waitFor, which idles the main looper between checks so
 * posted answers reach the views. Languages are chosen through pick, which clicks the same dialog
 * items a user would. History is read straight from TextTranslateDateList, and each test expects
 * it to start empty.
 */
package com.tellevia.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belroVio.libs.data.Constants;
import com.tellevia.app.dao.TextTranslateDateList;
import com.tellevia.app.ui.translate.NewEnglishTransActivity;
import com.tellevia.app.ui.translate.NewEnglishTransListActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Text translation with history, through the app's own screens and the stand-in server. */
@RunWith(AppTestRunner.class)
public class TextTranslateJobsTest {
    /**
     * The source sentence for the first test, compared verbatim with the row's source text.
     */
    private static final String EN = "Hello, my friend. The weather is very good today. Thank you!";

    @BeforeClass
    public static void server() throws Exception {
        StubServer.startOnce();
    }

    /** Runs what the last click posted, such as the click debouncer's re-enabling. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Makes up to 100 checks 50 ms apart, about 5 s in all, and fails with "timed out" after that.
     * The looper is idled before each check, so a condition that is already met costs no sleep.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Picks the language labelled name in the picker the view opens. */
    private static void pick(View opener, String name) {
        opener.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is read once, so its items and the click go to the same dialog.
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        for (int i = 0; i < dialog.getItems().length; i++) {
            if (name.contentEquals(dialog.getItems()[i])) {
                dialog.clickOnItem(i);
                return;
            }
        }
        throw new AssertionError("no language " + name);
    }

    /**
     * Returns as soon as the click is made, and callers wait for the result themselves. On this
     * page the view with id tvResult is the input field.
     */
    private static MainActivity typeAndTranslate(String text, String from, String to) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pick(main.findViewById(R.id.btn_from), from);
        pick(main.findViewById(R.id.btn_to), to);
        ((EditText) main.findViewById(R.id.tvResult)).setText(text);
        main.findViewById(R.id.btn_translate).performClick();
        return main;
    }

    private static int historySize() {
        // Counts text-translation records only, not records of other translation types.
        return TextTranslateDateList.getTextTranslateDateList(TextTranslateDateList.TEXT_TRANSLATE_TYPE).size();
    }

    @Test
    public void typedSentencesTranslateInPickedPairAndLandInHistory() throws Exception {
        MainActivity main = typeAndTranslate(EN, "英语", "日语");
        RecyclerView list = main.findViewById(R.id.rv_text);
        // The adapter gets its row when the answer arrives. Measuring and laying out the list
        // afterwards makes it create the row views read below.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        String expected = "こんにちは、私の友達。天気ですとても良い今日。ありがとう！";
        assertEquals(EN, ((TextView) list.getChildAt(0).findViewById(R.id.tv_src)).getText().toString());
        assertEquals(expected, ((TextView) list.getChildAt(0).findViewById(R.id.tv_dst)).getText().toString());
        // The saved record holds language codes rather than labels, and its dst ends with a
        // newline that the row does not show.
        TextTranslateDateList saved = TextTranslateDateList.getTextTranslateDateDateList();
        assertEquals("en", saved.getFrom());
        assertEquals("jp", saved.getTo());
        assertEquals(expected + "\n", saved.getDst());
    }

    @Test
    public void screenTranslatesSwapsCopiesAndSpeaks() throws Exception {
        // With type "1" and an input extra, the screen translates the input by itself when it is
        // created.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewEnglishTransActivity.class)
                .putExtra("type", "1").putExtra("input", "你好，我的朋友。今天天气很好。");
        NewEnglishTransActivity screen = Robolectric.buildActivity(NewEnglishTransActivity.class, intent).setup().get();
        TextView result = screen.findViewById(R.id.tv_result);
        waitFor(() -> result.getText().length() > 0);
        assertEquals("你好，我的朋友。今天天气很好。\nHello, my friend. Today weather very good.", result.getText().toString());
        // After translating, the screen speaks exactly the shown result.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals(result.getText().toString(), tts.getLastSpokenText());

        // Swap exchanges the two language labels.
        screen.findViewById(R.id.btn_change).performClick();
        assertEquals("英文", ((TextView) screen.findViewById(R.id.languageSelectFrom)).getText().toString());
        assertEquals("中文", ((TextView) screen.findViewById(R.id.languageSelectTo)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_value)).setText("Thank you very much. I love China.");
        screen.findViewById(R.id.ll_tran).performClick();
        // The shown result is source, newline, translation, newline, while the stored dst is only
        // the translation with its newline.
        String shown = "Thank you very much. I love China.\n非常感谢。我爱中国。\n";
        waitFor(() -> shown.equals(result.getText().toString()));
        assertEquals("非常感谢。我爱中国。\n", TextTranslateDateList.getTextTranslateDateDateList().getDst());

        // Copy puts exactly the shown text on the clipboard and shows a toast.
        screen.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown, clip.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // Cleared first, so the next assertion proves the voice button spoke again rather than
        // finding the earlier text.
        tts.clearLastSpokenText();
        screen.findViewById(R.id.iv_voice).performClick();
        assertEquals(shown, tts.getLastSpokenText());

        pick(screen.findViewById(R.id.languageSelectTo), "日语");
        assertEquals("日语", ((TextView) screen.findViewById(R.id.languageSelectTo)).getText().toString());
        // Picking a target also updates the screen's static select_to_type, here to the code jp.
        assertEquals("jp", NewEnglishTransActivity.select_to_type.getType());
    }

    @Test
    public void historyListsTranslationsAndDeleteRemovesFromDatabase() throws Exception {
        MainActivity main = typeAndTranslate("Good morning", "英语", "中文(简体)");
        // Each wait proves a record was written before the next translation starts.
        waitFor(() -> historySize() == 1);
        ((EditText) main.findViewById(R.id.tvResult)).setText("I love China");
        main.findViewById(R.id.btn_translate).performClick();
        waitFor(() -> historySize() == 2);

        // Built without extras; it serves only to reach the records button, whose started intent
        // then opens the list.
        NewEnglishTransActivity screen = Robolectric.buildActivity(NewEnglishTransActivity.class).setup().get();
        screen.findViewById(R.id.tv_records).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        NewEnglishTransListActivity records = Robolectric.buildActivity(NewEnglishTransListActivity.class, next).setup().get();
        RecyclerView rows = records.findViewById(R.id.rv_data);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Both records show as rows, newest first, so row 0 holds the second translation.
        assertEquals(2, rows.getChildCount());
        assertEquals("我爱中国", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_dst)).getText().toString());

        // Delete removes the record from the database at once and the row from the adapter. The
        // record left is the first one, whose src keeps its trailing newline.
        rows.getChildAt(0).findViewById(R.id.btnDel).performClick();
        List<TextTranslateDateList> left = TextTranslateDateList.getTextTranslateDateList(TextTranslateDateList.TEXT_TRANSLATE_TYPE);
        assertEquals(1, left.size());
        assertEquals("Good morning\n", left.get(0).getSrc());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, records.findViewById(R.id.ll_data).getVisibility());
    }

    @Test
    public void answerArrivingAfterTheScreenClosedDoesNotCrash() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        ((EditText) screen.get().findViewById(R.id.tvResult)).setText("Good morning");
        screen.get().findViewById(R.id.btn_translate).performClick();
        // The screen is torn down while its request is still out.
        screen.pause().stop().destroy();
        // the answer reaches the main thread after the screen has gone
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of about 50 ms each. The test has no assertion and passes as long as
            // delivering the late answer throws nothing.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void emptyInputAsksForTextAndSendsNothing() throws Exception {
        // Whitespace-only input counts as empty, so the toast is checked at once, with no wait,
        // and nothing is saved.
        typeAndTranslate("   ", "英语", "中文(简体)");
        assertEquals("请输入要翻译的文字", ShadowToast.getTextOfLatestToast());
        assertEquals(0, historySize());
    }

    @Test
    public void languageTheStandInLacksFailsWithoutHistory() throws Exception {
        // StubServer cannot translate into the target picked here, so the request fails with the
        // failure toast and no record is saved.
        typeAndTranslate("Hello", "英语", "俄语");
        waitFor(() -> "翻译失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, historySize());
    }

    @Test
    public void unreachableServiceShowsFailure() throws Exception {
        // Nothing listens on port 1 on loopback, so the request fails at connect.
        Constants.URL = "http://127.0.0.1:1/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewEnglishTransActivity.class)
                .putExtra("type", "1").putExtra("input", "你好");
        NewEnglishTransActivity screen = Robolectric.buildActivity(NewEnglishTransActivity.class, intent).setup().get();
        waitFor(() -> "翻译失败".equals(ShadowToast.getTextOfLatestToast()));
        // The result view stays empty when the request fails.
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_result)).getText().toString());
    }
}
