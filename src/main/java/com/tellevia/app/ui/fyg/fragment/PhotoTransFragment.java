/*
 * Runs photo translation: the user chooses a source and target language, supplies an image, and
 * gets the recognised source text and its translation in tvResult. An image can come from three
 * places: the OCR CameraActivity, which writes to a file; the system capture intent, which returns
 * a bitmap; or the gallery picker. onActivityResult loads the image, swaps the placeholder for the
 * result area, and passes the image to one of the ImageTranslate overloads. Both overloads send
 * the image with the codes from select_from_type and select_to_type, show the result on the UI
 * thread, and store it through TextTranslateDateList. A TextToSpeech engine set up in afterCreate
 * reads the result aloud, and the utterance listener keeps isPlay in step with playback.
 */
package com.tellevia.app.ui.fyg.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.belroVio.libs.base.ui.BaseActivity;
import com.belroVio.libs.base.ui.BaseFragment;
import com.belroVio.libs.base.ui.dialog.desktopdialog.DialogAdAcceleator;
import com.belroVio.libs.base.ui.vip.popup.PopupVip;
import com.belroVio.libs.base.ui.vip.view.IAliPayView;
import com.belroVio.libs.net.MyAdUtils.base.BaiduImageBean;
import com.belroVio.libs.net.MyAdUtils.tencent.bean.LanguageBean;
import com.belroVio.libs.net.MyAdUtils.tencent.utils.LangeuageListUtils;
import com.belroVio.libs.net.MyAdUtils.utils.BaiduTranslationShowapiTencentUtils;
import com.belroVio.libs.utils.ImageUtils;
import com.belroVio.libs.utils.PermissionUtil;
import com.belroVio.libs.utils.ToastUtils;
import com.belroVio.libs.utils.images.ImageManager;
import com.tellevia.app.MyApplication;
import com.tellevia.app.R;
import com.tellevia.app.dao.TextTranslateDateList;
import com.tellevia.app.ui.translate.NewEnglishTransListActivity;
import com.tellevia.app.utils.FileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Serves as its own click listener for every control that init wires, and as the TextToSpeech init
 * listener for the engine made in afterCreate.
 */
