/*
 * A text translation screen that sends typed or passed-in text to one of two translation services,
 * shows the result and reads it aloud with TextToSpeech. The source and target languages are
 * static fields, shared with LanguagePickListener and kept between launches unless the launch
 * intent resets them. The Baidu path is gated by PopupVip and also saves results to the history
 * shown by NewEnglishTransListActivity. The Showapi path runs on launch and from translate().
 * afterCreate must run init() before initStart(), because the view fields are assigned in init().
 */
package com.tellevia.app.ui.translate;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.belroVio.libs.base.ui.BaseActivity;
import com.belroVio.libs.base.ui.vip.popup.PopupVip;
import com.belroVio.libs.base.ui.vip.view.IAliPayView;
import com.belroVio.libs.bean.LanguageTextBean;
import com.belroVio.libs.net.MyAdUtils.base.BaiduTestBean;
import com.belroVio.libs.net.MyAdUtils.tencent.bean.LanguageBean;
import com.belroVio.libs.net.MyAdUtils.tencent.utils.LangeuageListUtils;
import com.belroVio.libs.net.MyAdUtils.utils.BaiduTranslationShowapiTencentUtils;
import com.belroVio.libs.net.MyAdUtils.utils.TranslationShowapiTencentUtils;
import com.tellevia.app.MyApplication;
import com.tellevia.app.R;
import com.tellevia.app.dao.TextTranslateDateList;

import java.util.List;
import java.util.Locale;

public class NewEnglishTransActivity extends BaseActivity implements TextToSpeech.OnInitListener, View.OnClickListener {

    /**
     * These fields are static, so a pick or a swap outlives this activity and is used by the next
     * instance, unless its intent type is "1" or "2".
     */
    public static LanguageBean select_from_type = new LanguageBean("中文", "zh");
    public static LanguageBean select_to_type = new LanguageBean("英文", "en");
    private EditText etValue;
    private TextView tvResult;
    private TextToSpeech speech;
    private TextView languageSelectFrom;
    private TextView languageSelectTo;
    private ImageView im_close;
    private TextView tvTitle;

    /**
     * The check is made against PopupVip with the argument "2". The translation itself runs only
     * when the IAliPayView callback's showFun() fires.
     */
    private void baiduTranslate() {
        PopupVip.isShowAliPayVipActivity(this, etValue, new IAliPayView() {
            @Override
            public void showFun() {
                baiduTranslate1();
            }
        }, "2");
    }

