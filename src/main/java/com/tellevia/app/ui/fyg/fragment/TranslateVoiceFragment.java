/*
 * Records speech, sends it for translation and shows the stored voice-translation history in a
 * list. A press on the translate button first checks the listed permissions. With all of them
 * granted, btnTranslate1 switches between starting an ExtAudioRecorder on a new temp file and
 * stopping it. A stop keeps the file path only for a positive duration; recognize and
 * startRecognize then read the file on background threads, Base64-encode it and pass it to
 * speechTranslate with the chosen source and target language codes. The callbacks return to the UI
 * thread, store the result through TextTranslateDateList and call changeData to redraw the list.
 */
package com.tellevia.app.ui.fyg.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belroVio.libs.base.ui.BaseActivity;
import com.belroVio.libs.base.ui.BaseFragment;
import com.belroVio.libs.net.MyAdUtils.base.BaiduSpeechBean;
import com.belroVio.libs.net.MyAdUtils.tencent.bean.LanguageBean;
import com.belroVio.libs.net.MyAdUtils.tencent.utils.LangeuageListUtils;
import com.belroVio.libs.net.MyAdUtils.utils.AuditRecorderConfiguration;
import com.belroVio.libs.net.MyAdUtils.utils.BaiduTranslationShowapiTencentUtils;
import com.belroVio.libs.net.MyAdUtils.utils.ExtAudioRecorder;
import com.belroVio.libs.utils.FileUtils;
import com.tellevia.app.MyApplication;
import com.tellevia.app.R;
import com.tellevia.app.dao.TextTranslateDateList;
import com.tellevia.app.ui.fyg.adapter.NewEnlishTransListAdapter;
import com.youdao.sdk.app.Language;
import com.youdao.sdk.ydonlinetranslate.SpeechTranslateParameters;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TranslateVoiceFragment extends BaseFragment {
    /**
     * Values for the type field; startRecognize branches on type to choose which parameter pair it
     * builds.
     */
    private static final int TYPE_JP_TO_ZH = 1;
    private static final int TYPE_ZH_TO_JP = 0;
    Unbinder unbinder;
    @BindView(R.id.tvStaus)
    TextView tvStaus;
    @BindView(R.id.btn_from)
    TextView btn_from;
    @BindView(R.id.btn_to)
    TextView btn_to;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.im_show_01)
    ImageView imShow01;
    @BindView(R.id.is_speech)
    LinearLayout is_speech;

    /**
     * Current source and target languages. Their getType codes are sent by startRecognize, and
     * their getName texts label btn_from and btn_to. After these defaults they change only through
     * showPicker and btn_change.
     */
    private LanguageBean select_from_type = new LanguageBean("中文(简体)", "zh");
    private LanguageBean select_to_type = new LanguageBean("英语", "en");
    /**
     * Recording toggle: false while idle and true between record and stopRecord. btnTranslate1
     * flips it before testing it, so the new value picks the branch.
     */
    private boolean ifChecked=false;

    /**
     * Both parameter objects are rebuilt from type on every startRecognize call.
     */
    private SpeechTranslateParameters tps;
    private SpeechTranslateParameters tps_talk;

    /**
     * Created with the fragment and passed into the recorder configuration built in record.
     */
    private Handler handler = new Handler();

    /**
     * Replaced by a new instance on every record call; stopRecord and onDestroyView stop and
     * release whichever instance is current.
     */
    private ExtAudioRecorder recorder;
    /**
     * Path of the last usable recording, or null. recognize sends nothing while it is empty.
     */
    private String voiceFilePath = null;

    /**
     * Temp file of the current recording; stopRecord copies its path into voiceFilePath only after
     * a stop with a positive duration.
     */
    private File audioFile;
    /**
     * FAILED_NO_AUDIO shows the permission hint; any other code shows a generic error. The
     * application context keeps the toast independent of whether the fragment is still attached.
     */
    ExtAudioRecorder.RecorderListener listener = new ExtAudioRecorder.RecorderListener() {
        @Override
        public void recordFailed(int code) {
            if (code == ExtAudioRecorder.FAILED_NO_AUDIO) {
                Toast.makeText(MyApplication.getContext(), "录音失败，可能是没有给权限", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(MyApplication.getContext(), "发生了未知错误", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Created in initAdapter and refreshed by changeData, so changeData must not run before
     * initAdapter.
     */
    private NewEnlishTransListAdapter mAdapter;

    private int type = TYPE_ZH_TO_JP;

    /**
     * Only the starting list handed to the adapter. changeData passes a fresh list loaded from
     * TextTranslateDateList and does not fill this one.
     */
    private List<TextTranslateDateList> mHistoryList = new ArrayList<>();

    /**
     * initVoiceTranslatePermission checks each entry, and the dialog requests the whole array in
     * one call, including entries already granted.
     */
    String[] VoiceTranslatePermissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
    };

    /**
     * History category read by changeData, so the list shows only voice translations.
     */
    private int translateType = TextTranslateDateList.VOICE_TRANSLATE_TYPE;

    /**
     * Request code passed with ActivityCompat.requestPermissions on the host activity, so the
     * grant result goes to that activity's callback.
     */
    public static final int mVoiceTranslateRequestCode = 2003;

    /**
     * Swaps source and target and redraws both labels from the swapped beans; for example Chinese
     * to English becomes English to Chinese.
     */
    private void btn_change(View v) {
        LanguageBean from_tmp = select_from_type;
        select_from_type = select_to_type;
        select_to_type = from_tmp;
        btn_from.setText(select_from_type.getName());
        btn_to.setText(select_to_type.getName());
    }

    /**
     * Sets up a vertical list, attaches the adapter with the empty starting list, and then loads
     * the stored history through changeData, which needs mAdapter to exist.
     */
    private void initAdapter(){
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        int size = layoutManager.getItemCount();
        layoutManager.scrollToPosition(size - 1);
        rv_list.setLayoutManager(layoutManager);

        mAdapter = new NewEnlishTransListAdapter(this,mHistoryList);
        rv_list.setAdapter(mAdapter);
        changeData();
    }

    /**
     * BaseFragment hook that builds the list and loads the history.
     */
    @Override
    protected void afterCreate() {
        initAdapter();
    }

    /**
     * Collects each permission that is not yet granted. If any is missing, only the explanatory
     * dialog appears and recording does not start on this press. With all of them granted, the
     * press goes straight to btnTranslate.
     */
    private void initVoiceTranslatePermission() {
        //多个权限一起申请
        List<String> permissionList = new ArrayList<>();
        permissionList.clear();
        for (int i = 0; i < VoiceTranslatePermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(getActivity(), VoiceTranslatePermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(VoiceTranslatePermissions[i]);
            }
        }
        if (permissionList.size() > 0) {
            showVoicePerminssionDialog();
        } else {
            btnTranslate();
        }

    }

    /**
     * 弹出语言选择界面
     *
     * @param view 显示所选语言的按钮
     */
    private void showPicker(final TextView view) {
        // The picker rows come from moreLangeuageListTypeData, but the chosen bean is read from
        // moreLangeuageListData at the same index options1, so the two lists must keep the same
        // order. Any view other than btn_from sets the target language.
        OptionsPickerView pvCustomOptions = new OptionsPickerView(getActivity());
        pvCustomOptions.setPicker(LangeuageListUtils.moreLangeuageListTypeData());
        pvCustomOptions.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                view.setText(LangeuageListUtils.moreLangeuageListData().get(options1).getName());
                if (view.getId() == R.id.btn_from) {
                    select_from_type = LangeuageListUtils.moreLangeuageListData().get(options1);
                } else {
                    select_to_type = LangeuageListUtils.moreLangeuageListData().get(options1);
                }
            }
        });
        pvCustomOptions.show();
    }
    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // The base class inflates the layout. ButterKnife then fills the @BindView fields and
        // click handlers on the returned view, and the Unbinder is kept for onDestroyView.
        View view=  super.onCreateView(inflater, container, savedInstanceState);
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recording still running is ended so the microphone and its file are let go.
        if (recorder != null) {
            recorder.stop();
            recorder.release();
        }
        // After this call the bound view fields are null and the buttons no longer reach
        // onViewClicked.
        unbinder.unbind();
    }
    @Override
    protected int getLayoutId() {
        // Clears the base-class flag isOpenZGN_AD before returning the layout id.
        isOpenZGN_AD=false;
        return R.layout.fragment_translate_voice;
    }


    @Override
    protected void initView(View view) {
        // The labels start from the default language pair; showPicker and btn_change keep them in
        // step afterwards.
        btn_from.setText(select_from_type.getName());
        btn_to.setText(select_to_type.getName());

        Glide.with(mContext).load(R.drawable.acceleator_l).diskCacheStrategy(DiskCacheStrategy.ALL).into(imShow01);

    }

    /**
     * Entry point once all permissions are granted; it only forwards to btnTranslate1.
     */
    public void btnTranslate() {
        btnTranslate1();
    }

    /**
     * When a press flips ifChecked to true, it starts a new recording, sets type to TYPE_ZH_TO_JP
     * and shows is_speech. When a press flips it back, it stops the recording, which also starts
     * recognition, and hides is_speech. The status text and its colour show which state is active.
     */
    public void btnTranslate1() {
        ifChecked=!ifChecked;
        if (ifChecked) {
            tvStaus.setText("点击停止识别");
            record();
            type=TYPE_ZH_TO_JP;
            tvStaus.setTextColor(getResources().getColor(R.color.red));
            is_speech.setVisibility(View.VISIBLE);
        } else {
            tvStaus.setText("点击说话识别");
            stopRecord();
            tvStaus.setTextColor(getResources().getColor(R.color.white));
            is_speech.setVisibility(View.GONE);
        }

    }


    /**
     * Runs on a background thread started by recognize. With TYPE_ZH_TO_JP it builds the Chinese
     * and English parameter pair, otherwise the English and Chinese pair, each at 16 kHz WAV with
     * a 100000 timeout. The language codes passed to speechTranslate come from select_from_type
     * and select_to_type, read when the inner thread reaches that call.
     */
    private void startRecognize() {
        if (type == TYPE_ZH_TO_JP) {
            tps = new SpeechTranslateParameters.Builder()
                    .source("youdaovoicetranslate")
                    .from(Language.CHINESE)
                    .to(Language.ENGLISH)
                    .rate(com.youdao.sdk.app.VoiceConstants.RATE_16000)
                    .voiceType(com.youdao.sdk.app.VoiceConstants.FORMAT_WAV)
                    .timeout(100000)
                    .build();

            tps_talk = new SpeechTranslateParameters.Builder()
                    .source("youdaovoicetranslate")
                    .from(Language.CHINESE)
                    .to(Language.CHINESE)
                    .rate(com.youdao.sdk.app.VoiceConstants.RATE_16000)
                    .voiceType(com.youdao.sdk.app.VoiceConstants.FORMAT_WAV)
                    .timeout(100000)
                    .build();
        } else {
            tps = new SpeechTranslateParameters.Builder()
                    .source("youdaovoicetranslate")
                    .from(Language.ENGLISH)
                    .to(Language.CHINESE)
                    .rate(com.youdao.sdk.app.VoiceConstants.RATE_16000)
                    .voiceType(com.youdao.sdk.app.VoiceConstants.FORMAT_WAV)
                    .timeout(100000)
                    .build();
            tps_talk = new SpeechTranslateParameters.Builder()
                    .source("youdaovoicetranslate")
                    .from(Language.ENGLISH)
                    .to(Language.ENGLISH)
                    .rate(com.youdao.sdk.app.VoiceConstants.RATE_16000)
                    .voiceType(com.youdao.sdk.app.VoiceConstants.FORMAT_WAV)
                    .timeout(100000)
                    .build();


        }
        // 读取录音文件, 编码后提交语音翻译
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If the read fails, the exception is printed and data stays null when it is
                // encoded.
                byte[] data = null;
                try {Log.e("语音翻译-文件路径 ",voiceFilePath);
                    data = FileUtils.getContent(voiceFilePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The whole recording is Base64-encoded into one string for the request.
                String base64Text = com.youdao.sdk.app.EncodeUtils.base64(data);
                BaiduTranslationShowapiTencentUtils.OnBaiduSpeechResultListener speechListener = new BaiduTranslationShowapiTencentUtils.OnBaiduSpeechResultListener() {
                    @Override
                    public void onError() {
                        // Posted to the UI thread so the progress dialog and toasts are touched on
                        // the main thread, whichever thread calls back. A fragment that has left
                        // its activity drops the answer.
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                Toast.makeText(MyApplication.getContext(), "翻译失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResult(BaiduSpeechBean languageVoiceBean) {
                        if (getActivity() == null) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                try {
                                    // Only a non-null bean with a non-null result is stored. The
                                    // new row appears because changeData reloads the whole history
                                    // from storage.
                                    if (languageVoiceBean != null && languageVoiceBean.getResult() != null) {
                                        TextTranslateDateList.insertVoiceTranslateDateBean(languageVoiceBean.getResult());
                                        changeData();
                                    } else {
                                        Toast.makeText(MyApplication.getContext(), "翻译失败", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Any exception while storing or refreshing ends in the same
                                    // failure toast, shown through mContext here.
                                    Toast.makeText(mContext, "翻译失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                };
                // A swap or pick made after the stop but before this line still applies, because
                // the codes are read only now.
                BaiduTranslationShowapiTencentUtils.speechTranslate(select_from_type.getType(), select_to_type.getType(), base64Text, speechListener);
            }
        }).start();
    }

    /**
     * Reloads the voice history, reverses the stored order and scrolls to the last row. For
     * example, three stored rows take positions 0 to 2 and the list scrolls to 2; an empty history
     * scrolls to 0 through Math.max instead of -1.
     */
    public void changeData() {
        List<TextTranslateDateList> history = TextTranslateDateList.getTextTranslateDateList(translateType);
        Collections.reverse(history);
        mAdapter.setList(history);
        rv_list.smoothScrollToPosition(Math.max(history.size() - 1, 0));
    }

    /**
     * btn_fy goes through the permission check, each language button opens the picker for itself,
     * and btn_change swaps the pair.
     */
    @OnClick({R.id.btn_fy,R.id.btn_from, R.id.btn_to,  R.id.btn_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_fy:
                initVoiceTranslatePermission();
                break;
            case R.id.btn_from:
                showPicker(btn_from);
                break;
            case R.id.btn_to:
                showPicker(btn_to);
                break;
            case R.id.btn_change:
                btn_change(view);
                break;
        }
    }

    /**
     * An empty path means the last stop did not return a positive result. The progress dialog shown
     * here is dismissed only by the speechTranslate callbacks.
     */
    public void recognize() {
        if (TextUtils.isEmpty(voiceFilePath)) {
            Toast.makeText(MyApplication.getContext(), "请开始录音", Toast.LENGTH_LONG).show();
        } else {
            try {
                Toast.makeText(MyApplication.getContext(), "正在识别，请稍等....", Toast.LENGTH_LONG).show();
                // The dialog is shown before the thread starts, so it covers the whole request.
                showProgressDialog(mContext,"查询中");
                // This thread only calls startRecognize, which starts its own thread for the file
                // read and the request.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        startRecognize();
                    }
                }).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a new recorder configured for 16 kHz, uncompressed, with listener and handler. It
     * then sets the temp file as output, prepares the recorder and starts it.
     */
    public void record() {

        try {
            // A new temp file with prefix "record_" and suffix ".mp3" is created in the default
            // temp directory on every start. An IOException is reported as an unknown failure.
            audioFile = File.createTempFile(
                    "record_",
                    ".mp3");
            AuditRecorderConfiguration configuration = new AuditRecorderConfiguration.Builder()
                    .recorderListener(listener)
                    .handler(handler)
                    .rate(com.youdao.sdk.app.VoiceConstants.RATE_16000)
                    .uncompressed(true)
                    .builder();
            recorder = new ExtAudioRecorder(configuration);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            listener.recordFailed(ExtAudioRecorder.FAILED_UNKNOWN);
        }

    }

    /**
     * The path is set only when stop returns more than 0 and a file exists. Otherwise it is cleared,
     * so recognize reports that there is no recording.
     */
    public void stopRecord() {
        try {
            // If the recorder is null or stop throws, the exception is printed and neither release
            // nor recognize runs, so nothing is sent.
            int duration = recorder.stop();
            if (duration > 0 && audioFile != null) {
                voiceFilePath = audioFile.getAbsolutePath();
            } else {
                voiceFilePath = null;
            }
            recorder.release();
            recognize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示权限申请窗口
    private void showVoicePerminssionDialog() {
        // Only the positive button requests permissions, all in one call. Both buttons call
        // dismissDialog on the host, so the host must be a BaseActivity or the cast fails.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("权限申请")
                .setMessage("使用该功能需要访问您设备上的照片和媒体。\n" +
                        "麦克风录制录音权限。\n" +
                        "媒体权限和文件存储权限。")
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(getActivity(), VoiceTranslatePermissions, mVoiceTranslateRequestCode);
                        ((BaseActivity)getActivity()).dismissDialog();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((BaseActivity)getActivity()).dismissDialog();
            }
        });
        builder.create().show();
    }
}
