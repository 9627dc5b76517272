/*
 * Tests UninstallTipActivity, which takes APK files in its "list" extra, shows one row per file
 * and on confirm starts one installer view intent per file. Also tests ApkManageAdapter, whose
 * check boxes build a selection of files. apks writes real files in app storage for the screens to
 * read. open and adapterOver measure and lay out the RecyclerView, because rows only exist after a
 * layout pass. The adapter tests bind rows by hand to check that a selection follows the file and
 * not the view.
 */
package com.tellevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tellevia.app.bean.FileItem;
import com.tellevia.app.ui.activity.UninstallTipActivity;
import com.tellevia.app.ui.adapter.ApkManageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The APK tip screen and the checkable APK list. */
@RunWith(AppTestRunner.class)
public class UninstallTipJobsTest {

    /** APK files of 1, 2, 3... KB in app storage. */
    static ArrayList<File> apks(String... names) throws Exception {
        ArrayList<File> files = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), names[i] + ".apk");
            try (FileOutputStream out = new FileOutputStream(f)) {
                // The files are zero-filled and 1024*(i+1) bytes long, so for three names the
                // sizes are 1024, 2048 and 3072 bytes.
                out.write(new byte[1024 * (i + 1)]);
            }
            files.add(f);
        }
        return files;
    }

    static UninstallTipActivity open(ArrayList<File> files) {
        Context context = RuntimeEnvironment.getApplication();
        // An ArrayList of File is Serializable, so it can travel in the intent as the list extra.
        Intent intent = new Intent(context, UninstallTipActivity.class).putExtra("list", files);
        UninstallTipActivity activity = Robolectric.buildActivity(UninstallTipActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // AT_MOST lets the list take only the height its rows need, up to 1920, and it is then
        // laid out at that measured height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return activity;
    }

    @Test
    public void listsTheApkFilesAndConfirmOpensEachInTheInstaller() throws Exception {
        ArrayList<File> files = apks("notes", "maps", "chess");
        UninstallTipActivity activity = open(files);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        // Names are read from the laid-out children, so all rows must fit in the layout; each
        // shows the file name without .apk.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        assertEquals(Arrays.asList("notes", "maps", "chess"), names);

        // Confirm must start one view intent per file with the APK mime type.
        activity.findViewById(R.id.tv_corfim).performClick();
        // Butter Knife's click debouncing re-enables clicks from the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> opened = new ArrayList<>();
        // Each drained intent goes to the front of opened, reversing the drain order. The shadow
        // hands back the newest launch first, so opened ends in the order the launches were made.
        for (Intent install; (install = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            opened.add(0, install.getData().getLastPathSegment());
        }
        assertEquals(Arrays.asList("notes.apk", "maps.apk", "chess.apk"), opened);
        // Confirm only opens the installer, so every file is still on disk.
        for (File f : files) {
            assertTrue(f.exists());
        }
    }

    @Test
    public void anEmptyListShowsNoRowAndConfirmOpensNothing() {
        // An empty list must still build the screen, with no rows, and confirm then starts
        // nothing.
        UninstallTipActivity activity = open(new ArrayList<File>());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, list.getChildCount());
        activity.findViewById(R.id.tv_corfim).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    static ApkManageAdapter adapterOver(List<File> files, RecyclerView list) {
        List<FileItem> items = new ArrayList<>();
        for (File f : files) {
            items.add(new FileItem(f));
        }
        ApkManageAdapter adapter = new ApkManageAdapter(list.getContext(), items);
        // Without a layout manager the RecyclerView lays out no rows, so one is set before the
        // adapter and the layout pass.
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return adapter;
    }

    @Test
    public void tickingTwoRowsSelectsThoseFilesOnly() throws Exception {
        ArrayList<File> files = apks("a", "b", "c");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        ApkManageAdapter adapter = adapterOver(files, list);
        // Row 1 shows the full file name, extension included.
        assertEquals("b.apk", ((TextView) list.getChildAt(1).findViewById(R.id.tv_packagName)).getText().toString());
        list.getChildAt(0).findViewById(R.id.checkbox).performClick();
        list.getChildAt(2).findViewById(R.id.checkbox).performClick();
        // Ticking rows 0 and 2 selects files a and c in that order, and unticking row 0 then drops
        // a and keeps c.
        assertEquals(Arrays.asList(files.get(0), files.get(2)), adapter.getSelectList());
        list.getChildAt(0).findViewById(R.id.checkbox).performClick();
        assertEquals(Arrays.asList(files.get(2)), adapter.getSelectList());
    }

    @Test
    public void aRecycledRowDoesNotTickAnotherFile() throws Exception {
        ArrayList<File> files = apks("x", "y");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        ApkManageAdapter adapter = adapterOver(files, list);
        // One holder, created and bound by hand, plays a recycled row view that moves between
        // positions.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        CheckBox box = row.itemView.findViewById(R.id.checkbox);
        adapter.onBindViewHolder(row, 0);
        box.performClick();
        // The row is reused for y, then for x again.
        adapter.onBindViewHolder(row, 1);
        // Rebound to y, the box must be unchecked and the selection must still hold only x. Bound
        // back to x, it must show checked, and unticking it then empties the selection.
        assertFalse(box.isChecked());
        assertEquals(Arrays.asList(files.get(0)), adapter.getSelectList());
        adapter.onBindViewHolder(row, 0);
        assertTrue(box.isChecked());
        box.performClick();
        assertTrue(adapter.getSelectList().toString(), adapter.getSelectList().isEmpty());
    }
}
