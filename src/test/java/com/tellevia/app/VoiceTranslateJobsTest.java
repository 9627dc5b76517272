/*
 * Robolectric tests of voice translation that feed synthetic audio through ShadowAudioRecord.
 * Speaker encodes text as tones using the VoiceRoutes constants, and the backend started by
 * StubServer reads those tones back as the recognised speech. say installs the source, taps
 * record, waits until every sample is read and taps again. The tests then check the RecyclerView
 * rows and their copies stored in TextTranslateDateList under VOICE_TRANSLATE_TYPE. They also
 * cover the language swap, text-to-speech, stopping the microphone on destroy, late answers,
 * deletion, refused permission and silence. @After clears the audio source so one test's speaker
 * never feeds the next.
 */
package com.tellevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.media.AudioRecord;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belroVio.libs.net.MyAdUtils.base.BaiduSpeechBean;
import com.tellevia.app.dao.TextTranslateDateList;
import com.tellevia.app.ui.fyg.fragment.TranslateVoiceFragment;
import com.tellevia.app.ui.translate.VoiceTransActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;
import stubserver.VoiceRoutes;

/** Voice translation: both sides of a conversation, the language pair, speaking, refusals. */
@RunWith(AppTestRunner.class)
public class VoiceTranslateJobsTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.startOnce();
    }

    @After
    public void quiet() {
        ShadowAudioRecord.clearSource();
    }

    /** A microphone hearing text as the stand-in recogniser reads it (VoiceRoutes: two tones a byte). */
    static class Speaker implements ShadowAudioRecord.AudioRecordSource {
        /**
         * Samples at 16 kHz, one tone per nibble, framed by two silent symbols on each side.
         */
        final short[] samples;
        /**
         * Volatile because heard() is polled from the test thread while reads may come from the
         * app's recording thread.
         */
        volatile int at;
        /**
         * Zero for a normal speaker; otherwise an AudioRecord error code that every read returns.
         */
        final int answer;

        Speaker(String text, int answer) {
            this.answer = answer;
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            // Samples per symbol at 16 kHz. If SYMBOL_MS were 20, this would be 320.
            int symbol = 16000 * VoiceRoutes.SYMBOL_MS / 1000;
            // Two symbols per byte plus four silent ones. "你好" is 6 UTF-8 bytes, so 16 symbols in
            // all; the trailing two stay zero.
            samples = new short[(bytes.length * 2 + 4) * symbol];
            // Starts after the two leading silent symbols.
            int n = 2 * symbol;
            for (byte b : bytes) {
                // High nibble first, then low, each mapped to one of 16 tones BASE_HZ + nibble ×
                // STEP_HZ.
                for (int nibble : new int[]{(b >> 4) & 15, b & 15}) {
                    double hz = VoiceRoutes.BASE_HZ + nibble * VoiceRoutes.STEP_HZ;
                    for (int i = 0; i < symbol; i++, n++) {
                        // The phase uses the absolute sample index n, and the amplitude of 8000
                        // stays well inside the short range.
                        samples[n] = (short) (8000 * Math.sin(2 * Math.PI * hz * n / 16000));
                    }
                }
            }
        }

        @Override
        public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
            // Error speakers return their code on every read, and an exhausted normal speaker
            // returns 0. The 5 ms sleep keeps the reading loop from spinning.
            if (answer != 0 || at >= samples.length) {
                sleep(5);
                return answer;
            }
            int n = Math.min(size, samples.length - at);
            System.arraycopy(samples, at, buffer, offset, n);
            at += n;
            return n;
        }

        boolean heard() {
            // True at once for an error speaker, so say taps stop without waiting.
            return answer != 0 || at >= samples.length;
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }

    static void waitFor(String what, Callable<Boolean> done) throws Exception {
        // 150 rounds of 100 ms, about fifteen seconds, idling the main looper before each check so
        // posted callbacks run.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            sleep(100);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Taps the record button, lets the speaker talk, taps it again. */
    static void say(View root, int button, Speaker speaker) throws Exception {
        ShadowAudioRecord.setSource(speaker);
        // Flushes pending main-thread work before the first tap.
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(button).performClick();
        waitFor("the speaker", speaker::heard);
        root.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The voice tab of the main page. */
    static View voiceTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 1 is the one holding TranslateVoiceFragment, which is found by type rather than by
        // tag.
        main.showTab(1);
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TranslateVoiceFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no voice tab");
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        // Measure and layout make the holder exist. Without them findViewHolderForAdapterPosition
        // returns null and this throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A depth-first search for a TextView whose text equals wanted exactly. Other leaf views never
     * match.
     */
    static boolean shows(View view, String wanted) {
        if (view instanceof TextView) {
            return wanted.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), wanted)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void bothSidesOfAConversationGiveRowsThatCanBeSpoken() throws Exception {
        VoiceTransActivity activity = Robolectric.buildActivity(VoiceTransActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);

        // iv_translate records one side of the conversation and iv_jp_zh the other; the two rows
        // show each direction.
        say(activity.getWindow().getDecorView(), R.id.iv_translate, new Speaker("你好", 0));
        waitFor("the first row", () -> list.getAdapter().getItemCount() == 1);
        say(activity.getWindow().getDecorView(), R.id.iv_jp_zh, new Speaker("ありがとう", 0));
        waitFor("the second row", () -> list.getAdapter().getItemCount() == 2);

        View first = row(list, 0);
        assertEquals("你好", text(first, R.id.tv_source));
        assertEquals("こんにちは", text(first, R.id.tv_target));
        assertEquals("中文翻译", text(first, R.id.tv_from));
        assertEquals("日语翻译", text(first, R.id.tv_to));
        View second = row(list, 1);
        assertEquals("ありがとう", text(second, R.id.tv_source));
        assertEquals("谢谢", text(second, R.id.tv_target));
        assertEquals("点击说话识别", ((TextView) activity.findViewById(R.id.tv_staus)).getText().toString());

        second.findViewById(R.id.iv_voice_to).performClick();
        // Tapping the row's speaker button sends the row's target text to text-to-speech.
        assertEquals("谢谢", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // a recording that fails afterwards sends nothing, not the last good one again
        say(activity.getWindow().getDecorView(), R.id.iv_translate, new Speaker("", AudioRecord.ERROR_INVALID_OPERATION));
        waitFor("the hint", () -> ShadowToast.showedToast("请开始录音"));
        assertEquals(2, list.getAdapter().getItemCount());
        // The store must match the list, so the failed recording added nothing there either.
        List<TextTranslateDateList> stored = TextTranslateDateList.getTextTranslateDateList(TextTranslateDateList.VOICE_TRANSLATE_TYPE);
        assertEquals(2, stored.size());
    }

    @Test
    public void switchedPairTranslatesTheOtherWayAndListsHistory() throws Exception {
        // Granted up front because the voice tab asks for permissions before recording, as the
        // refusal test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        View page = voiceTab();

        // The swap button exchanges the two language labels, and the stored row's source language
        // follows them.
        page.findViewById(R.id.btn_change).performClick();
        assertEquals("英语", text(page, R.id.btn_from));
        assertEquals("中文(简体)", text(page, R.id.btn_to));
        say(page, R.id.btn_fy, new Speaker("good morning", 0));

        RecyclerView list = page.findViewById(R.id.rv_list);
        waitFor("the row", () -> list.getAdapter().getItemCount() == 1);
        TextTranslateDateList stored = TextTranslateDateList.getTextTranslateDateList(TextTranslateDateList.VOICE_TRANSLATE_TYPE).get(0);
        assertEquals("en", stored.getFrom());
        assertEquals("good morning", stored.getSrc());
        assertEquals("早上好", stored.getDst());
        assertTrue(shows(row(list, 0), "早上好"));
    }

    @Test
    public void leavingTheConversationWhileRecordingStopsTheMicrophone() throws Exception {
        AudioRecord[] mic = new AudioRecord[1];
        Speaker speaker = new Speaker("你好", 0);
        // The provider captures the AudioRecord the app creates, so its state can be read after
        // the screen is destroyed.
        ShadowAudioRecord.setSourceProvider(record -> {
            mic[0] = record;
            return speaker;
        });
        ActivityController<VoiceTransActivity> screen = Robolectric.buildActivity(VoiceTransActivity.class).setup();
        screen.get().findViewById(R.id.iv_translate).performClick();
        waitFor("the speaker", speaker::heard);
        screen.pause().stop().destroy();
        assertEquals(AudioRecord.RECORDSTATE_STOPPED, mic[0].getRecordingState());
    }

    @Test
    public void answerArrivingAfterTheVoiceTabClosedDoesNotCrash() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        // No assertions: the test passes if idling after destroy throws nothing.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().showTab(1);
        say(main.get().getWindow().getDecorView(), R.id.btn_fy, new Speaker("hello", 0));
        main.pause().stop().destroy();
        // the answer reaches the main thread after the page has gone
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(50);
        }
    }

    @Test
    public void recordWithoutTranslationCanBeDeleted() throws Exception {
        BaiduSpeechBean.ResultBean heard = new BaiduSpeechBean.ResultBean();
        heard.setFrom("en");
        heard.setTo("zh");
        heard.setSource("good morning");
        // Inserted without a target text, so the row shows only the source text and its delete
        // button.
        TextTranslateDateList.insertVoiceTranslateDateBean(heard);
        View row = row(voiceTab().findViewById(R.id.rv_list), 0);
        assertEquals("good morning", text(row, R.id.tv_src));
        row.findViewById(R.id.btnDel).performClick();
        assertEquals(0, TextTranslateDateList.getTextTranslateDateList(TextTranslateDateList.VOICE_TRANSLATE_TYPE).size());
    }

    @Test
    public void refusedMicrophoneIsReported() throws Exception {
        // the voice tab asks for the permissions first and records nothing without them
        View page = voiceTab();
        page.findViewById(R.id.btn_fy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(ask);
        assertTrue(ask.isShowing());
        assertEquals("点击说话识别", text(page, R.id.tvStaus));

        // the conversation screen records straight away; a microphone that refuses ends in the
        // permission hint and nothing is sent
        VoiceTransActivity activity = Robolectric.buildActivity(VoiceTransActivity.class).setup().get();
        say(activity.getWindow().getDecorView(), R.id.iv_translate, new Speaker("", AudioRecord.ERROR_INVALID_OPERATION));
        // the failure is posted from the recording thread, so it may come before or after the hint
        waitFor("the permission hint", () -> ShadowToast.showedToast("录音失败，可能是没有给权限"));
        // Both toasts must have appeared; their order is not fixed.
        assertTrue(ShadowToast.showedToast("请开始录音"));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    @Test
    public void silentRecordingIsAFailedTranslation() throws Exception {
        VoiceTransActivity activity = Robolectric.buildActivity(VoiceTransActivity.class).setup().get();
        // An empty text gives only the four silent symbols, which the backend answers with the
        // failure toast.
        Speaker silence = new Speaker("", 0);
        say(activity.getWindow().getDecorView(), R.id.iv_translate, silence);
        waitFor("the answer", () -> "翻译失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertFalse(TextTranslateDateList.getTextTranslateDateList(TextTranslateDateList.VOICE_TRANSLATE_TYPE).size() > 0);
    }
}
