package com.tellevia.app.ui.translate;

import android.widget.TextView;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.belroVio.libs.net.MyAdUtils.tencent.bean.LanguageBean;
import com.belroVio.libs.net.MyAdUtils.tencent.utils.LangeuageListUtils;
import com.tellevia.app.R;

/**
 * i indexes moreLangeuageListData(); j and k are ignored. The pick is written to the activity's
 * static pair, which the next translation reads.
 */
class LanguagePickListener implements OptionsPickerView.OnOptionsSelectListener {
    final NewEnglishTransActivity activity;
    final TextView textView;

    public void onOptionsSelect(int i, int j, int k) {
        textView.setText(LangeuageListUtils.moreLangeuageListData().get(i).getName());
        if (textView.getId() == R.id.languageSelectFrom) {
            NewEnglishTransActivity.select_from_type = LangeuageListUtils.moreLangeuageListData().get(i);
        } else {
            NewEnglishTransActivity.select_to_type = LangeuageListUtils.moreLangeuageListData().get(i);
        }
    }

    LanguagePickListener(NewEnglishTransActivity activity1, TextView textview) {
        super();
        activity = activity1;
        textView = textview;
    }
}
