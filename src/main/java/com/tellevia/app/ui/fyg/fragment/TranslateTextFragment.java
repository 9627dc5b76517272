/*
 * Shows a text-translation screen: typed text is sent with the source and target type codes to
 * BaiduTranslationShowapiTencentUtils.textTrans, a complete answer is stored through
 * TextTranslateDateList, and the stored history is reloaded into the RecyclerView. The two
 * LanguageBean fields are state shared by every request, the swap button and the language picker.
 * afterCreate relies on rv_text already being bound, since it builds the adapter that changeData
 * later refills. A TextToSpeech engine is created at start, set to US English once ready, and shut
 * down in onDestroy.
 */
package com.tellevia.app.ui.fyg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.belroVio.libs.base.ui.BaseFragment;
import com.belroVio.libs.net.MyAdUtils.base.BaiduTestBean;
import com.belroVio.libs.net.MyAdUtils.tencent.bean.LanguageBean;
import com.belroVio.libs.net.MyAdUtils.tencent.utils.LangeuageListUtils;
import com.belroVio.libs.net.MyAdUtils.utils.BaiduTranslationShowapiTencentUtils;
import com.belroVio.libs.utils.ToastUtils;
import com.tellevia.app.MyApplication;
import com.tellevia.app.R;
import com.tellevia.app.dao.TextTranslateDateList;
import com.tellevia.app.ui.fyg.adapter.NewEnlishTransListAdapter;
import com.tellevia.app.ui.translate.NewEnglishTransActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class TranslateTextFragment extends BaseFragment implements TextToSpeech.OnInitListener {
    /**
     * Despite its name, this box holds the text to translate; the keyboard's search action or the
     * translate button submits it.
     */
    @BindView(R.id.tvResult)
    EditText tvResult;
    Unbinder unbinder;
    @BindView(R.id.rv_text)
    RecyclerView rv_text;

    /**
     * Current source and target languages, starting with type codes zh and en; each request reads
     * their codes, and the swap button and picker replace them.
     */
    private LanguageBean select_from_type = new LanguageBean("中文(简体)", "zh");
    private LanguageBean select_to_type = new LanguageBean("英语", "en");
    @BindView(R.id.btn_from)
    TextView btn_from;
    @BindView(R.id.btn_to)
    TextView btn_to;

    /**
     * Created in afterCreate with this fragment as init listener, so onInit runs once the engine
     * is ready; released in onDestroy.
     */
    private TextToSpeech speech;

    private NewEnlishTransListAdapter newEnlishTransListAdapter;

    @Override
    protected void afterCreate() {
        speech = new TextToSpeech(MyApplication.getContext(),this);
        speech.setSpeechRate(1f);//设置语速

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_text.setLayoutManager(layoutManager);

        newEnlishTransListAdapter = new NewEnlishTransListAdapter(this, new ArrayList<>());
        rv_text.setAdapter(newEnlishTransListAdapter);

        changeData();
    }

    /**
     * Reloads every stored text translation, flips the order the store returns, hands the list to
     * the adapter and scrolls to its last row, e.g. with 5 entries to position 4. Called at start
     * and after each successful translation is stored.
     */
    public void changeData() {
        List<TextTranslateDateList> textTranslateDateList = TextTranslateDateList.getTextTranslateDateList(TextTranslateDateList.TEXT_TRANSLATE_TYPE);
        Collections.reverse(textTranslateDateList);//逆序
        newEnlishTransListAdapter.setList(textTranslateDateList);
        rv_text.scrollToPosition(textTranslateDateList.size() - 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_translate;
    }

    @Override
    protected void initView(View view) {
        initEdit();
    }


    private void initEdit() {
        btn_from.setText(select_from_type.getName());
        btn_to.setText(select_to_type.getName());
        // Lets the keyboard's search key submit the text; returning true consumes that action,
        // other actions fall through to default handling.
        tvResult.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    baiduTranslate();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the ButterKnife fields to the inflated view; the Unbinder is kept so onDestroyView
        // can clear them when the view goes away while the fragment lives on.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any speech and frees the engine; the check covers a fragment destroyed before
        // afterCreate ran.
        if (speech != null) {
            speech.stop();
            speech.shutdown();
        }
    }


    /**
     * One handler for all four buttons, chosen by the clicked view's id; the binding class routes
     * each button's click here.
     */
    @OnClick({R.id.btn_change, R.id.btn_from, R.id.btn_to, R.id.btn_translate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_change:
                btn_change();
                break;
            case R.id.btn_from:
                showPicker(btn_from);
                break;
            case R.id.btn_to:
                showPicker(btn_to);
                break;
            case R.id.btn_translate:
                baiduTranslate();
                break;
        }
    }

    private void baiduTranslate() {
        baiduTranslate1();
    }

    /**
     * Blank or whitespace-only input shows a prompt and sends nothing. Otherwise the text is read
     * first, then the box is cleared and a progress dialog shown before the asynchronous request,
     * which both listener callbacks close.
     */
    private void baiduTranslate1() {
        String text = tvResult.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(mContext, "请输入要翻译的文字");
            return;
        }
        hideKeyboard();
        release();
        showProgressDialog(mContext, "查询中");

        BaiduTranslationShowapiTencentUtils.textTrans(text, select_from_type.getType(), select_to_type.getType(), new BaiduTranslationShowapiTencentUtils.OnBaiduTextResultListener() {
            @Override
            public void onError() {
                // The listener's thread is not assumed, so dialog and toast work is posted to the
                // UI thread. A fragment that has left its activity drops the answer.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        Toast.makeText(mContext, "翻译失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResult(BaiduTestBean languageTextBean) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        try {
                            if (languageTextBean == null || languageTextBean.getResult() == null || languageTextBean.getResult().getTrans_result() == null) {
                                Toast.makeText(mContext, "翻译失败", Toast.LENGTH_SHORT).show();
                            } else {
                                TextTranslateDateList.insertTextTranslateDateBean(languageTextBean);
                                changeData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "翻译失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Swaps the source and target beans and their button labels, so zh to en becomes en to zh for
     * the next request.
     */
    private void btn_change() {
        LanguageBean lb = select_from_type;
        select_from_type = select_to_type;
        select_to_type = lb;
        btn_from.setText(select_from_type.getName());
        btn_to.setText(select_to_type.getName());
    }


    /**
     * Opens a picker filled from moreLangeuageListTypeData; the chosen index is looked up in
     * moreLangeuageListData, so both lists must share the same order. The tapped button's id
     * decides whether the source or target bean is replaced.
     */
    private void showPicker(final TextView textView) {
        OptionsPickerView optionsPicker = new OptionsPickerView(getActivity());
        optionsPicker.setPicker(LangeuageListUtils.moreLangeuageListTypeData());
        optionsPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                textView.setText(LangeuageListUtils.moreLangeuageListData().get(options1).getName());
                if (textView.getId() == R.id.btn_from) {
                    select_from_type = LangeuageListUtils.moreLangeuageListData().get(options1);
                } else {
                    select_to_type = LangeuageListUtils.moreLangeuageListData().get(options1);
                }
            }
        });
        optionsPicker.show();


    }

    /**
     * Empties the input box; called after the text has already been read, so the request still
     * carries it.
     */
    private void release() {
        tvResult.setText("");
    }

    private void btn_text_trans(String type) {
        Intent intent = new Intent(getActivity(), NewEnglishTransActivity.class);
        intent.putExtra("type", type);
        getActivity().startActivity(intent);
    }

    private void btn_image_translate() {
        getActivity().startActivity(new Intent(getActivity(), PhotoTransFragment.class));
    }



    @Override
    public void onInit(int status) {
        if(status == TextToSpeech.SUCCESS){
            int result = speech.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(mContext, "不支持指定语", Toast.LENGTH_LONG).show();
            }
        }
    }
}