public class PhotoTransFragment extends BaseFragment implements TextToSpeech.OnInitListener, View.OnClickListener {
    /**
     * onRequestPermissionsResult checks for this code; if nothing is denied, it goes on to
     * tv_take_photo.
     */
    public static final int mVoiceTranslateRequestCode = 2001;// 语音翻译权限请求码
    @BindView(R.id.languageSelectFrom)
    TextView languageSelectFrom;
    @BindView(R.id.languageSelectTo)
    TextView languageSelectTo;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.imageviewSrc)
    ImageView imageviewSrc;
    @BindView(R.id.ll_result)
    View ll_result;
    /**
     * Created in afterCreate and shut down in onDestroy; onInit fixes its language.
     */
    private TextToSpeech speech;
    /**
     * Set by the utterance listener; while it is true, speak shows a toast instead of queueing new
     * speech.
     */
    private boolean isPlay = false;
    /**
     * Default pair is zh to en. getType supplies the code sent by ImageTranslate and getName
     * supplies the selector label; btn_change swaps the pair and showPicker replaces either side.
     */
    private LanguageBean select_from_type = new LanguageBean("中文(简体)", "zh");
    private LanguageBean select_to_type = new LanguageBean("英语", "en");
    AlertDialog mPermissionDialog;
    String mPackName = "crazystudy.com.crazystudy";// 包名
    /**
     * For this request code, onActivityResult reads the image as a Bitmap from the "data" extra.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 100;// 相机请求码
    /**
     * Passed to PermissionUtil.requestPermissionDialog; the listener given there handles the
     * result.
     */
    private static final int PERMISSIONS_REQUEST_CAMERA = 800;
    /**
     * Requested only by showCameraPermissionDialog, with request code 2001.
     */
    String[] VoiceTranslatePermissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};// 语音翻译权限组
    /**
     * Used by the gallery branch of onActivityResult as a fallback Uri when the result has no data
     * Uri; the OCR branch has its own local filePath.
     */
    private String filePath = null;

    @Override
    protected int getLayoutId() {
        return R.layout.photo_translate_layout;
    }

    /**
     * Left empty; afterCreate calls init, which sets the listeners and the selector labels after
     * TextToSpeech is created.
     */
    @Override
    protected void initView(View v) {

    }


    /**
     * Shows the progress dialog, then uploads the bitmap with the current language codes. Both
     * listener callbacks post to mContext.runOnUiThread before they dismiss the dialog or touch
     * views, because Android views may only be changed on the main thread.
     */
    private void ImageTranslate(final Bitmap bitmap) {
        showProgressDialog(mContext, "翻译中。。。");
        BaiduTranslationShowapiTencentUtils.OnBaiduPhotoResultListener photoResultListener = new BaiduTranslationShowapiTencentUtils.OnBaiduPhotoResultListener() {
            @Override
            public void onResult(final BaiduImageBean languagePhotoBean) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        // Counts as success only if both the bean and its data are non-null.
                        // tvResult then shows the source text, a newline, and the translation,
                        // e.g. "Bonjour" and "Hello" appear as two lines. The record is stored
                        // after it is shown.
                        if ((languagePhotoBean != null) && (languagePhotoBean.getData() != null)) {
                            BaiduImageBean.DataBean dataBean = languagePhotoBean.getData();
                            String translation = dataBean.getSumDst();
                            String source = dataBean.getSumSrc();
                            tvResult.setText(source + "\n" + translation);
                            TextTranslateDateList.insertImageTranslateDateBean(languagePhotoBean);
                        } else {
                            Toast.makeText(mContext, "翻译失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            // Any failure reported by the service ends with the dialog dismissed and a short
            // failure toast; tvResult keeps its earlier text.
            @Override
            public void onError() {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        Toast.makeText(mContext, "翻译失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };
        if (bitmap != null) {
            BaiduTranslationShowapiTencentUtils.ImageTranslate(bitmap, select_from_type.getType(), select_to_type.getType(), photoResultListener);
        }
    }

    /**
     * Follows the same flow as the Bitmap overload but uploads through ImageTranslateFile;
     * onActivityResult uses it for the file the OCR camera wrote.
     */
    private void ImageTranslate(File file) {
        showProgressDialog(mContext, "翻译中。。。");
        BaiduTranslationShowapiTencentUtils.OnBaiduPhotoResultListener photoResultListener = new BaiduTranslationShowapiTencentUtils.OnBaiduPhotoResultListener() {
            @Override
            public void onResult(final BaiduImageBean languagePhotoBean) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        if ((languagePhotoBean != null) && (languagePhotoBean.getData() != null)) {
                            BaiduImageBean.DataBean dataBean = languagePhotoBean.getData();
                            String translation = dataBean.getSumDst();
                            String source = dataBean.getSumSrc();
                            tvResult.setText(source + "\n" + translation);
                            TextTranslateDateList.insertImageTranslateDateBean(languagePhotoBean);
                        } else {
                            Toast.makeText(mContext, "翻译失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onError() {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        Toast.makeText(mContext, "翻译失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };
        if (file != null) {
            BaiduTranslationShowapiTencentUtils.ImageTranslateFile(file, select_from_type.getType(), select_to_type.getType(), photoResultListener);
        }
    }

    /**
     * Looks up the controls through the inherited view field and sends all their clicks to
     * onClick. It then shows the names of the default language pair.
     */
    private void init() {
        view.findViewById(R.id.iv_voice).setOnClickListener(this);
        languageSelectFrom.setOnClickListener(this);
        languageSelectTo.setOnClickListener(this);
        view.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        view.findViewById(R.id.imageview).setOnClickListener(this);
        view.findViewById(R.id.tv_choose_photo).setOnClickListener(this);
        view.findViewById(R.id.btnTranslationRecords).setOnClickListener(this);
        view.findViewById(R.id.btnPhoto).setOnClickListener(this);
        view.findViewById(R.id.btn_change).setOnClickListener(this);

        languageSelectFrom.setText(select_from_type.getName());
        languageSelectTo.setText(select_to_type.getName());
    }

    @Override
    protected void afterCreate() {
        // The TextToSpeech constructor starts the engine asynchronously and reports through
        // onInit.
        speech = new TextToSpeech(mContext, this);
        speech.setSpeechRate(1f);
        // onError clears isPlay as well, so a failed utterance does not leave speak stuck on its
        // "already playing" toast.
        speech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String s) {
                isPlay = true;
            }

            @Override
            public void onDone(String s) {
                isPlay = false;
            }

            @Override
            public void onError(String s) {
                isPlay = false;
            }
        });
        init();
    }

    @Override
    public void onInit(int status) {
        // Sets the language only on SUCCESS. The engine uses US English whatever pair is selected;
        // missing or unsupported language data gets a long toast.
        if (status == TextToSpeech.SUCCESS) {
            int result = speech.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(mContext, "不支持指定语", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // tv_take_photo, imageview and btnPhoto all lead to initVoiceTranslatePermission and then
        // the OCR camera. btn_change receives the fragment's root view, not the clicked one.
        switch (view.getId()) {
            case R.id.tv_take_photo:
                btnPhoto(view);
                break;
            case R.id.languageSelectFrom:
                showPicker(languageSelectFrom);
                break;
            case R.id.languageSelectTo:
                showPicker(languageSelectTo);
                break;
            case R.id.iv_voice:
                speak();
                break;
            case R.id.tv_choose_photo:
                getImage();
                break;
            case R.id.btnPhoto:
                initVoiceTranslatePermission();
                break;
            case R.id.btnTranslationRecords:
                btnTranslationRecords();
                break;
            case R.id.imageview:
                btnPhoto(view);
                break;
            case R.id.btn_change:
                btn_change(this.view);
                break;
            case R.id.iv_stop:
                if (speech != null) {
                    speech.stop();
                    Toast.makeText(MyApplication.getContext(), "已经停止播放", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the record list with IMAGE_TRANSLATE_TYPE under the TRANSLATE_TYPE key.
     */
    private void btnTranslationRecords() {
        Intent intent = new Intent(mContext, NewEnglishTransListActivity.class);
        intent.putExtra(TextTranslateDateList.TRANSLATE_TYPE, TextTranslateDateList.IMAGE_TRANSLATE_TYPE);
        startActivity(intent);
    }

    /**
     * 申请拍照与存储权限，成功后打开识别相机
     */
    private void initVoiceTranslatePermission() {
        // Same three permissions as VoiceTranslatePermissions, listed in a different order.
        final String[] permission = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
                , Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // PermissionUtil shows the explanation text and asks for the permissions. Only
        // onResultSuccess moves on, to openOcrCamera; onResultFailed does nothing here, so a
        // refusal leaves the screen as it was.
        PermissionUtil.requestPermissionDialog(this,
                "使用该功能将获取以下权限。\n1、拍摄照片和录制视频权限用拍照翻译功能。\n2、文件读写权限：用于存储拍照图片功能。",
                PERMISSIONS_REQUEST_CAMERA,
                new PermissionUtil.OnPermissionResultListener() {
                    @Override
                    public void onResultSuccess(int i, List<String> list) {
                        openOcrCamera();

                    }

                    @Override
                    public void onResultFailed(int i, List<String> list) {

                    }
                }, permission);
    }

    /**
     * Passes takePhoto1 as the showFun callback of PopupVip.isShowAliPayVipActivity, together with
     * languageSelectFrom and "2". The system camera starts only when that call invokes showFun.
     */
    public void takePhoto() {
        PopupVip.isShowAliPayVipActivity(mContext, languageSelectFrom, new IAliPayView() {
            @Override
            public void showFun() {
                takePhoto1();
            }
        }, "2");
    }

    /**
     * Swaps the two beans through a temporary and relabels both selectors, so the next
     * ImageTranslate uses the reversed codes (zh→en becomes en→zh). The view argument is not read.
     */
    public void btn_change(View view) {
        LanguageBean data = select_from_type;
        select_from_type = select_to_type;
        select_to_type = data;
        languageSelectFrom.setText(select_from_type.getName());
        languageSelectTo.setText(select_to_type.getName());
    }

    //相机相关-----

    /**
     * 拍照权限申请对话框
     */
    private void showCameraPermissionDialog() {
        // The positive button requests VoiceTranslatePermissions under code 2001 through the host
        // activity. Both buttons cast getActivity() to BaseActivity, so the fragment must be
        // hosted by one.
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setTitle("权限申请")
                .setMessage("使用该功能需要访问您设备上的照片和媒体。\n拍摄照片和录制视频。\n媒体权限和文件存储权限。")
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(mContext, VoiceTranslatePermissions, mVoiceTranslateRequestCode);
                        ((BaseActivity) getActivity()).dismissDialog();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((BaseActivity) getActivity()).dismissDialog();
                    }
                });
        dialog.create().show();
    }


    /**
     * Called from onRequestPermissionsResult once code 2001 comes back with no denial.
     */
    private void tv_take_photo() {
        takePhoto();
    }

    /**
     * 权限事件：权限被拒绝时提示去设置页手动授予
     */
    private void showPermissionDialog() {
        // The dialog is built on first use and kept in mPermissionDialog, so later calls show the
        // same instance again.
        if (mPermissionDialog == null) {
            mPermissionDialog = new AlertDialog.Builder(mContext)
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Closes the prompt before leaving for Settings, so it is not still
                            // showing when the user returns.
                            cancelPermissionDialog();
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                // Opens this app's details page in system Settings. NO_HISTORY and
                                // EXCLUDE_FROM_RECENTS keep that page out of the back stack and
                                // the recents list.
                                intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    // If the first launch throws, tries again with the fixed
                                    // mPackName string in place of the context's package name; if
                                    // that also fails, the exception is only logged.
                                    Uri packageURI = Uri.parse("package:" + mPackName);
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivity(intent);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                        }
                    }).create();
        }
        mPermissionDialog.show();
    }

    /**
     * 权限事件：权限对话框的取消按钮事件
     */
    private void cancelPermissionDialog() {
        // Called only from mPermissionDialog's own buttons, so the field is already non-null when
        // this runs.
        mPermissionDialog.cancel();
    }

    /**
     * 权限事件：判断是否所有权限都已授予
     *
     * @param grantResults 是否获得授权的结果值
     * @return 没有被拒绝的权限时返回 true
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // An empty array returns true. [GRANTED, DENIED] returns false at the second entry.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    public void takePhoto1() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Starts the capture only if some installed app handles ACTION_IMAGE_CAPTURE; otherwise
        // nothing happens. No EXTRA_OUTPUT is set, so the result comes back as a bitmap in the
        // "data" extra.
        if (takePictureIntent.resolveActivity(mContext.getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    /**
     * 复制
     *
     * @param view
     */
    public void btnCopy(View view) {
        // Returns quietly when the result is empty; any exception while copying is caught and only
        // logged, with no toast.
        try {
            String text = tvResult.getText().toString();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(text);
            Toast.makeText(mContext, getString(R.string.copy_ok), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void btnPhoto(View view) {
        initVoiceTranslatePermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // OCR camera result: reads back the path that openOcrCamera put under
        // KEY_OUTPUT_FILE_PATH, loads it into imageview, shows the result area and uploads the
        // file. Any exception, such as a null data intent, is only logged.
        if (requestCode == REQUEST_CODE_HUKOU_PAGE && resultCode == Activity.RESULT_OK) {
            try {
                String filePath = data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
                new ImageManager(mContext).loadUrlImage(filePath, imageview);
                imageviewSrc.setVisibility(View.GONE);
                ll_result.setVisibility(View.VISIBLE);
                imageview.postInvalidate();
                ImageTranslate(new File(filePath));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            try {
                Bundle extras = data.getExtras();
                Bitmap imageBitmap = (Bitmap) extras.get("data");
                if (imageBitmap != null) {
                    imageview.setImageBitmap(imageBitmap);
                    Log.e("getImageSize: ", "图片宽度：" + imageBitmap.getWidth() + "px，图片高度：" + imageBitmap.getHeight() + "px");
                    imageview.postInvalidate();
                    imageviewSrc.setVisibility(View.GONE);
                    ll_result.setVisibility(View.VISIBLE);
                    ImageTranslate(imageBitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(mContext, "翻译失败，请稍后再试");
            }
        } else {
            // Reached by any other request code with RESULT_OK, including the gallery picker's
            // code 2. It uses the data Uri, or the filePath field if that Uri is null. The image
            // is compressed, and a null bitmap is not shown or uploaded.
            if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                Uri photoUri = null;
                if (data != null) {
                    photoUri = data.getData();
                }

                if ((photoUri == null) && !TextUtils.isEmpty(filePath)) {
                    photoUri = Uri.parse(filePath);
                }
                Log.e("uri", String.valueOf(photoUri));
                Bitmap bm = ImageUtils.compressBitmap(MyApplication.getContext(), photoUri);
                if (bm != null) {

                    imageview.setImageBitmap(bm);
                    imageviewSrc.setVisibility(View.GONE);
                    ll_result.setVisibility(View.VISIBLE);
                    Log.e("getImageSize: ", "图片宽度：" + bm.getWidth() + "px，图片高度：" + bm.getHeight() + "px");
                    imageview.postInvalidate();
                    ImageTranslate(bm);
                }
            }
        }
    }

    /**
     * Checked first in onActivityResult, and it is the code used to start the OCR camera.
     */
    private static final int REQUEST_CODE_HUKOU_PAGE = 141;

    private void openOcrCamera() {
        // 打开通用文字识别相机，拍摄结果保存到指定文件
        Intent intent = new Intent(mContext, CameraActivity.class);
        // FileUtil.getHukoubenFile gives the path the camera writes to; the OCR branch of
        // onActivityResult reads the same key back.
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getHukoubenFile(mContext).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
        startActivityForResult(intent, REQUEST_CODE_HUKOU_PAGE);
    }

    /**
     * Request code 2 has no constant; it is handled by the final else branch of onActivityResult.
     */
    public void getImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 2);
    }

    /**
     * Does nothing when tvResult is empty. QUEUE_FLUSH drops anything already queued. The
     * utterance id is required for the UtteranceProgressListener callbacks that set isPlay to
     * fire.
     */
    private void speak() {
        if (!isPlay) {
            if (!TextUtils.isEmpty(tvResult.getText().toString())) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "utterance");
                speech.speak(tvResult.getText().toString(), TextToSpeech.QUEUE_FLUSH, params);
            }
        } else {
            Toast.makeText(MyApplication.getContext(), "正在播放", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 选择语言
     *
     * @param tv_text
     */
    private void showPicker(final TextView tv_text) {
        // 条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView<>(mContext);
        // 设置语言选项
        pvOptions.setPicker(LangeuageListUtils.moreLangeuageListTypeData());
        // options1 indexes moreLangeuageListData(), so that list must line up, position for
        // position, with the labels from moreLangeuageListTypeData() shown in the picker. The
        // TextView's id decides which side of the pair is replaced.
        pvOptions.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                tv_text.setText(LangeuageListUtils.moreLangeuageListData().get(options1).getName());
                if (tv_text.getId() == R.id.languageSelectFrom) {
                    select_from_type = LangeuageListUtils.moreLangeuageListData().get(options1);
                } else {
                    select_to_type = LangeuageListUtils.moreLangeuageListData().get(options1);
                }
            }
        });
        pvOptions.show();
    }

    /**
     * Created on the first showProgress call.
     */
    private DialogAdAcceleator mViewProgress = null;

    private void showProgress() {
        if (mViewProgress == null) {
            mViewProgress = new DialogAdAcceleator(mContext, true);
        }
        mViewProgress.show();
    }

    /**
     * Dismisses the dialog and drops the reference, so the next showProgress builds a new one;
     * calling it with no dialog does nothing.
     */
    public void disProgress() {
        if (mViewProgress == null) {
            return;
        }
        mViewProgress.dismiss();
        mViewProgress = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop then shutdown releases the engine. The null check covers the fragment being
        // destroyed before afterCreate has run.
        if (speech != null) {
            speech.stop();
            speech.shutdown();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2001 comes from showCameraPermissionDialog. Any denial opens the settings prompt.
        // Otherwise, including when the result array is empty, the flow continues to the VIP-gated
        // system camera.
        if (mVoiceTranslateRequestCode == requestCode) {
            boolean hasPermissionDismiss = false;

            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                    break;
                }
            }

            if (hasPermissionDismiss) {
                showPermissionDialog();
            } else {
                tv_take_photo();
            }
        } else if (requestCode == 1024) {
            if (hasAllPermissionsGranted(grantResults)) {
                takePhoto();
            }
        }
    }
}
