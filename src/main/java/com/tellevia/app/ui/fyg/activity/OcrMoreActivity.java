/*
 * Lets the user choose one of thirteen document kinds, asks for camera and storage permission, and
 * opens the OCR SDK camera screen under a request code tied to that kind. When the camera returns,
 * onActivityResult picks a branch by request code and hands the captured image to the matching
 * recognizer, a rec or recognize method in this class or a RecognizeService call. The recognizer's
 * callback turns the answer into labelled text lines and opens IdentifyResultActivity with that
 * text, the image path and the database name. Every recognition branch opens the shared progress
 * dialog before the asynchronous call starts, and the callbacks close it, so showProgress and
 * disProgress must stay paired across each request.
 */
package com.tellevia.app.ui.fyg.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.IdentifyResultActivity;
import com.baidu.ocr.ui.util.MyDatabaseHelper;
import com.belroVio.libs.base.ui.BaseActivity;
import com.belroVio.libs.base.ui.dialog.desktopdialog.DialogAdAcceleator;
import com.belroVio.libs.utils.PermissionUtil;
import com.belroVio.libs.utils.ToastUtils;
import com.google.gson.Gson;
import com.tellevia.app.R;
import com.tellevia.app.bean.ocrBean.ChepaiOcrBean;
import com.tellevia.app.bean.ocrBean.FapiaoOcrBean;
import com.tellevia.app.bean.ocrBean.JiashizhengOcrBean;
import com.tellevia.app.bean.ocrBean.PiaojuOcrBean;
import com.tellevia.app.bean.ocrBean.QrCodeOcrBean;
import com.tellevia.app.bean.ocrBean.XingshizhengOcrBean;
import com.tellevia.app.bean.ocrBean.YingyeOcrBean;
import com.tellevia.app.utils.FileUtil;
import com.tellevia.app.utils.RecognizeService;

import java.io.File;
import java.util.List;

/**
 * Its only instance state is the database helper, the open database handle and the progress
 * dialog. The request-code constants act as a routing table: every launcher starts the camera
 * under one of them, and each value is distinct, so at most one block of onActivityResult matches
 * a returning result. REQUEST_CODE_CAMERA is the exception that several paths share, as described
 * where it is read.
 */
public class OcrMoreActivity extends BaseActivity {
    //增值税发票
    public static final int REQUEST_CODE_VATINVOICE = 131;

    //户口本识别
    public static final int REQUEST_CODE_HUKOU_PAGE = 141;

    //驾驶证
    public static final int REQUEST_CODE_DRIVING_LICENSE = 121;

    //一般票据识别
    public static final int REQUEST_CODE_RECEIPT = 124;

    //机动车行驶证
    public static final int REQUEST_CODE_VEHICLE_LICENSE = 120;

    //身份证
    public static final int REQUEST_CODE_CAMERA = 102;
    //相册
    public static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;

    public static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;

    //银行卡
    public static final int REQUEST_CODE_BANKCARD = 111;

    //扫描车牌
    public static final int REQUEST_CODE_LICENSE_PLATE = 122;

    //二维码识别
    public static final int REQUEST_CODE_QRCODE = 127;

    //营业执照
    public static final int REQUEST_CODE_BUSINESS_LICENSE = 123;

    // 通用文字识别
    public static final int REQUEST_CODE_GENERAL_BASIC = 106;

    // 通用文字识别（含生僻字版）
    public static final int REQUEST_CODE_GENERAL_ENHANCED = 109;

    // 网络图片文字识别
    public static final int REQUEST_CODE_GENERAL_WEBIMAGE = 110;

