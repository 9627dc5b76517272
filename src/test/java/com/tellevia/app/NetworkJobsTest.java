package com.tellevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.belroVio.libs.base.ui.SplashFullVideoActivity;
import com.belroVio.libs.base.ui.popup.PopupProtocol;
import com.belroVio.libs.net.MyAdUtils.bean.VersionAdSwitchBean;
import com.belroVio.libs.utils.SharedPreferencesUtils;
import com.tellevia.app.ui.activity.ContactActivity;
import com.tellevia.app.ui.fragment.ContactFragment;
import com.tellevia.app.utils.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.TimeUnit;

import stubserver.BackendRoutes;
import stubserver.StubServer;

/** The version check at the splash with its update download, and the contact screen. */
@RunWith(AppTestRunner.class)
public class NetworkJobsTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.startOnce();
    }

    static void pump() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
    }

    /** The next activity the given one starts whose action is the given one, within ~10 s. */
    static Intent waitStarted(Activity from, String action) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && action.equals(next.getAction())) {
                return next;
            }
            if (next == null) {
                pump();
            }
        }
        return null;
    }

    @Test
    public void splashWithNewerVersionDownloadsItAndHandsItToInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SharedPreferencesUtils.setSting(PopupProtocol.IS_FIRST_OPEN, "1");
        BackendRoutes.setVersion(99, "9.9");
        try {
            SplashFullVideoActivity splash = Robolectric.buildActivity(SplashFullVideoActivity.class).setup().get();
            Intent install = waitStarted(splash, Intent.ACTION_VIEW);
            assertNotNull("the downloaded update is handed to install", install);
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("com.fly.tellevia.app.fileprovider", install.getData().getAuthority());
            assertEquals("kept in the app's own files, out of other apps' reach", "files", install.getData().getPathSegments().get(0));

            File apk = new File(app.getFilesDir(), "Ai_Edit/" + app.getString(R.string.app_name) + ".apk");
            assertEquals(64 * 1024 + 99, apk.length());
            byte[] head = new byte[2];
            try (FileInputStream in = new FileInputStream(apk)) {
                assertEquals(2, in.read(head));
            }
            assertEquals("PK", new String(head, "ISO-8859-1"));
            // the ad switches of Version/versionAdSwitch are kept for the ad code
            assertEquals("1", VersionAdSwitchBean.getVersionAdSwitchBean(app, "", 1).getCsj().getKp());
        } finally {
            BackendRoutes.setVersion(1, "1.0");
        }
    }

    @Test
    public void splashWithoutNewerVersionGoesOnWithoutDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SharedPreferencesUtils.setSting(PopupProtocol.IS_FIRST_OPEN, "1");
        BackendRoutes.setVersion(Utils.getVersionCode(app), "same");
        SplashFullVideoActivity splash = Robolectric.buildActivity(SplashFullVideoActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            next = shadowOf(splash).getNextStartedActivity();
            assertFalse("nothing to install", next != null && Intent.ACTION_VIEW.equals(next.getAction()));
            pump();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(new File(app.getFilesDir(), "Ai_Edit/" + app.getString(R.string.app_name) + ".apk").exists());
        BackendRoutes.setVersion(1, "1.0");
    }

    @Test
    public void contactTabShowsAndItsScreenClosesByBack() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_contact).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ContactFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactFragment) {
                tab = (ContactFragment) f;
            }
        }
        assertNotNull(tab);
        assertTrue(tab.isVisible());
        assertFalse("the tab has no back control", tab.getView().findViewById(R.id.iv_back).isShown());

        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        View back = contact.findViewById(R.id.iv_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(contact.isFinishing());
    }
}
