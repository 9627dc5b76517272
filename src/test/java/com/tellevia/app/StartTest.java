/*
 * Runs the app's launch path through Robolectric, with StubServer answering the splash's network
 * calls and Screens saving a PNG at each step. launch() is a helper for other tests that need the
 * MainActivity intent a returning user gets. The tests here drive the first-run privacy popup,
 * reached through the static PopupProtocol.popupShowAd once the splash has window focus.
 */
package com.tellevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belroVio.libs.base.ui.SplashFullVideoActivity;
import com.belroVio.libs.base.ui.popup.PopupProtocol;
import com.belroVio.libs.utils.SharedPreferencesUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** The start as a user sees it; README's start command runs it and keeps the PNGs. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.startOnce();
    }

    /**
     * The start of an installed app whose user has agreed: the splash's version check brings the
     * backend's switches, its ads answer "no ad", and it opens the returned MainActivity intent.
     */
    static Intent launch() throws Exception {
        // Marks the agreement as already given, so the splash goes on without showing the popup.
        SharedPreferencesUtils.setSting(PopupProtocol.IS_FIRST_OPEN, "1");
        SplashFullVideoActivity splash = Robolectric.buildActivity(SplashFullVideoActivity.class).setup().get();
        // Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper so answers posted
        // from background work get run, until the splash finishes itself.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash opens the main page", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void splashAsksPrivacyOnFirstRunThenOpensMainWithItsTabs() throws Exception {
        ActivityController<SplashFullVideoActivity> controller = Robolectric.buildActivity(SplashFullVideoActivity.class).setup();
        SplashFullVideoActivity splash = controller.get();
        Screens.shot(splash, "01-splash");
        // The popup appears only after the window gains focus, and the idle runs what that focus
        // change posts.
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is reached through the static field, not through the activity.
        PopupProtocol popup = PopupProtocol.popupShowAd;
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        Screens.shot(popup.getContentView(), "02-privacy-popup");

        popup.getContentView().findViewById(R.id.btn_ok).performClick();
        Intent next = null;
        // After agreeing, the loop waits up to 60 rounds of 100 ms. Each round also advances the
        // looper clock by 100 ms so delayed posts run, until the MainActivity launch appears.
        for (int i = 0; i < 60 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash opens the main page", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Listed in tab-bar order. Each click must leave at least one child in main_container, and
        // the shots are numbered 1 to 6 in this order.
        int[] tabs = {R.id.tab_text, R.id.tab_voice, R.id.tab_photo, R.id.tab_ocr, R.id.tab_contact, R.id.tab_mine};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View container = main.findViewById(R.id.main_container);
            assertTrue(((android.view.ViewGroup) container).getChildCount() > 0);
            Screens.shot(main, "03-main-tab-" + (i + 1));
        }
    }

    /** A popup closed by back or an outside touch, then the splash recreated: declining ends the new splash. */
    @Test
    public void privacyPopupAfterRecreateBelongsToTheNewSplash() throws Exception {
        ActivityController<SplashFullVideoActivity> controller = Robolectric.buildActivity(SplashFullVideoActivity.class).setup();
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing stands in for back or an outside touch, and recreate then builds a new splash
        // within the same controller.
        PopupProtocol.popupShowAd.dismiss();
        controller.recreate().windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the new splash gains focus, the static field must point to a showing popup.
        assertTrue(PopupProtocol.popupShowAd.isShowing());
        // Declining must finish controller.get(), which after recreate is the new activity.
        PopupProtocol.popupShowAd.getContentView().findViewById(R.id.btn_no).performClick();
        assertTrue(controller.get().isFinishing());
    }
}