    private void baiduTranslate1() {
        final String input = etValue.getText().toString().trim(); //输入的内容
        if (TextUtils.isEmpty(input)) {
            return;
        }
        // Clearing the old result first means a failed request leaves nothing stale for speak() or
        // btnCopy to use.
        hideKeyboard();
        release();
        showProgressDialog(mContext, "查询中");
        BaiduTranslationShowapiTencentUtils.textTrans(input, select_from_type.getType(), select_to_type.getType(), new BaiduTranslationShowapiTencentUtils.OnBaiduTextResultListener() {
            @Override
            public void onError() {
                // Both callbacks post to the UI thread before they touch the dialog, views or
                // toasts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        Toast.makeText(mContext, "翻译失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResult(final BaiduTestBean languageTextBean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        try {
                            // Any missing level of the response counts as a failure, so the loop
                            // below never sees a null list.
                            if (languageTextBean == null || languageTextBean.getResult() == null || languageTextBean.getResult().getTrans_result() == null) {
                                Toast.makeText(mContext, "翻译失败", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            List<BaiduTestBean.ResultBean.TransResultBean> trans_result = languageTextBean.getResult().getTrans_result();
                            StringBuilder stringBuilder = new StringBuilder();
                            // Each segment adds its source line, then its translation. For
                            // example, segments (a→A, b→B) give "a\nA\nb\nB\n".
                            for (BaiduTestBean.ResultBean.TransResultBean transResultBean : trans_result) {
                                stringBuilder.append(transResultBean.getSrc());
                                stringBuilder.append("\n");
                                stringBuilder.append(transResultBean.getDst());
                                stringBuilder.append("\n");
                            }
                            tvResult.setText(stringBuilder.toString());
                            //加入数据库
                            TextTranslateDateList.insertTextTranslateDateBean(languageTextBean);
                            speak();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "翻译失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_translate_layout;
    }

    @Override
    protected void afterCreate() {
        // tvTitle is looked up before the intent check, because both known types set the title.
        tvTitle = findViewById(R.id.tv_title);
        Intent intent = getIntent();
        if (intent != null) {
            String type = intent.getStringExtra("type");
            // Any other type, or none, leaves the title and the static languages as they were.
            if (TextUtils.equals(type, "1")) {
                select_from_type = new LanguageBean("中文", "zh");
                select_to_type = new LanguageBean("英文", "en");
                tvTitle.setText("中英翻译");
            }
            if (TextUtils.equals(type, "2")) {
                select_from_type = new LanguageBean("中文", "zh");
                select_to_type = new LanguageBean("日语", "jp");
                tvTitle.setText("中日翻译");
            }
        }


        // The application context keeps the engine from holding this activity. onInit is called
        // once the engine is ready.
        speech = new TextToSpeech(MyApplication.getContext(), this);//创建转化工具对象
        speech.setSpeechRate(1f);
        init();
        initStart();

    }

    private void initStart() {
        // With no "input" extra, only the language labels are filled in and no request is made.
        final String input = getIntent().getStringExtra("input"); //输入的内容
        etValue.setText(input);
        languageSelectFrom.setText(select_from_type.getName());
        languageSelectTo.setText(select_to_type.getName());
        if (TextUtils.isEmpty(input)) {
            return;
        }
        hideKeyboard();
        release();
        showProgressDialog(mContext, "查询中");
        TranslationShowapiTencentUtils.getTextTranslation(input, select_from_type.getType(), select_to_type.getType(),
                new TranslationShowapiTencentUtils.OnTranslationTextResultListener() {
                    @Override
                    public void onError() {
                        dismissProgressDialog();
                        Toast.makeText(mContext, "翻译失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResult(LanguageTextBean languageTextBean, String targetText) {
                        dismissProgressDialog();
                        try {
                            if (languageTextBean == null) {
                                Toast.makeText(mContext, "翻译失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The checks run in order: null response, then a non-zero outer code
                            // (its error text is shown), then a missing body, then a body ret_code
                            // other than "0" (its remark is shown).
                            if (languageTextBean.getShowapi_res_code() != 0) {
                                Toast.makeText(mContext, languageTextBean.getShowapi_res_error(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (languageTextBean.getShowapi_res_body() == null) {
                                Toast.makeText(mContext, "翻译失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (!"0".equals(languageTextBean.getShowapi_res_body().getRet_code())) {
                                Toast.makeText(mContext, languageTextBean.getShowapi_res_body().getRemark(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The result shows targetText from the callback, then a newline, then
                            // the body's translated text. A null getResponse() throws and is
                            // caught below.
                            tvResult.setText(targetText + "\n" + languageTextBean.getShowapi_res_body().getResponse().getTargetText());
                            speak();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "翻译失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public void btnClose(View view) {
        // Emptying the input also fires the TextWatcher, which hides im_close.
        etValue.setText("");
    }

    public void btnCopy(View view) {
        try {
            String s = tvResult.getText().toString();
            // An empty result is not copied and no toast is shown. Any exception is caught and
            // only printed.
            if (TextUtils.isEmpty(s)) {
                return;
            }
            ((ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE)).setText(s);
            Toast.makeText(mContext, getString(R.string.copy_ok), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void btnTranslationRecords(View view) {
        Intent intent = new Intent(this, NewEnglishTransListActivity.class);
        // The list screen reads this extra to choose which history type to load. Without it, the
        // list shows image translations.
        intent.putExtra(TextTranslateDateList.TRANSLATE_TYPE, TextTranslateDateList.TEXT_TRANSLATE_TYPE);
        startActivity(intent);

    }

    private String listStr(List<String> strings) {
        StringBuilder stringBuilder = new StringBuilder();
        if (strings != null) {
            for (String s : strings) {
                stringBuilder.append(s);
                stringBuilder.append("  ");
            }
        }
        return stringBuilder.toString();
    }

    public void init() {
        etValue = findViewById(R.id.et_value);
        im_close = findViewById(R.id.im_close);
        tvResult = findViewById(R.id.tv_result);
        languageSelectFrom = findViewById(R.id.languageSelectFrom);
        languageSelectTo = findViewById(R.id.languageSelectTo);
        findViewById(R.id.iv_voice).setOnClickListener(this);
        findViewById(R.id.ll_tran).setOnClickListener(this);
        languageSelectFrom.setOnClickListener(this);
        languageSelectTo.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);


        StatusBarLightMode(this, R.color.bg_main);
        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the trimmed input has text, so input of
                // only spaces hides it.
                im_close.setVisibility(TextUtils.isEmpty(etValue.getText().toString().trim()) ? View.GONE : View.VISIBLE);
            }
        });
        etValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int keyCode, KeyEvent event) {
                // The keyboard's search action starts the gated Baidu path, not translate().
                // Returning true consumes the action.
                if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                    baiduTranslate();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * This is package-private and final so TranslateAdShowCallback can call it. It matches
     * initStart() except that it reads the text from etValue.
     */
    final void translate() {
        final String input = etValue.getText().toString().trim(); //输入的内容
        if (TextUtils.isEmpty(input)) {
            return;
        }
        hideKeyboard();
        release();
        showProgressDialog(mContext, "查询中");
        TranslationShowapiTencentUtils.getTextTranslation(input, select_from_type.getType(), select_to_type.getType(),
                new TranslationShowapiTencentUtils.OnTranslationTextResultListener() {
                    @Override
                    public void onError() {
                        dismissProgressDialog();
                        Toast.makeText(mContext, "翻译失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResult(LanguageTextBean languageTextBean, String targetText) {
                        dismissProgressDialog();
                        try {
                            if (languageTextBean == null) {
                                Toast.makeText(mContext, "翻译失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (languageTextBean.getShowapi_res_code() != 0) {
                                Toast.makeText(mContext, languageTextBean.getShowapi_res_error(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (languageTextBean.getShowapi_res_body() == null) {
                                Toast.makeText(mContext, "翻译失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (!"0".equals(languageTextBean.getShowapi_res_body().getRet_code())) {
                                Toast.makeText(mContext, languageTextBean.getShowapi_res_body().getRemark(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            tvResult.setText(targetText + "\n" + languageTextBean.getShowapi_res_body().getResponse().getTargetText());
                            speak();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "翻译失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    private void showPicker(final TextView textView) {
        OptionsPickerView optionsPicker = new OptionsPickerView(this);
        // The picker is filled from moreLangeuageListTypeData(), while LanguagePickListener
        // resolves the picked index against moreLangeuageListData().
        optionsPicker.setPicker(LangeuageListUtils.moreLangeuageListTypeData());
        // The listener is handed the tapped label, which decides whether the source or the target
        // language changes.
        optionsPicker.setOnOptionsSelectListener(new LanguagePickListener(this, textView));
        optionsPicker.show();
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored. btnClose, btnCopy, btnTranslationRecords and btn_change
        // are public and take a View, in the form of layout onClick handlers.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_voice:
                speak();
                break;
            case R.id.ll_tran:
                ll_tran(v);
                break;
            case R.id.languageSelectFrom:
                showPicker(languageSelectFrom);
                break;
            case R.id.languageSelectTo:
                showPicker(languageSelectTo);
                break;
        }
    }

    private void ll_tran(View v) {
        baiduTranslate();
    }

    protected void onResume() {
        super.onResume();
        // This runs on every resume, so it also runs after returning from the records screen or a
        // popup.
        setShowJlspImage(R.id.ll_tran, R.id.im_tran);
    }

    public void btn_change(View view) {
        // The static fields are swapped, so the swap holds for later instances too. The result
        // text is not translated again.
        LanguageBean temp = select_from_type;
        select_from_type = select_to_type;
        select_to_type = temp;
        languageSelectFrom.setText(select_from_type.getName());
        languageSelectTo.setText(select_to_type.getName());
    }

    private void release() {
        tvResult.setText("");
    }

    @Override
    public void onInit(int status) {
        // The voice is set to Locale.US whatever the chosen target language is. If initialisation
        // fails, nothing is shown.
        if (status == TextToSpeech.SUCCESS) {
            int result = speech.setLanguage(Locale.US);//这是选择为英语
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                //判断英语是否可用
                Toast.makeText(mContext, "不支持指定语", Toast.LENGTH_LONG).show();
            }
        }
    }

    //朗读翻译结果
    private void speak() {
        if (!TextUtils.isEmpty(tvResult.getText().toString())) {
            // QUEUE_FLUSH drops any speech still queued, so a new result or a second tap on the
            // voice icon starts over.
            speech.speak(tvResult.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // speech is null only if onDestroy runs before afterCreate. stop() ends any speech in
        // progress before shutdown() frees the engine.
        if (speech != null) {
            speech.stop();
            speech.shutdown();
        }
    }
}