    /**
     * Passed as the name to MyDatabaseHelper in afterCreate and, unchanged, as the dbName value to
     * every results screen this class opens, both through newIntent and through hand-built
     * intents.
     */
    private String dbName = "qnsmw.db";
    /**
     * Built once in afterCreate with a null cursor factory and version 1; the class keeps no other
     * reference to it.
     */
    private MyDatabaseHelper dbhelper;
    /**
     * Readable handle taken from dbhelper in afterCreate and held for the activity's lifetime.
     */
    private SQLiteDatabase db;
    /**
     * Null until showProgress first runs and null again after every disProgress, so the field
     * being non-null means a dialog has been shown and not yet dismissed through this class.
     */
    private DialogAdAcceleator mViewProgress = null;
    /**
     * Request code for the permission dialog only; its value differs from every camera request
     * code, so it cannot be mistaken for a capture result in onActivityResult.
     */
    private static final int PERMISSIONS_REQUEST_CAMERA = 800;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_ocr;
    }

    @Override
    protected void initView() {

    }

    /**
     * Opens the database right away, so it exists before any recognition result reaches the
     * results screen with dbName.
     */
    @Override
    protected void afterCreate() {
        dbhelper = new MyDatabaseHelper(mContext, dbName, null, 1);
        db = dbhelper.getReadableDatabase();
    }

    /**
     * Every id here first passes through the permission dialog, and only a grant reaches
     * onPermittedClick. Adding a button needs its id both here and as a case in onPermittedClick.
     */
    @OnClick({R.id.id_passport, R.id.value_added_button, R.id.id_drivinglicense, R.id.id_driver_slicense, R.id.id_driver_slicense2, R.id.id_card, R.id.id_card2, R.id.id_bankcard, R.id.id_drivinglicense2, R.id.home_scan_name_card,R.id.home_file_management,R.id.home_import_images,R.id.id_accountbook})
    public void onClick(View view) {
        // Camera for capture, plus read and write access to external storage for the image file;
        // all three go into one request.
        String permissions[] = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Text shown by the permission dialog to explain why camera and file access are asked for:
        // point one covers capturing, point two covers storing the captured picture.
        String tips = "使用该功能将获取以下权限。\n" + "1、拍摄照片和录制视频权限用拍照扫描识别功能。\n" + "2、文件读写权限：用于存储拍照图片功能。";
        // The clicked view is captured by the anonymous listener, so the original click is
        // replayed through onPermittedClick only when the grant arrives, which can be after this
        // method has already returned.
        PermissionUtil.requestPermissionDialog(this, tips, PERMISSIONS_REQUEST_CAMERA, new PermissionUtil.OnPermissionResultListener() {
            @Override
            public void onResultSuccess(int requestCode, List<String> perms) {
                onPermittedClick(view);
            }

            // A refusal ends the flow with no effect: no camera opens, no progress dialog shows
            // and no message appears.
            @Override
            public void onResultFailed(int requestCode, List<String> perms) {
            }
        }, permissions);
    }

    /**
     * Turns a granted click into the launcher for one document kind; an id with no case here falls
     * through the switch and does nothing after the grant.
     */
    public void onPermittedClick(View view) {
        switch (view.getId()) {
            // This button opens the camera, not a gallery picker, and its image goes to web-image
            // text recognition.
            case R.id.home_import_images://导入图片
                home_import_images();
                break;
            // The business-card button starts a general capture but returns under
            // REQUEST_CODE_QRCODE, so its image is decoded for QR codes.
            case R.id.home_scan_name_card://扫描名片
                home_scan_name_card();
                break;
            // The file-management button also opens the camera; its image goes to general text
            // recognition.
            case R.id.home_file_management://文件管理
                home_file_management();
                break;
            case R.id.value_added_button://增值发票
                value_added_button();
                break;
            case R.id.id_bankcard://银行卡
                id_bankcard();
                break;
            case R.id.id_card://身份证
                id_card();
                break;
            case R.id.id_card2://身份证背面
                id_card_2();
                break;
            case R.id.id_accountbook://户口本
                id_accountbook();
                break;
            // This id starts the receipt capture, not a licence capture.
            case R.id.id_drivinglicense://票据
                id_drivinglicense();
                break;
            // This id starts the licence-plate capture, which ends in chepai.
            case R.id.id_drivinglicense2://车牌
                id_drivinglicense2();
                break;
            case R.id.id_driver_slicense://驾驶证
                id_driver_slicense();
                break;
            case R.id.id_driver_slicense2://行驶证
                id_driver_slicense2();
                break;
            // This id starts the business-licence capture, which ends in recognizeBusinessLicense.
            case R.id.id_passport://营业执照
                id_passport();
                break;
        }

    }

    //扫描名片
    private void home_scan_name_card() {
        // Every launcher follows the same pattern: the camera screen gets an output file path and
        // a content type, and the request code alone decides which recognizer runs when the
        // capture comes back.
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(mContext).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        // On return, the REQUEST_CODE_QRCODE block sends the image to RecognizeService.recQrcode
        // and parses its answer as QrCodeOcrBean.
        startActivityForResult(intent, OcrMoreActivity.REQUEST_CODE_QRCODE);
    }

    // 导入图片
    private void home_import_images() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(mContext).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        // On return, the web-image block runs recognizeWebimage and shows one recognized word
        // group per line.
        startActivityForResult(intent, OcrMoreActivity.REQUEST_CODE_GENERAL_WEBIMAGE);
    }
    //文件管理
    private void home_file_management() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(mContext).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        // On return, the general-basic block runs recognizeGeneralBasic with direction detection
        // on.
        startActivityForResult(intent,OcrMoreActivity.REQUEST_CODE_GENERAL_BASIC);
    }
    //增值发票
    private void value_added_button() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(mContext).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        // On return, the VAT invoice block calls recognizeVatInvoice, which builds the longest
        // field list in this class.
        startActivityForResult(intent, REQUEST_CODE_VATINVOICE);
    }

    //银行卡
    private void id_bankcard() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(mContext).getAbsolutePath());
        // "bankCard" sets the camera to card capture; the result is handled by recBankCard.
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                "bankCard");
        // On return, onActivityResult shows the dialog and calls recBankCard with the path read
        // back from the result.
        startActivityForResult(intent, REQUEST_CODE_BANKCARD);
    }

    //身份证
    private void id_card() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(mContext).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        // The ID card block reads KEY_CONTENT_TYPE back from the returned data to choose the side,
        // which is how front and back can share REQUEST_CODE_CAMERA.
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    //身份证背面
    private void id_card_2() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(mContext).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
        // Same request code as the front side; only the content type differs, and that type sends
        // the image to recIDCard_2.
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    //户口本
    private void id_accountbook() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getHukoubenFile(mContext).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        startActivityForResult(intent, REQUEST_CODE_HUKOU_PAGE);
    }
    //票据
    private void id_drivinglicense() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getPiaoJUFile(mContext).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        startActivityForResult(intent, REQUEST_CODE_RECEIPT);
    }
    //车牌
    private void id_drivinglicense2() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(mContext).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        // Returns to the licence-plate block, which calls chepai to read a single plate number.
        startActivityForResult(intent, REQUEST_CODE_LICENSE_PLATE);
    }
    //驾驶证
    private void id_driver_slicense() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getJiashizhengFile(mContext).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        startActivityForResult(intent, REQUEST_CODE_DRIVING_LICENSE);
    }

    //行驶证
    private void id_driver_slicense2() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getXingshizhengFile(mContext).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        startActivityForResult(intent, REQUEST_CODE_VEHICLE_LICENSE);
    }

    //营业执照
    private void id_passport() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(mContext).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_GENERAL);
        // Returns to the business-licence block, which calls recognizeBusinessLicense.
        startActivityForResult(intent, REQUEST_CODE_BUSINESS_LICENSE);
    }

    /**
     * Each block tests the request code and RESULT_OK on its own rather than through an else-if
     * chain; since the codes differ, at most one block runs for a given result. A cancelled
     * capture, or any result other than RESULT_OK, skips every block, so no dialog opens and
     * nothing is recognized. Except in the ID card block, the image path always comes from the
     * returned data, not from the path the launcher sent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the superclass see the result before the routing below.
        super.onActivityResult(requestCode, resultCode, data);
        //身份证
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            // The dialog is closed only by a recognizer callback, so it opens only where a
            // recognition starts. A result screen coming back under this code carries no
            // contentType and opens nothing.
            if (data != null) {
                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                String filePath = data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
                Log.e("onActivityResult: ", "contentType = " + contentType);
                Log.e("onActivityResult: ", "filePath = " + filePath);
                // A missing or empty type, or one naming neither card side, skips recognition and
                // leaves the dialog unopened.
                if (!TextUtils.isEmpty(contentType)) {
                    if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                        showProgress();
                        recIDCard(filePath);
                    } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                        showProgress();
                        recIDCard_2(filePath);
                    }
                }
            }
        }
        //网络图片文字识别
        if (requestCode == OcrMoreActivity.REQUEST_CODE_GENERAL_WEBIMAGE && resultCode == Activity.RESULT_OK) {
            // The dialog opens before the request and is closed in both callbacks below.
            showProgress();
            // Declared final because the anonymous callback reads it later to pass the image path
            // on.
            final String filePath = data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
            GeneralBasicParams param = new GeneralBasicParams();
            // Direction detection is switched on, as it is for general-basic recognition.
            param.setDetectDirection(true);
            param.setImageFile(new File(filePath));
            OCR.getInstance(mContext).recognizeWebimage(param, new OnResultListener<GeneralResult>() {
                @Override
                public void onResult(GeneralResult result) {
                    // Each recognized word group goes on its own line; for groups "A" and "B" the
                    // text is "A\nB\n", and an empty word list gives an empty text.
                    StringBuilder sb = new StringBuilder();
                    for (WordSimple wordSimple : result.getWordList()) {
                        sb.append(wordSimple.getWords()).append("\n");
                    }
                    // The results screen is opened through newIntent with REQUEST_CODE_CAMERA, so
                    // when it comes back it lands in the ID card block.
                    IdentifyResultActivity.newIntent(mContext, filePath, dbName, sb.toString(), REQUEST_CODE_CAMERA);
                    // The dialog closes only after the results screen has been requested.
                    disProgress();
                }

                @Override
                public void onError(OCRError error) {
                    // The SDK's error message is shown as is, and the dialog closes with no result
                    // screen.
                    ToastUtils.showToast(mContext, error.getMessage());
                    disProgress();
                }
            });
        }
        //通用文字识别
        if (requestCode == REQUEST_CODE_GENERAL_BASIC && resultCode == Activity.RESULT_OK) {
            // Same flow as the web-image block, but through recognizeGeneralBasic.
            showProgress();
            final String filePath = data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
            // 通用文字识别参数设置
            GeneralBasicParams param = new GeneralBasicParams();
            param.setDetectDirection(true);
            param.setImageFile(new File(filePath));
            // 调用通用文字识别服务
            OCR.getInstance(mContext).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
                @Override
                public void onResult(GeneralResult result) {
                    // Lines are joined the same way: groups "x" and "y" give "x\ny\n".
                    StringBuilder sb = new StringBuilder();
                    for (WordSimple wordSimple : result.getWordList()) {
                        sb.append(wordSimple.getWords()).append("\n");
                    }
                    IdentifyResultActivity.newIntent(mContext, filePath, dbName, sb.toString(), REQUEST_CODE_CAMERA);
                    disProgress();
                }

                @Override
                public void onError(OCRError error) {
                    ToastUtils.showToast(mContext, error.getMessage());
                    disProgress();
                }
            });
        }
        //二维码识别
        if (requestCode == OcrMoreActivity.REQUEST_CODE_QRCODE && resultCode == Activity.RESULT_OK) {
            // The dialog is closed only inside onResult below, since the listener passed to
            // recQrcode handles just the result string.
            showProgress();
            final String filePath = data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
            // 调用二维码识别服务
            RecognizeService.recQrcode(mContext, filePath, new RecognizeService.ServiceListener() {
                @Override
                public void onResult(String result) {
                    // The raw JSON is parsed into QrCodeOcrBean; only its codes_result list is
                    // read afterwards.
                    QrCodeOcrBean qrCodeOcrBean = new Gson().fromJson(result, QrCodeOcrBean.class);
                    Log.e("onResult: ", "result = " + result);
                    List<QrCodeOcrBean.CodesResultBean> codesResultBeanList = qrCodeOcrBean.getCodes_result();
                    // An error answer has no codes_result: the dialog closes with a message and no
                    // result screen opens.
                    if (codesResultBeanList == null) {
                        ToastUtils.showToast(mContext, "识别失败");
                        disProgress();
                        return;
                    }
                    // The text starts with a header line and then lists one decoded value per
                    // line; codes "a" and "b" give "识别结果:\na\nb\n", and an empty list gives just
                    // the header.
                    StringBuilder sb = new StringBuilder();
                    sb.append("识别结果:\n");
                    for (QrCodeOcrBean.CodesResultBean code : codesResultBeanList) {
                        sb.append(code.getText()).append("\n");
                    }
                    IdentifyResultActivity.newIntent(mContext, filePath, dbName, sb.toString(), REQUEST_CODE_CAMERA);
                    disProgress();
                }
            });
        }
        //银行卡
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
            // The dialog opens here, and recBankCard's callbacks close it.
            showProgress();
            final String filePath = data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
            // recBankCard returns at once on an empty path.
            recBankCard(filePath);
        }
        //通用文字识别（含生僻字版）
        if (requestCode == OcrMoreActivity.REQUEST_CODE_GENERAL_ENHANCED && resultCode == Activity.RESULT_OK) {
            // Unlike the other blocks, the service's raw result string goes to the results screen
            // unparsed.
            showProgress();
            final String filePath = data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
            RecognizeService.recGeneralEnhanced(mContext, filePath, new RecognizeService.ServiceListener() {
                @Override
                public void onResult(String result) {
                    Log.e("onResult: ", "result = " + result);
                    // The same string that was logged is passed on, so the results screen shows
                    // the service answer exactly as received.
                    IdentifyResultActivity.newIntent(mContext, filePath, dbName, result, REQUEST_CODE_CAMERA);
                    disProgress();
                }
            });
        }
        //增值发票
        if (requestCode == REQUEST_CODE_VATINVOICE && resultCode == Activity.RESULT_OK) {
            // recognizeVatInvoice closes the dialog in both its callbacks.
            showProgress();
            final String filePath = data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
            recognizeVatInvoice(filePath);
        }
        // 户口本
        if (requestCode == OcrMoreActivity.REQUEST_CODE_HUKOU_PAGE && resultCode == Activity.RESULT_OK) {
            // The dialog opens here, and recHuKouPage's callbacks close it after the fields are
            // laid out.
            showProgress();
            final String filePath = data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
            Log.e("onActivityResult: ", "filePath = " + filePath);
            recHuKouPage(filePath);
        }
        //车牌
        if (requestCode == REQUEST_CODE_LICENSE_PLATE && resultCode == Activity.RESULT_OK) {
            // chepai closes the dialog whether or not the plate number can be read.
            showProgress();
            final String filePath = data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
            chepai(filePath);

        }
        //驾驶证
        if (requestCode == REQUEST_CODE_DRIVING_LICENSE && resultCode == Activity.RESULT_OK) {
            // recognizeDrivingLicense closes the dialog after its parse attempt, whatever its
            // outcome.
            showProgress();
            final String filePath = data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
            recognizeDrivingLicense(filePath);
        }
        //行驶证
        if (requestCode == REQUEST_CODE_VEHICLE_LICENSE && resultCode == Activity.RESULT_OK) {
            // recognizeVehicleLicense closes the dialog at the start of its result callback.
            showProgress();
            final String filePath = data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
            recognizeVehicleLicense(filePath);
        }
        //票据
        if (requestCode == REQUEST_CODE_RECEIPT && resultCode == Activity.RESULT_OK) {
            // recognizeReceipt closes the dialog on every path of both callbacks.
            showProgress();
            final String filePath = data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
            recognizeReceipt(filePath);
        }
        //营业执照
        if (requestCode == REQUEST_CODE_BUSINESS_LICENSE && resultCode == Activity.RESULT_OK) {
            // recognizeBusinessLicense closes the dialog after its parse attempt and in its error
            // callback.
            showProgress();
            final String filePath = data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
            recognizeBusinessLicense(filePath);
        }
    }

    /**
     * Reads the front side and lays out six labelled fields, one to a line, in a fixed order:
     * name, gender, ethnicity, birth date, address and ID number.
     */
    private void recIDCard(final String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide("front");

        // 设置方向检测
        param.setDetectDirection(true);

        // 设置图像参数压缩质量
        param.setImageQuality(20);

        // 设置是否验证身份证照片的安全性
        param.setDetectRisk(true);

        // 调用身份证识别服务
        OCR.getInstance(mContext).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // The text is built by string concatenation, with each value following its label
                // and a space.
                String ocrData = "";
                ocrData += "姓名 " + result.getName() + "\n";
                ocrData += "性别 " + result.getGender() + "\n";
                ocrData += "民族 " + result.getEthnic() + "\n";
                ocrData += "出生 " + result.getBirthday() + "\n";
                ocrData += "住址 " + result.getAddress() + "\n";
                ocrData += "公民身份证号码 " + result.getIdNumber() + "\n";
                // The results screen gets the front-side text with REQUEST_CODE_CAMERA, so its
                // return lands in the ID card block again.
                IdentifyResultActivity.newIntent(mContext, filePath, dbName, ocrData, REQUEST_CODE_CAMERA);
                disProgress();
            }

            @Override
            public void onError(OCRError error) {
                ToastUtils.showToast(mContext, error.getMessage());
                disProgress();
            }
        });

    }

    /**
     * Reads the back side and keeps only two lines: the issuing authority and the validity period.
     */
    private void recIDCard_2(final String filePath) {

        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide("back");
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量
        param.setImageQuality(20);
        // 设置是否验证身份证照片的安全性
        param.setDetectRisk(true);
        // 调用身份证识别服务
        OCR.getInstance(mContext).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                String ocrData = "";
                ocrData += "签证机关 " + result.getIssueAuthority() + "\n";
                // The validity period joins the sign date and the expiry date with "-": a sign
                // date A and an expiry date B give "有效期限 A-B".
                ocrData += "有效期限 " + result.getSignDate() + "-" + result.getExpiryDate() + "\n";
                // The results screen is opened by hand here rather than through newIntent; the
                // image path goes both under KEY_OUTPUT_FILE_PATH and as fileName.
                Intent intent = new Intent(mContext, IdentifyResultActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, filePath);
                intent.putExtra("fileName", filePath);
                // The content type extra is set to the front-side constant even for this back-side
                // result.
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                intent.putExtra("dbName", dbName);
                intent.putExtra("ocrData", ocrData);
                // A RESULT_OK coming back from this results screen under REQUEST_CODE_CAMERA
                // therefore enters the ID card branch of onActivityResult, which
                // starts nothing for an intent without contentType.
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                disProgress();
            }

            @Override
            public void onError(OCRError error) {
                ToastUtils.showToast(mContext, error.getMessage());
                disProgress();
            }
        });
    }

    /**
     * Builds bank-card parameters from just the image file, with no direction or quality settings.
     */
    private void recBankCard(final String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(mContext).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                // Bank name, holder name and validity date add a line only when non-empty, while
                // the card number is always added, so the shortest possible text is a single
                // number line.
                String ocrData = "";
                if (!TextUtils.isEmpty(result.getBankName())) {
                    ocrData += "银行名 " + result.getBankName() + "\n";
                }
                if (!TextUtils.isEmpty(result.getHolderHame())) {
                    ocrData += "持卡人姓名 " + result.getHolderHame() + "\n";
                }
                ocrData += "银行卡卡号 " + result.getBankCardNumber() + "\n";
                if (!TextUtils.isEmpty(result.getValidDate())) {
                    ocrData += "有效期 " + result.getValidDate() + "\n";
                }
                // Credit maps to 贷记卡 and Debit to 借记卡; any other card type adds no type line.
                if (result.getBankCardType() == BankCardResult.BankCardType.Credit) {
                    ocrData += "银行卡类型 贷记卡\n";
                } else if (result.getBankCardType() == BankCardResult.BankCardType.Debit) {
                    ocrData += "银行卡类型 借记卡\n";
                }
                // The image path is passed three times, as bankCard, fileName and
                // KEY_OUTPUT_FILE_PATH, along with dbName and the text.
                Intent intent = new Intent(mContext, IdentifyResultActivity.class);
                intent.putExtra("bankCard", filePath);
                intent.putExtra("fileName", filePath);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, filePath);
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                intent.putExtra("dbName", dbName);
                intent.putExtra("ocrData", ocrData);
                // Under REQUEST_CODE_CAMERA, a RESULT_OK from this results screen is handled by the ID card branch of onActivityResult.
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                disProgress();

            }

            @Override
            public void onError(OCRError error) {
                // Unlike the other error callbacks in this class, a failure here is only logged;
                // the dialog closes and the user sees no message.
                Log.e("onActivityResult: ", error.getMessage());
                disProgress();
            }
        });
    }

    //户口本
    private void recHuKouPage(final String filePath) {
        // 户口本参数
        OcrRequestParams param = new OcrRequestParams();
        // Only the image file is set; the register request uses no extra parameters.
        param.setImageFile(new File(filePath));
        // The results screen gets the register's fields, a label and its words to a line, along
        // with the image path.
        OCR.getInstance(mContext).recoginzeHuKouPage(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                // The text comes from RecognizeService.wordsLines applied to the raw JSON, not
                // from a bean parsed in this class.
                String ocrData = RecognizeService.wordsLines(result.getJsonRes());
                Intent intent = new Intent(mContext, IdentifyResultActivity.class);
                // The extras match recBankCard's, including the path under the bankCard key.
                intent.putExtra("bankCard", filePath);
                intent.putExtra("fileName", filePath);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, filePath);
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                intent.putExtra("dbName", dbName);
                intent.putExtra("ocrData", ocrData);
                // Under REQUEST_CODE_CAMERA, a RESULT_OK from this results screen is handled by the ID card branch of onActivityResult.
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                disProgress();

            }

            @Override
            public void onError(OCRError error) {
                ToastUtils.showToast(mContext, error.getMessage());
                // An SDK error shows its message and closes the dialog; no results screen opens.
                disProgress();
            }
        });
    }

    //车牌
    private void chepai(final String filePath) {
        // 车牌参数
        OcrRequestParams param = new OcrRequestParams();
        // Only the image file is set for the plate request.
        param.setImageFile(new File(filePath));
        OCR.getInstance(mContext).recognizeLicensePlate(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                try {
                    String ocrData = "";
                    String jsonString = result.getJsonRes();
                    // The JSON is parsed into ChepaiOcrBean and only the plate number is read; an
                    // answer without words_result throws inside the try and ends in the failure
                    // toast.
                    ChepaiOcrBean chepaiOcrBean = new Gson().fromJson(jsonString, ChepaiOcrBean.class);
                    String number = chepaiOcrBean.getWords_result().getNumber();
                    // The result is a single line, for example "车牌号码 X\n" for a plate read as X.
                    ocrData += "车牌号码" + " " + number + "\n";
                    IdentifyResultActivity.newIntent(mContext, filePath, dbName, ocrData, REQUEST_CODE_CAMERA);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(mContext, "识别失败");
                }
                // Runs after the try on both the success and the failure path, so the dialog
                // always closes.
                disProgress();
            }

            @Override
            public void onError(OCRError error) {
                ToastUtils.showToast(mContext, error.getMessage());
                disProgress();
            }
        });
    }

    //行驶证
    private void recognizeVehicleLicense(final String filePath) {
        // 机动车行驶证参数
        OcrRequestParams param = new OcrRequestParams();
        // Only the image file is set; the vehicle licence request uses no extra parameters.
        param.setImageFile(new File(filePath));
        OCR.getInstance(mContext).recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                // Closed before parsing, so the dialog is gone whether parsing succeeds or not. An
                // answer without words_result, or of another shape, lands in the catch, which shows
                // a fixed failure toast instead of a result screen.
                disProgress();
                try {
                    String ocrData = "";
                    String jsonString = result.getJsonRes();
                    XingshizhengOcrBean xingshizhengOcrBean = new Gson().fromJson(jsonString, XingshizhengOcrBean.class);
                    XingshizhengOcrBean.WordsResultBean wordsResultBean = xingshizhengOcrBean.getWords_result();
                    //车辆识别代号
                    if (wordsResultBean.get车辆识别代号() != null && wordsResultBean.get车辆识别代号().getWords() != null) {
                        ocrData += "车辆识别代号" + " " + wordsResultBean.get车辆识别代号().getWords() + "\n";
                    }
                    //住址
                    if (wordsResultBean.get住址() != null && wordsResultBean.get住址().getWords() != null) {
                        ocrData += "住址" + " " + wordsResultBean.get住址().getWords() + "\n";
                    }
                    //发证日期
                    if (wordsResultBean.get发证日期() != null && wordsResultBean.get发证日期().getWords() != null) {
                        ocrData += "发证日期" + " " + wordsResultBean.get发证日期().getWords() + "\n";
                    }
                    //发证单位
                    if (wordsResultBean.get发证单位() != null && wordsResultBean.get发证单位().getWords() != null) {
                        ocrData += "发证单位" + " " + wordsResultBean.get发证单位().getWords() + "\n";
                    }
                    //品牌型号
                    if (wordsResultBean.get品牌型号() != null && wordsResultBean.get品牌型号().getWords() != null) {
                        ocrData += "品牌型号" + " " + wordsResultBean.get品牌型号().getWords() + "\n";
                    }
                    //车辆类型
                    if (wordsResultBean.get车辆类型() != null && wordsResultBean.get车辆类型().getWords() != null) {
                        ocrData += "车辆类型" + " " + wordsResultBean.get车辆类型().getWords() + "\n";
                    }
                    //所有人
                    if (wordsResultBean.get所有人() != null && wordsResultBean.get所有人().getWords() != null) {
                        ocrData += "所有人" + " " + wordsResultBean.get所有人().getWords() + "\n";
                    }
                    //使用性质
                    if (wordsResultBean.get使用性质() != null && wordsResultBean.get使用性质().getWords() != null) {
                        ocrData += "使用性质" + " " + wordsResultBean.get使用性质().getWords() + "\n";
                    }
                    //发动机号码
                    if (wordsResultBean.get发动机号码() != null && wordsResultBean.get发动机号码().getWords() != null) {
                        ocrData += "发动机号码" + " " + wordsResultBean.get发动机号码().getWords() + "\n";
                    }
                    //号牌号码
                    if (wordsResultBean.get号牌号码() != null && wordsResultBean.get号牌号码().getWords() != null) {
                        ocrData += "号牌号码" + " " + wordsResultBean.get号牌号码().getWords() + "\n";
                    }
                    //注册日期
                    if (wordsResultBean.get注册日期() != null && wordsResultBean.get注册日期().getWords() != null) {
                        ocrData += "注册日期" + " " + wordsResultBean.get注册日期().getWords() + "\n";
                    }
                    // Reached only if parsing and every field check succeeded; with no field
                    // present the results screen still opens with empty text.
                    IdentifyResultActivity.newIntent(mContext, filePath, dbName, ocrData, REQUEST_CODE_CAMERA);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(mContext, "识别失败");
                }
            }

            @Override
            public void onError(OCRError error) {
                // Here the dialog closes before the toast, the reverse of most other error
                // callbacks.
                disProgress();
                ToastUtils.showToast(mContext, error.getMessage());
            }
        });
    }

    //驾驶证
    private void recognizeDrivingLicense(final String filePath) {
        // 驾驶证参数
        OcrRequestParams param = new OcrRequestParams();
        // Only the image file is set for the driving licence request.
        param.setImageFile(new File(filePath));
        OCR.getInstance(mContext).recognizeDrivingLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                // A parse failure or a missing words_result is only printed by the catch; the
                // dialog still closes after the try, but neither a results screen nor a message
                // appears.
                try {
                    String ocrData = "";
                    String jsonString = result.getJsonRes();
                    JiashizhengOcrBean jiashizhengOcrBean = new Gson().fromJson(jsonString, JiashizhengOcrBean.class);
                    JiashizhengOcrBean.WordsResultBean wordsResultBean = jiashizhengOcrBean.getWords_result();
                    //姓名
                    if (wordsResultBean.get姓名() != null && wordsResultBean.get姓名().getWords() != null) {
                        ocrData += "姓名" + " " + wordsResultBean.get姓名().getWords() + "\n";
                    }
                    //出生日期
                    if (wordsResultBean.get出生日期() != null && wordsResultBean.get出生日期().getWords() != null) {
                        ocrData += "出生日期" + " " + wordsResultBean.get出生日期().getWords() + "\n";
                    }
                    //证号
                    if (wordsResultBean.get证号() != null && wordsResultBean.get证号().getWords() != null) {
                        ocrData += "证号" + " " + wordsResultBean.get证号().getWords() + "\n";
                    }
                    //初次领证日期
                    if (wordsResultBean.get初次领证日期() != null && wordsResultBean.get初次领证日期().getWords() != null) {
                        ocrData += "初次领证日期" + " " + wordsResultBean.get初次领证日期().getWords() + "\n";
                    }
                    //国籍
                    if (wordsResultBean.get国籍() != null && wordsResultBean.get国籍().getWords() != null) {
                        ocrData += "国籍" + " " + wordsResultBean.get国籍().getWords() + "\n";
                    }
                    //准驾车型
                    if (wordsResultBean.get准驾车型() != null && wordsResultBean.get准驾车型().getWords() != null) {
                        ocrData += "准驾车型" + " " + wordsResultBean.get准驾车型().getWords() + "\n";
                    }
                    //性别
                    if (wordsResultBean.get性别() != null && wordsResultBean.get性别().getWords() != null) {
                        ocrData += "性别" + " " + wordsResultBean.get性别().getWords() + "\n";
                    }
                    //有效起始日期
                    if (wordsResultBean.get有效起始日期() != null && wordsResultBean.get有效起始日期().getWords() != null) {
                        ocrData += "有效起始日期" + " " + wordsResultBean.get有效起始日期().getWords() + "\n";
                    }
                    //失效日期
                    if (wordsResultBean.get失效日期() != null && wordsResultBean.get失效日期().getWords() != null) {
                        ocrData += "失效日期" + " " + wordsResultBean.get失效日期().getWords() + "\n";
                    }
                    //状态
                    if (wordsResultBean.get状态() != null && wordsResultBean.get状态().getWords() != null) {
                        ocrData += "状态" + " " + wordsResultBean.get状态().getWords() + "\n";
                    }
                    //档案编号
                    if (wordsResultBean.get档案编号() != null && wordsResultBean.get档案编号().getWords() != null) {
                        ocrData += "档案编号" + " " + wordsResultBean.get档案编号().getWords() + "\n";
                    }
                    //生成时间
                    if (wordsResultBean.get生成时间() != null && wordsResultBean.get生成时间().getWords() != null) {
                        ocrData += "生成时间" + " " + wordsResultBean.get生成时间().getWords() + "\n";
                    }
                    //当前时间
                    if (wordsResultBean.get当前时间() != null && wordsResultBean.get当前时间().getWords() != null) {
                        ocrData += "当前时间" + " " + wordsResultBean.get当前时间().getWords() + "\n";
                    }
                    //条形码下编号
                    if (wordsResultBean.get条形码下编号() != null && wordsResultBean.get条形码下编号().getWords() != null) {
                        ocrData += "条形码下编号" + " " + wordsResultBean.get条形码下编号().getWords() + "\n";
                    }
                    //累积记分
                    if (wordsResultBean.get累积记分() != null && wordsResultBean.get累积记分().getWords() != null) {
                        ocrData += "累积记分" + " " + wordsResultBean.get累积记分().getWords() + "\n";
                    }
                    //记录
                    if (wordsResultBean.get记录() != null && wordsResultBean.get记录().getWords() != null) {
                        ocrData += "记录" + " " + wordsResultBean.get记录().getWords() + "\n";
                    }
                    // Opens the results screen even when no field matched, in which case the text
                    // is empty.
                    IdentifyResultActivity.newIntent(mContext, filePath, dbName, ocrData, REQUEST_CODE_CAMERA);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs on both paths of the try, so the dialog closes once the callback ends.
                disProgress();
            }

            @Override
            public void onError(OCRError error) {
                ToastUtils.showToast(mContext, error.getMessage());
                disProgress();
            }
        });
    }

    //票据
    private void recognizeReceipt(final String filePath) {
        // 票据参数
        OcrRequestParams param = new OcrRequestParams();
        // The receipt request also asks for direction detection through a raw parameter.
        param.setImageFile(new File(filePath));
        // The value is passed as the string "true" under the service's own parameter name, not
        // through a typed setter.
        param.putParam("detect_direction", "true");
        OCR.getInstance(mContext).recognizeReceipt(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                String jsonString = result.getJsonRes();
                // The answer is parsed outside any try, and only its words_result list is read.
                PiaojuOcrBean piaoJuOcrBean = new Gson().fromJson(jsonString, PiaojuOcrBean.class);
                StringBuilder sb = new StringBuilder();
                List<PiaojuOcrBean.WordsResultBean> wordsResultBeanList = piaoJuOcrBean.getWords_result();
                // An answer without words_result (an error answer) closes the dialog with a message
                // and opens no result screen.
                if (wordsResultBeanList == null) {
                    ToastUtils.showToast(mContext, "识别失败");
                    disProgress();
                    return;
                }
                // One line per recognized group: groups "a" and "b" give "a\nb\n".
                for (PiaojuOcrBean.WordsResultBean wordsResultBean : wordsResultBeanList) {
                    sb.append(wordsResultBean.getWords()).append("\n");
                }
                IdentifyResultActivity.newIntent(mContext, filePath, dbName, sb.toString(), REQUEST_CODE_CAMERA);
                disProgress();
            }

            @Override
            public void onError(OCRError error) {
                ToastUtils.showToast(mContext, error.getMessage());
                disProgress();
            }
        });
    }

    //增值税发票
    private void recognizeVatInvoice(final String filePath) {
        // 增值税发票参数
        OcrRequestParams param = new OcrRequestParams();
        // Only the image file is set for the invoice request.
        param.setImageFile(new File(filePath));
        OCR.getInstance(mContext).recognizeVatInvoice(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                try {
                    String ocrData = "";
                    String jsonString = result.getJsonRes();
                    FapiaoOcrBean fapiaoOcrBean = new Gson().fromJson(jsonString, FapiaoOcrBean.class);
                    FapiaoOcrBean.WordsResultBean wordsResultBean = fapiaoOcrBean.getWords_result();
                    //发票消费类型
                    if (wordsResultBean.getServiceType() != null) {
                        ocrData += "发票消费类型" + " " + wordsResultBean.getServiceType() + "\n";
                    }
                    //发票种类
                    if (wordsResultBean.getInvoiceType() != null) {
                        ocrData += "发票种类" + " " + wordsResultBean.getInvoiceType() + "\n";
                    }
                    //发票名称
                    if (wordsResultBean.getInvoiceTypeOrg() != null) {
                        ocrData += "发票名称" + " " + wordsResultBean.getInvoiceTypeOrg() + "\n";
                    }
                    //发票代码
                    if (wordsResultBean.getInvoiceCode() != null) {
                        ocrData += "发票代码" + " " + wordsResultBean.getInvoiceCode() + "\n";
                    }
                    //发票号码
                    if (wordsResultBean.getInvoiceNum() != null) {
                        ocrData += "发票号码" + " " + wordsResultBean.getInvoiceNum() + "\n";
                    }
                    //发票代码的辅助校验码
                    if (wordsResultBean.getInvoiceCodeConfirm() != null) {
                        ocrData += "发票代码的辅助校验码" + " " + wordsResultBean.getInvoiceCodeConfirm() + "\n";
                    }
                    //发票号码的辅助校验码
                    if (wordsResultBean.getInvoiceNumConfirm() != null) {
                        ocrData += "发票号码的辅助校验码" + " " + wordsResultBean.getInvoiceNumConfirm() + "\n";
                    }
                    //数电票号
                    if (wordsResultBean.getInvoiceNumDigit() != null) {
                        ocrData += "数电票号" + " " + wordsResultBean.getInvoiceNumDigit() + "\n";
                    }
                    //"增值税发票左上角标志"
                    if (wordsResultBean.getInvoiceTag() != null) {
                        ocrData += "增值税发票左上角标志" + " " + wordsResultBean.getInvoiceTag() + "\n";
                    }
                    //机打号码
                    if (wordsResultBean.getMachineNum() != null) {
                        ocrData += "机打号码" + " " + wordsResultBean.getMachineNum() + "\n";
                    }
                    //机器编号
                    if (wordsResultBean.getMachineCode() != null) {
                        ocrData += "机器编号" + " " + wordsResultBean.getMachineCode() + "\n";
                    }
                    //校验码
                    if (wordsResultBean.getCheckCode() != null) {
                        ocrData += "校验码" + " " + wordsResultBean.getCheckCode() + "\n";
                    }
                    //开票日期
                    if (wordsResultBean.getInvoiceDate() != null) {
                        ocrData += "开票日期" + " " + wordsResultBean.getInvoiceDate() + "\n";
                    }
                    //购方名称
                    if (wordsResultBean.getPurchaserName() != null) {
                        ocrData += "购方名称" + " " + wordsResultBean.getPurchaserName() + "\n";
                    }
                    //购方纳税人识别号
                    if (wordsResultBean.getPurchaserRegisterNum() != null) {
                        ocrData += "购方纳税人识别号" + " " + wordsResultBean.getPurchaserRegisterNum() + "\n";
                    }
                    //购方地址及电话
                    if (wordsResultBean.getPurchaserAddress() != null) {
                        ocrData += "购方地址及电话" + " " + wordsResultBean.getPurchaserAddress() + "\n";
                    }
                    //购方开户行及账号
                    if (wordsResultBean.getPurchaserBank() != null) {
                        ocrData += "购方开户行及账号" + " " + wordsResultBean.getPurchaserBank() + "\n";
                    }
                    //省
                    if (wordsResultBean.getProvince() != null) {
                        ocrData += "省" + " " + wordsResultBean.getProvince() + "\n";
                    }
                    //密码区
                    if (wordsResultBean.getPassword() != null) {
                        ocrData += "密码区" + " " + wordsResultBean.getPassword() + "\n";
                    }
                    //市
                    if (wordsResultBean.getCity() != null) {
                        ocrData += "市" + " " + wordsResultBean.getCity() + "\n";
                    }
                    //联次信息
                    if (wordsResultBean.getSheetNum() != null) {
                        ocrData += "联次信息" + " " + wordsResultBean.getSheetNum() + "\n";
                    }
                    //是否代开
                    if (wordsResultBean.getAgent() != null) {
                        ocrData += "是否代开" + " " + wordsResultBean.getAgent() + "\n";
                    }
                    //货物名称
                    try {
                        if (wordsResultBean.getCommodityName() != null && wordsResultBean.getCommodityName().size() > 0) {
                            for (int i = 0; i < wordsResultBean.getCommodityName().size(); i++) {
                                try {
                                    ocrData += "货物名称" + " " + wordsResultBean.getCommodityName().get(i).getWord() + "\n";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                //规格型号
                                try {
                                    ocrData += "规格型号" + " " + wordsResultBean.getCommodityType().get(i).getWord() + "\n";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                //单位
                                try {
                                    ocrData += "单位" + " " + wordsResultBean.getCommodityUnit().get(i).getWord() + "\n";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                //数量
                                try {
                                    ocrData += "数量" + " " + wordsResultBean.getCommodityNum().get(i).getWord() + "\n";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                //单价
                                try {
                                    ocrData += "单价" + " " + wordsResultBean.getCommodityPrice().get(i).getWord() + "\n";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                //金额
                                try {
                                    ocrData += "金额" + " " + wordsResultBean.getCommodityAmount().get(i).getWord() + "\n";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                //税率/征收率
                                try {
                                    ocrData += "税率/征收率" + " " + wordsResultBean.getCommodityTaxRate().get(i).getWord() + "\n";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                //税额
                                try {
                                    ocrData += "税额" + " " + wordsResultBean.getCommodityTax().get(i).getWord() + "\n";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //车牌号
                    if (wordsResultBean.getCommodityPlateNum() != null && wordsResultBean.getCommodityPlateNum().size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (FapiaoOcrBean.WordsResultBean.CommodityTaxBean plateNum : wordsResultBean.getCommodityPlateNum()) {
                            sb.append(plateNum.getWord()).append(" ");
                        }
                        ocrData += "车牌号" + " " + sb + "\n";
                    }
                    //类型
                    if (wordsResultBean.getCommodityVehicleType() != null && wordsResultBean.getCommodityVehicleType().size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (FapiaoOcrBean.WordsResultBean.CommodityTaxBean vehicleType : wordsResultBean.getCommodityVehicleType()) {
                            sb.append(vehicleType.getWord()).append(" ");
                        }
                        ocrData += "类型" + " " + sb + "\n";
                    }
                    //通行日期起
                    if (wordsResultBean.getCommodityStartDate() != null && wordsResultBean.getCommodityStartDate().size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (FapiaoOcrBean.WordsResultBean.CommodityTaxBean startDate : wordsResultBean.getCommodityStartDate()) {
                            sb.append(startDate.getWord()).append(" ");
                        }
                        ocrData += "通行日期起" + " " + sb + "\n";
                    }
                    //通行日期止
                    if (wordsResultBean.getCommodityEndDate() != null && wordsResultBean.getCommodityEndDate().size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (FapiaoOcrBean.WordsResultBean.CommodityTaxBean endDate : wordsResultBean.getCommodityEndDate()) {
                            sb.append(endDate.getWord()).append(" ");
                        }
                        ocrData += "通行日期止" + " " + sb + "\n";
                    }
                    //通行费是否电子支付
                    if (wordsResultBean.getOnlinePay() != null) {
                        ocrData += "通行费是否电子支付" + " " + wordsResultBean.getOnlinePay() + "\n";
                    }
                    //销售方名称
                    if (wordsResultBean.getSellerName() != null) {
                        ocrData += "销售方名称" + " " + wordsResultBean.getSellerName() + "\n";
                    }
                    //销售方纳税人识别号
                    if (wordsResultBean.getSellerRegisterNum() != null) {
                        ocrData += "销售方纳税人识别号" + " " + wordsResultBean.getSellerRegisterNum() + "\n";
                    }
                    //销售方地址及电话
                    if (wordsResultBean.getSellerAddress() != null) {
                        ocrData += "销售方地址及电话" + " " + wordsResultBean.getSellerAddress() + "\n";
                    }
                    //销售方开户行及账号
                    if (wordsResultBean.getSellerBank() != null) {
                        ocrData += "销售方开户行及账号" + " " + wordsResultBean.getSellerBank() + "\n";
                    }
                    //合计金额
                    if (wordsResultBean.getTotalAmount() != null) {
                        ocrData += "合计金额" + " " + wordsResultBean.getTotalAmount() + "\n";
                    }
                    //合计税额
                    if (wordsResultBean.getTotalTax() != null) {
                        ocrData += "合计税额" + " " + wordsResultBean.getTotalTax() + "\n";
                    }
                    //价税合计(大写)
                    if (wordsResultBean.getAmountInWords() != null) {
                        ocrData += "价税合计(大写)" + " " + wordsResultBean.getAmountInWords() + "\n";
                    }
                    //价税合计(小写)
                    if (wordsResultBean.getAmountInFiguers() != null) {
                        ocrData += "价税合计(小写)" + " " + wordsResultBean.getAmountInFiguers() + "\n";
                    }
                    //收款人
                    if (wordsResultBean.getPayee() != null) {
                        ocrData += "收款人" + " " + wordsResultBean.getPayee() + "\n";
                    }
                    //复核
                    if (wordsResultBean.getChecker() != null) {
                        ocrData += "复核" + " " + wordsResultBean.getChecker() + "\n";
                    }
                    //开票人
                    if (wordsResultBean.getNoteDrawer() != null) {
                        ocrData += "开票人" + " " + wordsResultBean.getNoteDrawer() + "\n";
                    }
                    //备注
                    if (wordsResultBean.getRemarks() != null) {
                        ocrData += "备注" + " " + wordsResultBean.getRemarks() + "\n";
                    }
                    //是否存在印章
                    if (wordsResultBean.getCompany_seal() != null) {
                        if (TextUtils.equals("1", wordsResultBean.getCompany_seal())) {
                            ocrData += "是否存在印章" + " " + "存在" + "\n";
                        }
                        if (TextUtils.equals("0", wordsResultBean.getCompany_seal())) {
                            ocrData += "是否存在印章" + " " + "不存在" + "\n";
                        }
                    }
                    //印章信息
                    if (wordsResultBean.getSeal_info() != null) {
                        ocrData += "印章信息" + " " + wordsResultBean.getSeal_info() + "\n";
                    }
                    // Any exception thrown before this call skips the results screen, and the
                    // catch only prints it.
                    IdentifyResultActivity.newIntent(mContext, filePath, dbName, ocrData, REQUEST_CODE_CAMERA);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The log and the dismissal run after the try, whether or not the results screen
                // was opened.
                Log.e("onResult: ", "result = " + result);
                disProgress();
            }

            @Override
            public void onError(OCRError error) {
                ToastUtils.showToast(mContext, error.getMessage());
                disProgress();
            }
        });
    }

    //营业执照
    private void recognizeBusinessLicense(final String filePath) {
        // 营业执照参数
        OcrRequestParams param = new OcrRequestParams();
        // Only the image file is set for the business licence request.
        param.setImageFile(new File(filePath));
        OCR.getInstance(mContext).recognizeBusinessLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                try {
                    String ocrData = "";
                    String jsonString = result.getJsonRes();
                    YingyeOcrBean yingyeOcrBean = new Gson().fromJson(jsonString, YingyeOcrBean.class);
                    YingyeOcrBean.WordsResultBean wordsResultBean = yingyeOcrBean.getWords_result();
                    //经营范围
                    if (wordsResultBean.get经营范围() != null && wordsResultBean.get经营范围().getWords() != null) {
                        ocrData += "经营范围" + " " + wordsResultBean.get经营范围().getWords() + "\n";
                    }
                    //组成形式
                    if (wordsResultBean.get组成形式() != null && wordsResultBean.get组成形式().getWords() != null) {
                        ocrData += "组成形式" + " " + wordsResultBean.get组成形式().getWords() + "\n";
                    }
                    //法人
                    if (wordsResultBean.get法人() != null && wordsResultBean.get法人().getWords() != null) {
                        ocrData += "法人" + " " + wordsResultBean.get法人().getWords() + "\n";
                    }
                    //证件编号
                    if (wordsResultBean.get证件编号() != null && wordsResultBean.get证件编号().getWords() != null) {
                        ocrData += "证件编号" + " " + wordsResultBean.get证件编号().getWords() + "\n";
                    }
                    //注册资本
                    if (wordsResultBean.get注册资本() != null && wordsResultBean.get注册资本().getWords() != null) {
                        ocrData += "注册资本" + " " + wordsResultBean.get注册资本().getWords() + "\n";
                    }
                    //单位名称
                    if (wordsResultBean.get单位名称() != null && wordsResultBean.get单位名称().getWords() != null) {
                        ocrData += "单位名称" + " " + wordsResultBean.get单位名称().getWords() + "\n";
                    }
                    //有效期
                    if (wordsResultBean.get有效期() != null && wordsResultBean.get有效期().getWords() != null) {
                        ocrData += "有效期" + " " + wordsResultBean.get有效期().getWords() + "\n";
                    }
                    //"社会信用代码"
                    if (wordsResultBean.get社会信用代码() != null && wordsResultBean.get社会信用代码().getWords() != null) {
                        ocrData += "社会信用代码" + " " + wordsResultBean.get社会信用代码().getWords() + "\n";
                    }
                    //实收资本
                    if (wordsResultBean.get实收资本() != null && wordsResultBean.get实收资本().getWords() != null) {
                        ocrData += "实收资本" + " " + wordsResultBean.get实收资本().getWords() + "\n";
                    }
                    //"有效期起始日期"
                    if (wordsResultBean.get有效期起始日期() != null && wordsResultBean.get有效期起始日期().getWords() != null) {
                        ocrData += "有效期起始日期" + " " + wordsResultBean.get有效期起始日期().getWords() + "\n";
                    }
                    //"核准日期"
                    if (wordsResultBean.get核准日期() != null && wordsResultBean.get核准日期().getWords() != null) {
                        ocrData += "核准日期" + " " + wordsResultBean.get核准日期().getWords() + "\n";
                    }
                    //"成立日期"
                    if (wordsResultBean.get成立日期() != null && wordsResultBean.get成立日期().getWords() != null) {
                        ocrData += "成立日期" + " " + wordsResultBean.get成立日期().getWords() + "\n";
                    }
                    //"税务登记号"
                    if (wordsResultBean.get税务登记号() != null && wordsResultBean.get税务登记号().getWords() != null) {
                        ocrData += "税务登记号" + " " + wordsResultBean.get税务登记号().getWords() + "\n";
                    }
                    //地址
                    if (wordsResultBean.get地址() != null && wordsResultBean.get地址().getWords() != null) {
                        ocrData += "地址" + " " + wordsResultBean.get地址().getWords() + "\n";
                    }
                    //"登记机关"
                    if (wordsResultBean.get登记机关() != null && wordsResultBean.get登记机关().getWords() != null) {
                        ocrData += "登记机关" + " " + wordsResultBean.get登记机关().getWords() + "\n";
                    }
                    //类型
                    if (wordsResultBean.get类型() != null && wordsResultBean.get类型().getWords() != null) {
                        ocrData += "类型" + " " + wordsResultBean.get类型().getWords() + "\n";
                    }
                    // With no field present the results screen still opens, with empty text.
                    IdentifyResultActivity.newIntent(mContext, filePath, dbName, ocrData, REQUEST_CODE_CAMERA);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs on both paths of the try, so the dialog always closes.
                disProgress();
            }

            @Override
            public void onError(OCRError error) {
                ToastUtils.showToast(mContext, error.getMessage());
                disProgress();
            }
        });
    }

    /**
     * Creates the dialog only when none is held; a second call before disProgress shows the same
     * instance again instead of stacking a new one.
     */
    private void showProgress() {
        if (mViewProgress == null) {
            mViewProgress = new DialogAdAcceleator(mContext, true);
        }
        mViewProgress.show();
    }

    /**
     * The null check means extra calls do nothing, for example a second close after a callback has
     * already dismissed the dialog.
     */
    public void disProgress() {
        if (mViewProgress == null)
            return;
        mViewProgress.dismiss();
        // Clearing the field makes the next showProgress build a fresh dialog rather than reuse a
        // dismissed one.
        mViewProgress = null;
    }
}
