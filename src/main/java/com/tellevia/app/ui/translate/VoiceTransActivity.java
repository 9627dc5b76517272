/*
 * Records speech, sends it for speech translation and lists each result. Either of two buttons
 * flips the shared ifChecked flag: one tap starts an ExtAudioRecorder on a temp file and plays
 * that button's animation, and the next tap stops it. stopRecord keeps the file path and calls
 * recognize, which shows a progress dialog and moves to startRecognize off the UI thread; that
 * reads the file, base64-encodes it and calls speechTranslate in the direction held by type. The
 * listener returns to the UI thread to save the result, append it to mResultList and refresh the
 * adapter. A TextToSpeech engine backs speak, and onDestroy shuts it and the recorder down.
 */
package com.tellevia.app.ui.translate;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.belroVio.libs.base.ui.BaseActivity;
import com.belroVio.libs.net.MyAdUtils.base.BaiduSpeechBean;
import com.belroVio.libs.net.MyAdUtils.utils.AuditRecorderConfiguration;
import com.belroVio.libs.net.MyAdUtils.utils.BaiduTranslationShowapiTencentUtils;
import com.belroVio.libs.net.MyAdUtils.utils.ExtAudioRecorder;
import com.belroVio.libs.utils.FileUtils;
import com.tellevia.app.MyApplication;
import com.tellevia.app.R;
import com.tellevia.app.dao.TextTranslateDateList;
import com.tellevia.app.ui.adapter.VoiceTransAdapter;
import com.youdao.sdk.app.Language;
import com.youdao.sdk.ydonlinetranslate.SpeechTranslateParameters;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VoiceTransActivity extends BaseActivity implements TextToSpeech.OnInitListener, View.OnClickListener {

    /**
     * Request code passed with the RECORD_AUDIO permission request in verifyAudioPermissions.
     */
    private static final int GET_RECODE_AUDIO = 1;
    private static final int TYPE_ZH_TO_JP = 0;
    private static final int TYPE_JP_TO_ZH = 1;
    /**
     * Direction of the next translation. It is set when a recording starts and read by
     * startRecognize, so it keeps the value from the most recent start.
     */
    private int type = TYPE_ZH_TO_JP;
    private TextView tvStaus;
    /**
     * Temp file of the current recording, replaced by each record call; stopRecord reads its path.
     */
    private File audioFile;
    private RecyclerView rv_list;
    /**
     * Shared by both buttons: the start runnable stores that button's animation here, and the stop
     * runnable stops whatever is stored.
     */
    private AnimationDrawable animationDrawable;
    @BindView(R.id.iv_translate)
    ImageView imvAnimation;
    /**
     * Handler on the thread that constructs the activity; it is passed to the recorder
     * configuration in record.
     */
    Handler handler = new Handler();
    private TextToSpeech speech;
    /**
     * Set by each stop: the recording's path when the stop returns a positive result, else null.
     */
    private String voiceFilePath = null;

    /**
     * FAILED_NO_AUDIO gets the permission message; any other code gets the generic one.
     */
    ExtAudioRecorder.RecorderListener listener = new ExtAudioRecorder.RecorderListener() {
        @Override
        public void recordFailed(int code) {
            Toast.makeText(MyApplication.getContext(),
                    code == ExtAudioRecorder.FAILED_NO_AUDIO ? "录音失败，可能是没有给权限" : "发生了未知错误", Toast.LENGTH_SHORT).show();
        }
    };
    @BindView(R.id.tv_talk)
    TextView tv_talk;
    private ImageView iv_jp_zh;
    /**
     * True while a recording runs. One flag serves both buttons, so a tap on either one during a
     * recording ends that recording.
     */
    private boolean ifChecked = false;
    private VoiceTransAdapter mAdapter;
    /**
     * The same list instance the adapter was given; results are appended here on the UI thread and
     * the adapter is then notified.
     */
    private List<BaiduSpeechBean.ResultBean> mResultList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.voice_translate_layout;
    }

    @Override
    protected void afterCreate() {
        // The activity is the OnInitListener, so onInit receives the engine's start-up status.
        speech = new TextToSpeech(MyApplication.getContext(), this);
        speech.setSpeechRate(1f);
        init();
        StatusBarLightMode(this, R.color.bg_main);

    }

    /**
     * Wires the back button, both record buttons and the result list; imvAnimation comes from the
     * ButterKnife binding rather than from findViewById.
     */
    public void init() {
        iv_jp_zh = findViewById(R.id.iv_jp_zh);
        rv_list = findViewById(R.id.rv_list);
        tvStaus = findViewById(R.id.tv_staus);
        findViewById(R.id.iv_back).setOnClickListener(this);
        imvAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The flag is flipped first and then decides the branch: false to true starts
                // recording, true to false stops it and sends the file for recognition.
                ifChecked = !ifChecked;
                if (ifChecked) {
                    tvStaus.setText("点击停止识别");
                    record();
                    imvAnimation.post(new Runnable() {
                        @Override
                        public void run() {
                            // The animation list is set as the image, then read back through
                            // getDrawable so it can be started.
                            imvAnimation.setImageResource(R.drawable.animation_chinese_voice);
                            animationDrawable = (AnimationDrawable) imvAnimation.getDrawable();
                            animationDrawable.start();
                        }
                    });

                    // Marks this recording for the zh to jp call in startRecognize.
                    type = TYPE_ZH_TO_JP;
                } else {
                    tvStaus.setText("点击说话识别");
                    // stopRecord also triggers recognition, so the result depends on type as set
                    // by the tap that started this recording.
                    stopRecord();
                    imvAnimation.post(new Runnable() {
                        @Override
                        public void run() {
                            // Stops the animation stored by the most recent start, then restores
                            // this button's idle image.
                            animationDrawable.stop();
                            imvAnimation.setImageResource(R.drawable.ic_chinese_voice_1);
                        }
                    });

                }
            }
        });
        iv_jp_zh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as the other button, sharing ifChecked and animationDrawable with
                // it.
                ifChecked = !ifChecked;
                if (ifChecked) {
                    tvStaus.setText("点击停止识别");
                    record();
                    iv_jp_zh.post(new Runnable() {
                        @Override
                        public void run() {
                            iv_jp_zh.setImageResource(R.drawable.animation_japanese_voice);
                            animationDrawable = (AnimationDrawable) iv_jp_zh.getDrawable();
                            animationDrawable.start();
                        }
                    });
                    // Read later by startRecognize to choose the jp to zh call.
                    type = TYPE_JP_TO_ZH;//日语转中文
                } else {
                    tvStaus.setText("点击说话识别");
                    stopRecord();
                    iv_jp_zh.post(new Runnable() {
                        @Override
                        public void run() {
                            animationDrawable.stop();
                            iv_jp_zh.setImageResource(R.drawable.ic_japanese_voice_1);
                        }
                    });

                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.scrollToPosition(layoutManager.getItemCount() - 1);
        rv_list.setLayoutManager(layoutManager);
        mAdapter = new VoiceTransAdapter(VoiceTransActivity.this, mResultList);
        rv_list.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is routed here, and it closes the activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /***************录音部分 start*****************/
    private ExtAudioRecorder recorder;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (speech != null) {// 关闭TTS引擎
            speech.stop();
            speech.shutdown();
        }
        // A recording still running is ended so the microphone and its file are let go.
        if (recorder != null) {
            recorder.stop();
            recorder.release();
        }
    }

    /**
     * Called once the engine started in afterCreate is ready. On success it switches to US English
     * and shows a long toast when that language's data is missing or unsupported; a failed status
     * leaves the engine as it is and shows no message.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = speech.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(mContext, "不支持指定语",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    //这是录音的相关内容
    public void record() {
        try {
            // Creates a new temp file on each start, in the default temp directory, with the
            // prefix record_ and the suffix .mp3.
            audioFile = File.createTempFile("record_", ".mp3");
            // Configures 16000 Hz uncompressed recording, with listener and handler attached for
            // the recorder's failure reports.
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
            // An IOException, for example from createTempFile, is reported through the same
            // listener and so shows the generic error message.
            listener.recordFailed(ExtAudioRecorder.FAILED_UNKNOWN);
        }
    }

    public void stopRecord() {
        try {
            // Only a positive stop result publishes the file path; any other clears it.
            // recognize() runs either way.
            int duration = recorder.stop();
            // For example, a stop result of 0 or below sets voiceFilePath to null, so recognize
            // shows its start-recording toast and sends nothing.
            if (duration > 0 && audioFile != null) {
                voiceFilePath = audioFile.getAbsolutePath();
            } else {
                voiceFilePath = null;
            }
            // The recorder is released right after stop, so each recording uses its own recorder
            // built in record.
            recorder.release();
            recognize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void recognize() {
        // An empty path means the last recording did not stop successfully.
        if (TextUtils.isEmpty(voiceFilePath)) {
            Toast.makeText(MyApplication.getContext(), "请开始录音", Toast.LENGTH_LONG).show();
            return;
        }
        // The dialog stays up until a translation callback dismisses it on the UI thread.
        try {
            Toast.makeText(MyApplication.getContext(), "正在识别，请稍等....", Toast.LENGTH_LONG).show();
            showProgressDialog(mContext, "查询中");
            // startRecognize only builds the parameters and starts a second thread, so this thread
            // ends quickly.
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
    /**
     * Both parameter sets are rebuilt by every startRecognize call for the current type.
     */
    SpeechTranslateParameters tps;
    SpeechTranslateParameters tps_talk;

    /**
     * Runs on the worker thread started by recognize. It builds tps and tps_talk for the current
     * type, then starts another thread that reads the recording and sends it off. Both branches
     * use 16000 Hz WAV with a timeout value of 100000.
     */
    private void startRecognize() {
        if (type == TYPE_ZH_TO_JP) {//中文转日文
            tps = new SpeechTranslateParameters.Builder().source("youdaovoicetranslate")
                    .from(Language.CHINESE)
                    .to(Language.ENGLISH)
                    .rate(com.youdao.sdk.app.VoiceConstants.RATE_16000)
                    .voiceType(com.youdao.sdk.app.VoiceConstants.FORMAT_WAV)
                    .timeout(100000)
                    .build();
            tps_talk = new SpeechTranslateParameters.Builder().source("youdaovoicetranslate")
                    .from(Language.CHINESE)
                    .to(Language.CHINESE)
                    .rate(com.youdao.sdk.app.VoiceConstants.RATE_16000)
                    .voiceType(com.youdao.sdk.app.VoiceConstants.FORMAT_WAV)
                    .timeout(100000)
                    .build();
        } else {//日文转中文
            tps = new SpeechTranslateParameters.Builder().source("youdaovoicetranslate")
                    .from(Language.ENGLISH)
                    .to(Language.CHINESE)
                    .rate(com.youdao.sdk.app.VoiceConstants.RATE_16000)
                    .voiceType(com.youdao.sdk.app.VoiceConstants.FORMAT_WAV)
                    .timeout(100000)
                    .build();
            tps_talk = new SpeechTranslateParameters.Builder().source("youdaovoicetranslate")
                    .from(Language.ENGLISH)
                    .to(Language.ENGLISH)
                    .rate(com.youdao.sdk.app.VoiceConstants.RATE_16000)
                    .voiceType(com.youdao.sdk.app.VoiceConstants.FORMAT_WAV)
                    .timeout(100000)
                    .build();

        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If the read fails, data stays null and is still passed on.
                byte[] data = null;
                try {
                    Log.e("语音翻译-文件路径 ", voiceFilePath);
                    // Loads the whole recording into one byte array.
                    data = FileUtils.getContent(voiceFilePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The encoded audio is sent as a string to speechTranslate.
                String voiceStr = com.youdao.sdk.app.EncodeUtils.base64(data);

                // Both callbacks switch to the UI thread because they touch the dialog, the toast,
                // the list and the adapter.
                BaiduTranslationShowapiTencentUtils.OnBaiduSpeechResultListener onBaiduSpeechResultListener = new BaiduTranslationShowapiTencentUtils.OnBaiduSpeechResultListener() {
                    @Override
                    public void onResult(final BaiduSpeechBean languageVoiceBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                // A null bean or a null result counts as a failure, and nothing is
                                // saved or listed.
                                if (languageVoiceBean == null || languageVoiceBean.getResult() == null) {
                                    Toast.makeText(MyApplication.getContext(), "翻译失败", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The result is saved to the database first, then added to
                                // mResultList. The adapter shares that list, so the add must be
                                // followed by a notify.
                                BaiduSpeechBean.ResultBean resultBeanSpeech = languageVoiceBean.getResult();
                                //插入数据库中
                                TextTranslateDateList.insertVoiceTranslateDateBean(resultBeanSpeech);
                                //更新界面
                                mResultList.add(resultBeanSpeech);
                                mAdapter.notifyDataSetChanged();
                                // Scrolls to the newest item. For example, after the third result
                                // the size is 3, so it scrolls to index 2.
                                rv_list.smoothScrollToPosition(mResultList.size() - 1);
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                Toast.makeText(MyApplication.getContext(), "翻译失败", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                };
                // The language codes follow type: zh to jp for TYPE_ZH_TO_JP, and jp to zh
                // otherwise.
                if (type == TYPE_ZH_TO_JP) {//中文转日语
                    BaiduTranslationShowapiTencentUtils.speechTranslate("zh", "jp", voiceStr, onBaiduSpeechResultListener);
                } else {//日语转中文
                    BaiduTranslationShowapiTencentUtils.speechTranslate("jp", "zh", voiceStr, onBaiduSpeechResultListener);

                }
            }
        }).start();


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Empty or null text is ignored. QUEUE_FLUSH drops anything still being spoken and speaks only
     * this text.
     */
    public void speak(String content) {
        if (!TextUtils.isEmpty(content)) {
            speech.speak(content, TextToSpeech.QUEUE_FLUSH, null);
        }
    }


    /**
     * Puts the text on the system clipboard and confirms with a long toast.
     */
    public void copy(String content) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content);
        Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
    }


    /*****************录音部分 end*****************/
    private static String[] PERMISSION_AUDIO = {
            Manifest.permission.RECORD_AUDIO,
    };

    /**
     * Asks for RECORD_AUDIO only when it has not been granted yet; the answer goes to the
     * activity's permission-result callback under GET_RECODE_AUDIO.
     */
    public static void verifyAudioPermissions(Activity activity) {
        // Check if we have audio recording permission
        int audioPermissionVoice = ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);

        if (audioPermissionVoice != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSION_AUDIO,
                    GET_RECODE_AUDIO
            );
        }
    }
}
