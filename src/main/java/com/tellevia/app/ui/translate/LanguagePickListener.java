/*
 * Turns a row picked in the language picker into a language choice. The choice is shown on the
 * tapped label and stored in one of the activity's two static fields. The label's view id decides
 * which field is set.
 */
package com.tellevia.app.ui.translate;

import android.widget.TextView;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.belroVio.libs.net.MyAdUtils.tencent.bean.LanguageBean;
import com.belroVio.libs.net.MyAdUtils.tencent.utils.LangeuageListUtils;
import com.tellevia.app.R;

/**
 * options1 indexes moreLangeuageListData(); options2 and options3 are ignored. The pick is written
 * to the activity's static pair, which the next translation reads.
 */
class LanguagePickListener implements OptionsPickerView.OnOptionsSelectListener {
    final NewEnglishTransActivity activity;
    final TextView textView;

    public void onOptionsSelect(int options1, int options2, int options3) {
        // The same index is read from moreLangeuageListData(), so the label text and the stored
        // bean always come from one entry.
        textView.setText(LangeuageListUtils.moreLangeuageListData().get(options1).getName());
        // Only the source label is told apart; any other TextView sets the target language.
        if (textView.getId() == R.id.languageSelectFrom) {
            NewEnglishTransActivity.select_from_type = LangeuageListUtils.moreLangeuageListData().get(options1);
        } else {
            NewEnglishTransActivity.select_to_type = LangeuageListUtils.moreLangeuageListData().get(options1);
        }
    }

    LanguagePickListener(NewEnglishTransActivity activity, TextView textView) {
        super();
        this.activity = activity;
        this.textView = textView;
    }
}
