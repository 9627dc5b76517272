/*
 * Switches between six tab fragments in main_container. Clicking a tab label calls showTab with
 * its index, which hides the current fragment and shows the chosen one, creating it on first use.
 * fragments and current are the shared state, and fragments are kept hidden rather than removed,
 * so a tab keeps its state when the user leaves it.
 */
package com.tellevia.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.belroVio.libs.base.ui.BaseActivity;
import com.tellevia.app.ui.fragment.ContactFragment;
import com.tellevia.app.ui.fragment.MineFragment;
import com.tellevia.app.ui.fyg.fragment.OcrFragment;
import com.tellevia.app.ui.fyg.fragment.PhotoTransFragment;
import com.tellevia.app.ui.fyg.fragment.TranslateTextFragment;
import com.tellevia.app.ui.fyg.fragment.TranslateVoiceFragment;

/**
 * The main page that Constants.MAIN_PATH names: the tab bar and the tab's fragment above it.
 */
public class MainActivity extends BaseActivity {
    /**
     * The order matters: position i is both the label's view and the index of createTab, so index
     * 4 is the contact tab.
     */
    private static final int[] TAB_IDS = {R.id.tab_text, R.id.tab_voice, R.id.tab_photo, R.id.tab_ocr, R.id.tab_contact, R.id.tab_mine};
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * Stays -1 until the first showTab, so that call has nothing to hide.
     */
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void afterCreate() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        // Opens on the first tab, the text translation fragment.
        showTab(0);
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new TranslateTextFragment();
            case 1:
                return new TranslateVoiceFragment();
            case 2:
                return new PhotoTransFragment();
            case 3:
                return new OcrFragment();
            case 4:
                return ContactFragment.newInstance(false);
            // Index 5, the last tab, lands here.
            default:
                return new MineFragment();
        }
    }

    /** Shows the tab's fragment, made on first use, and marks its label. */
    public void showTab(int index) {
        // Tapping the tab already shown changes nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            ft.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            ft.add(R.id.main_container, fragments[index]);
        } else {
            ft.show(fragments[index]);
        }
        // commitNow finishes the change before current is updated, so the next tap sees the
        // fragment already added or hidden.
        ft.commitNow();
        current = index;
        // Repaints every label, using bg_main for the chosen one and tab_color for the rest.
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setTextColor(getResources().getColor(i == index ? R.color.bg_main : R.color.tab_color));
        }
    }
}
