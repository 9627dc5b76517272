/*
 * Lets the user photograph a document, send the picture to an OCR service and see the recognized
 * text, and lists earlier scans read from a local SQLite table. A button click first passes
 * through a permission dialog; once it is granted, onPermittedClick calls a launcher that opens
 * CameraActivity with an output file path and a request code. onActivityResult matches that code,
 * shows the shared progress dialog and starts the matching recognition. Success callbacks turn the
 * answer into "label value" lines and hand them, with the image path and dbName, to
 * IdentifyResultActivity. A broadcast with action "action.refreshFriend" reloads the list; its
 * receiver is registered in afterCreate and unregistered in onDestroyView.
 */
package com.tellevia.app.ui.fyg.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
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
import com.belroVio.libs.base.ui.BaseFragment;
import com.belroVio.libs.base.ui.dialog.desktopdialog.DialogAdAcceleator;
import com.belroVio.libs.utils.PermissionUtil;
import com.belroVio.libs.utils.ToastUtils;
import com.google.gson.Gson;
import com.tellevia.app.R;
import com.tellevia.app.bean.HomeData;
import com.tellevia.app.bean.ocrBean.FapiaoOcrBean;
import com.tellevia.app.bean.ocrBean.JiashizhengOcrBean;
import com.tellevia.app.bean.ocrBean.QrCodeOcrBean;
import com.tellevia.app.bean.ocrBean.XingshizhengOcrBean;
import com.tellevia.app.bean.ocrBean.YingyeOcrBean;
import com.tellevia.app.ui.fyg.activity.OcrMoreActivity;
import com.tellevia.app.ui.adapter.HomeListAdapter;
import com.tellevia.app.utils.FileUtil;
import com.tellevia.app.utils.RecognizeService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OcrFragment extends BaseFragment{
    Unbinder unbinder;
    /**
     * Result code for the web-image flow started by home_import_images. All of the codes below are
     * tested by independent ifs in onActivityResult, so every code has to differ from the others
     * and from the OcrMoreActivity codes; two equal codes would start two recognitions for one
     * photo.
     */
    private static final int REQUEST_CODE_GENERAL_WEBIMAGE = 1001;
    /**
     * Written in hex: 0x83 is 131 in decimal. It routes the camera result to VAT invoice
     * recognition.
     */
    private static final int REQUEST_CODE_VATINVOICE = 0x83;
    private static final int REQUEST_CODE_GENERAL_BASIC = 106;
    /**
     * Used in two ways: to start the ID-card camera for either side, and as the code passed when a
     * result screen is opened. A RESULT_OK from either one therefore enters the same branch of
     * onActivityResult, and that branch acts only on an ID-card content type.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    private static final int REQUEST_CODE_QRCODE = 127;
    /**
     * Request code handed to PermissionUtil for the runtime-permission request that every button
     * shares.
     */
    private static final int PERMISSIONS_REQUEST_CAMERA = 800;
    /**
     * Shown by setListView when table WenJian has no rows; the recycler view is hidden then.
     */
    @BindView(R.id.imv_no_data)
    ImageView imv_no_data;
    /**
     * Shown with the scan history when table WenJian has at least one row.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Scan history backing the adapter. setListView clears and refills it on every reload, so it
     * never keeps rows from an earlier load.
     */
    List<HomeData> list=new ArrayList<>();
    /**
     * Reloads the history when another screen broadcasts "action.refreshFriend". The filter built
     * in afterCreate admits only that action, so every intent delivered here passes the check.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.refreshFriend")) {
                setListView();
            }
        }
    };
    /**
     * Database file name. The same name is passed to every result screen and to the
     * MyDatabaseHelper opened in setListView, so both refer to one file; a change has to be made
     * for both together.
     */
    private String dbName = "qnsmw.db";
    @Override
    protected int getLayoutId() {
        // Sets the inherited isOpenZGN_AD flag to false as a side effect before returning the
        // layout resource.
        isOpenZGN_AD=false;
        return R.layout.fragment_ocr;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void afterCreate() {
        // The receiver is registered on the host activity rather than on this fragment, which is
        // why onDestroyView must unregister it.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("action.refreshFriend");
        _mActivity.registerReceiver(mRefreshBroadcastReceiver, mFilter);
        // The first load runs straight after registration. setListView touches imv_no_data and
        // recyclerView, so the ButterKnife bindings from onCreateView must already be in place.
        setListView();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view; the binding below attaches the @BindView fields and
        // @OnClick handlers to that inflated tree.
        View mView=super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }
    /**
     * Shared click handler for all ten buttons. It asks for storage and camera permissions before
     * any camera screen opens, because each launcher below writes a photo file and needs the
     * camera.
     */
    @OnClick({R.id.home_import_images, R.id.home_file_management, R.id.home_scan_name_card,
            R.id.id_driver_slicense, R.id.id_card, R.id.id_driver_slicense2,
            R.id.id_card2, R.id.id_passport, R.id.id_accountbook,
            R.id.value_added_button})
    public void onClick(View view) {
        // The three permissions requested together: read storage, camera, and write storage.
        String[] permsArray = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Explanation shown in the dialog, in Chinese: the camera permission is used for photo
        // scanning and recognition, and the file read/write permission is used to store the
        // captured images.
        String message = "使用该功能将获取以下权限。\n" +
                "1、拍摄照片和录制视频权限用拍照扫描识别功能。\n" +
                "2、文件读写权限：用于存储拍照图片功能。";

        // onPermittedClick runs only after the permissions are granted. A refusal does nothing, so
        // no camera screen opens.
        PermissionUtil.requestPermissionDialog(this, message, PERMISSIONS_REQUEST_CAMERA, new PermissionUtil.OnPermissionResultListener() {
            @Override
            public void onResultSuccess(int requestCode, List<String> perms) {
                // Passes along the original view so that onPermittedClick can dispatch on its id.
                onPermittedClick(view);
            }

            @Override
            public void onResultFailed(int requestCode, List<String> perms) {
            }
        }, permsArray);
    }

    /**
     * Dispatches on the clicked view id to a launcher. An id missing from the switch does nothing.
     * Each launcher only starts CameraActivity; all recognition work happens later, in
     * onActivityResult.
     */
    public void onPermittedClick(View view) {
        switch (view.getId()) {
            case R.id.home_import_images:
                home_import_images();
                break;
            case R.id.home_file_management:
                home_file_management();
                break;
            case R.id.home_scan_name_card:
                home_scan_name_card();
                break;
            case R.id.id_driver_slicense:
                id_driver_slicense();
                break;
            case R.id.id_card:
                id_card();
                break;
            case R.id.id_driver_slicense2:
                id_driver_slicense2();
                break;
            case R.id.id_card2:
                id_card_2();
                break;
            case R.id.id_passport:
                id_passport();
                break;
            case R.id.id_accountbook:
                id_accountbook();
                break;
            case R.id.value_added_button:
                value_added_button();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The order is fixed: the receiver goes first, because an "action.refreshFriend" broadcast
        // arriving after unbind would run setListView against released views.
        super.onDestroyView();
        _mActivity.unregisterReceiver(mRefreshBroadcastReceiver);
        unbinder.unbind();
    }
    /**
     * Opens the general camera, saves to the shared save file and asks for the web-image result
     * code. It differs from home_file_management only in that code, which makes onActivityResult
     * pick recognizeWebimage instead of recognizeGeneralBasic.
     */
    private void home_import_images() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(mContext).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
        startActivityForResult(intent, REQUEST_CODE_GENERAL_WEBIMAGE);
    }

    /**
     * Same capture as home_import_images, but REQUEST_CODE_GENERAL_BASIC sends the photo to
     * general basic text recognition.
     */
    private void home_file_management() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(mContext).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
        startActivityForResult(intent, REQUEST_CODE_GENERAL_BASIC);
    }

    /**
     * General capture whose result code REQUEST_CODE_QRCODE routes the photo to
     * RecognizeService.recQrcode for code reading.
     */
    private void home_scan_name_card() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(mContext).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
        startActivityForResult(intent, REQUEST_CODE_QRCODE);
    }

    /**
     * Driving-licence capture. The photo is written to the file from FileUtil.getJiashizhengFile
     * rather than the shared save file.
     */
    private void id_driver_slicense() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getJiashizhengFile(mContext).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
        // REQUEST_CODE_DRIVING_LICENSE must match the check in onActivityResult that routes to
        // recognizeDrivingLicense.
        startActivityForResult(intent, OcrMoreActivity.REQUEST_CODE_DRIVING_LICENSE);
    }

    /**
     * Front-side ID capture. Both sides share REQUEST_CODE_CAMERA, so onActivityResult tells them
     * apart only by the content type it reads from the returned data.
     */
    private void id_card() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(mContext).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Vehicle-licence capture, writing to the file from FileUtil.getXingshizhengFile.
     */
    private void id_driver_slicense2() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getXingshizhengFile(mContext).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
        // REQUEST_CODE_VEHICLE_LICENSE must match the check in onActivityResult that routes to
        // recognizeVehicleLicense.
        startActivityForResult(intent, OcrMoreActivity.REQUEST_CODE_VEHICLE_LICENSE);
    }

    /**
     * Back-side ID capture; CONTENT_TYPE_ID_CARD_BACK makes onActivityResult call recIDCard_2.
     */
    private void id_card_2() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(mContext).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * General capture into the shared save file for the business-licence flow.
     */
    private void id_passport() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(mContext).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
        // REQUEST_CODE_BUSINESS_LICENSE must match the check in onActivityResult that routes to
        // recognizeBusinessLicense.
        startActivityForResult(intent, OcrMoreActivity.REQUEST_CODE_BUSINESS_LICENSE);
    }

    /**
     * General capture whose result code REQUEST_CODE_VATINVOICE sends the photo to VAT invoice
     * recognition.
     */
    private void value_added_button() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(mContext).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
        startActivityForResult(intent, REQUEST_CODE_VATINVOICE);
    }

    /**
     * Household-register capture, writing to the file from FileUtil.getHukoubenFile.
     */
    private void id_accountbook() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getHukoubenFile(mContext).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
        // REQUEST_CODE_HUKOU_PAGE must match the check in onActivityResult that routes to
        // recHuKouPage.
        startActivityForResult(intent, OcrMoreActivity.REQUEST_CODE_HUKOU_PAGE);
    }
    /**
     * One progress dialog shared by every flow. It is created lazily and set back to null on
     * dismissal, so each showProgress after a finished flow builds a fresh dialog. If two flows
     * overlap, both use the same dialog and the first to finish closes it.
     */
    private DialogAdAcceleator mViewProgress = null;
    private void showProgress() {
        // Reuses the dialog if one is already showing, so repeated calls stack no extra dialogs.
        if (mViewProgress == null) {
            mViewProgress = new DialogAdAcceleator(mContext, true);
        }
        mViewProgress.show();
    }
    public void disProgress() {
        // Returns at once when no dialog exists, so callbacks may call this even if the dialog was
        // already closed.
        if (mViewProgress == null) {
            return;
        }
        mViewProgress.dismiss();
        // Cleared so that the next showProgress creates a new dialog instead of reusing a
        // dismissed one.
        mViewProgress = null;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Web-image flow: direction detection is turned on, and the photo path comes back in the
        // result data under the same key the launcher used.
        if (requestCode == REQUEST_CODE_GENERAL_WEBIMAGE && resultCode == Activity.RESULT_OK) {
            showProgress();
            final String filePath = data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
            GeneralBasicParams param = new GeneralBasicParams();
            param.setDetectDirection(true);
            param.setImageFile(new File(filePath));
            // The SDK delivers the outcome asynchronously to this listener, so the dialog stays
            // open until one of its two methods runs.
            OCR.getInstance(mContext).recognizeWebimage(param, new OnResultListener<GeneralResult>() {
                @Override
                public void onResult(GeneralResult result) {
                    // Joins the recognized words with one newline after each; for example, words
                    // "A" and "B" give "A\nB\n".
                    StringBuilder stringBuilder = new StringBuilder();
                    for (WordSimple word : result.getWordList()) {
                        stringBuilder.append(word.getWords());
                        stringBuilder.append("\n");
                    }
                    // REQUEST_CODE_CAMERA is passed through, so a RESULT_OK from the result screen
                    // comes back into the ID-card branch below.
                    IdentifyResultActivity.newIntent(mContext, filePath, dbName, stringBuilder.toString(), REQUEST_CODE_CAMERA);
                    disProgress();
                }

                @Override
                public void onError(OCRError error) {
                    ToastUtils.showToast(mContext, error.getMessage());
                    disProgress();
                }
            });
        }

        // General basic flow: the same parameters and text joining as the web-image flow, but
        // through recognizeGeneralBasic.
        if (requestCode == REQUEST_CODE_GENERAL_BASIC && resultCode == Activity.RESULT_OK) {
            showProgress();
            final String filePath = data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
            GeneralBasicParams param = new GeneralBasicParams();
            param.setDetectDirection(true);
            param.setImageFile(new File(filePath));
            OCR.getInstance(mContext).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
                @Override
                public void onResult(GeneralResult result) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (WordSimple word : result.getWordList()) {
                        stringBuilder.append(word.getWords());
                        stringBuilder.append("\n");
                    }
                    IdentifyResultActivity.newIntent(mContext, filePath, dbName, stringBuilder.toString(), REQUEST_CODE_CAMERA);
                    disProgress();
                }

                @Override
                public void onError(OCRError error) {
                    ToastUtils.showToast(mContext, error.getMessage());
                    disProgress();
                }
            });
        }
        // QR flow. The listener given to recQrcode has only onResult, so every path that closes
        // the dialog here runs inside onResult.
        if (requestCode == REQUEST_CODE_QRCODE && resultCode == Activity.RESULT_OK) {
            showProgress();
            final String filePath = data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);

            RecognizeService.recQrcode(mContext, filePath, new RecognizeService.ServiceListener() {
                @Override
                public void onResult(String result) {
                    // The raw JSON is parsed with Gson into QrCodeOcrBean; the full answer is
                    // logged below for debugging.
                    QrCodeOcrBean qrCodeOcrBean = new Gson().fromJson(result, QrCodeOcrBean.class);
                    Log.e("onResult: ", "result = " + result);
                    List<QrCodeOcrBean.CodesResultBean> codes_result = qrCodeOcrBean.getCodes_result();
                    // A failed request comes back as an error answer without codes_result: the
                    // dialog closes with a message and no result screen opens.
                    if (codes_result == null) {
                        ToastUtils.showToast(mContext, "识别失败");
                        disProgress();
                        return;
                    }

                    // Writes a "识别结果:" (recognition result) header and then one decoded text per
                    // line; for example, codes "x" and "y" give "识别结果:\nx\ny\n".
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("识别结果:" + "\n");
                    for (QrCodeOcrBean.CodesResultBean qrCodeOcrBeanItem : codes_result) {
                        stringBuilder.append(qrCodeOcrBeanItem.getText()).append("\n");
                    }
                    IdentifyResultActivity.newIntent(mContext, filePath, dbName, stringBuilder.toString(), REQUEST_CODE_CAMERA);
                    disProgress();
                }
            });
        }
        // VAT invoice flow: only the image file is set, with no direction detection.
        if (requestCode == REQUEST_CODE_VATINVOICE && resultCode == Activity.RESULT_OK) {
            showProgress();
            final String filePath = data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
            OcrRequestParams param = new OcrRequestParams();
            param.setImageFile(new File(filePath));

            // 调用增值税发票识别服务
            OCR.getInstance(mContext).recognizeVatInvoice(param, new OnResultListener<OcrResponseResult>() {
                @Override
                public void onResult(OcrResponseResult result) {
                    // 调用成功，返回OcrResponseResult对象
                    try {
                        // The whole parse sits in one try, so a missing words_result or another
                        // exception skips the result screen yet still reaches disProgress further
                        // down.
                        String jsonString = result.getJsonRes();
                        FapiaoOcrBean fapiaoOcrBean = new Gson().fromJson(jsonString, FapiaoOcrBean.class);
                        FapiaoOcrBean.WordsResultBean words_result = fapiaoOcrBean.getWords_result();
                        // The text is built as "label value" lines in a fixed order. Each
                        // single-value field is added only when it is non-null, so fields missing
                        // from the answer leave no line behind.
                        String content = "";
                        if (words_result.getServiceType() != null) {
                            content += "发票消费类型 " + words_result.getServiceType() + "\n";
                        }
                        if (words_result.getInvoiceType() != null) {
                            content += "发票种类 " + words_result.getInvoiceType() + "\n";
                        }
                        if (words_result.getInvoiceTypeOrg() != null) {
                            content += "发票名称 " + words_result.getInvoiceTypeOrg() + "\n";
                        }
                        if (words_result.getInvoiceCode() != null) {
                            content += "发票代码 " + words_result.getInvoiceCode() + "\n";
                        }
                        if (words_result.getInvoiceNum() != null) {
                            content += "发票号码 " + words_result.getInvoiceNum() + "\n";
                        }
                        if (words_result.getInvoiceCodeConfirm() != null) {
                            content += "发票代码的辅助校验码 " + words_result.getInvoiceCodeConfirm() + "\n";
                        }
                        if (words_result.getInvoiceNumConfirm() != null) {
                            content += "发票号码的辅助校验码 " + words_result.getInvoiceNumConfirm() + "\n";
                        }
                        if (words_result.getInvoiceNumDigit() != null) {
                            content += "数电票号 " + words_result.getInvoiceNumDigit() + "\n";
                        }
                        if (words_result.getInvoiceTag() != null) {
                            content += "增值税发票左上角标志 " + words_result.getInvoiceTag() + "\n";
                        }
                        if (words_result.getMachineNum() != null) {
                            content += "机打号码 " + words_result.getMachineNum() + "\n";
                        }
                        if (words_result.getMachineCode() != null) {
                            content += "机器编号 " + words_result.getMachineCode() + "\n";
                        }
                        if (words_result.getCheckCode() != null) {
                            content += "校验码 " + words_result.getCheckCode() + "\n";
                        }
                        if (words_result.getInvoiceDate() != null) {
                            content += "开票日期 " + words_result.getInvoiceDate() + "\n";
                        }
                        if (words_result.getPurchaserName() != null) {
                            content += "购方名称 " + words_result.getPurchaserName() + "\n";
                        }
                        if (words_result.getPurchaserRegisterNum() != null) {
                            content += "购方纳税人识别号 " + words_result.getPurchaserRegisterNum() + "\n";
                        }
                        if (words_result.getPurchaserAddress() != null) {
                            content += "购方地址及电话 " + words_result.getPurchaserAddress() + "\n";
                        }
                        if (words_result.getPurchaserBank() != null) {
                            content += "购方开户行及账号 " + words_result.getPurchaserBank() + "\n";
                        }
                        if (words_result.getProvince() != null) {
                            content += "省 " + words_result.getProvince() + "\n";
                        }
                        if (words_result.getPassword() != null) {
                            content += "密码区 " + words_result.getPassword() + "\n";
                        }
                        if (words_result.getCity() != null) {
                            content += "市 " + words_result.getCity() + "\n";
                        }
                        if (words_result.getSheetNum() != null) {
                            content += "联次信息 " + words_result.getSheetNum() + "\n";
                        }
                        if (words_result.getAgent() != null) {
                            content += "是否代开 " + words_result.getAgent() + "\n";
                        }
                        try {
                            // Goods rows are walked by position in the commodity-name list. Each
                            // column is read by the same index inside its own try, so a shorter or
                            // null column list drops just that one line. Example: two names but
                            // one price give two goods blocks, and the second one has no 单价 (unit
                            // price) line.
                            if (words_result.getCommodityName() == null || words_result.getCommodityName().size() <= 0) {
                            } else {
                                for (int i = 0; i < words_result.getCommodityName().size(); i++) {
                                    try {
                                        content += "货物名称 " + words_result.getCommodityName().get(i).getWord() + "\n";
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        content += "规格型号 " + words_result.getCommodityType().get(i).getWord() + "\n";
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        content += "单位 " + words_result.getCommodityUnit().get(i).getWord() + "\n";
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        content += "数量 " + words_result.getCommodityNum().get(i).getWord() + "\n";
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        content += "单价 " + words_result.getCommodityPrice().get(i).getWord() + "\n";
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        content += "金额 " + words_result.getCommodityAmount().get(i).getWord() + "\n";
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        content += "税率/征收率 " + words_result.getCommodityTaxRate().get(i).getWord() + "\n";
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        content += "税额 " + words_result.getCommodityTax().get(i).getWord() + "\n";
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // List fields such as plate numbers are joined into one line with a space
                        // after each word; for example, plates "A" and "B" give "车牌号 A B \n".
                        if (words_result.getCommodityPlateNum() != null && words_result.getCommodityPlateNum().size() > 0) {
                            StringBuilder temp = new StringBuilder();
                            for (FapiaoOcrBean.WordsResultBean.CommodityTaxBean commodityTaxBean : words_result.getCommodityPlateNum()) {
                                temp.append(commodityTaxBean.getWord()).append(" ");
                            }
                            content += "车牌号 " + temp + "\n";
                        }
                        if (words_result.getCommodityVehicleType() != null && words_result.getCommodityVehicleType().size() > 0) {
                            StringBuilder temp = new StringBuilder();
                            for (FapiaoOcrBean.WordsResultBean.CommodityTaxBean commodityTaxBean : words_result.getCommodityVehicleType()) {
                                temp.append(commodityTaxBean.getWord()).append(" ");
                            }
                            content += "类型 " + temp + "\n";
                        }
                        if (words_result.getCommodityStartDate() != null && words_result.getCommodityStartDate().size() > 0) {
                            StringBuilder temp = new StringBuilder();
                            for (FapiaoOcrBean.WordsResultBean.CommodityTaxBean commodityTaxBean : words_result.getCommodityStartDate()) {
                                temp.append(commodityTaxBean.getWord()).append(" ");
                            }
                            content += "通行日期起 " + temp + "\n";
                        }
                        if (words_result.getCommodityEndDate() != null && words_result.getCommodityEndDate().size() > 0) {
                            StringBuilder temp = new StringBuilder();
                            for (FapiaoOcrBean.WordsResultBean.CommodityTaxBean commodityTaxBean : words_result.getCommodityEndDate()) {
                                temp.append(commodityTaxBean.getWord()).append(" ");
                            }
                            content += "通行日期止 " + temp + "\n";
                        }
                        if (words_result.getOnlinePay() != null) {
                            content += "通行费是否电子支付 " + words_result.getOnlinePay() + "\n";
                        }
                        if (words_result.getSellerName() != null) {
                            content += "销售方名称 " + words_result.getSellerName() + "\n";
                        }
                        if (words_result.getSellerRegisterNum() != null) {
                            content += "销售方纳税人识别号 " + words_result.getSellerRegisterNum() + "\n";
                        }
                        if (words_result.getSellerAddress() != null) {
                            content += "销售方地址及电话 " + words_result.getSellerAddress() + "\n";
                        }
                        if (words_result.getSellerBank() != null) {
                            content += "销售方开户行及账号 " + words_result.getSellerBank() + "\n";
                        }

                        if (words_result.getTotalAmount() != null) {
                            content += "合计金额 " + words_result.getTotalAmount() + "\n";
                        }
                        if (words_result.getTotalTax() != null) {
                            content += "合计税额 " + words_result.getTotalTax() + "\n";
                        }
                        if (words_result.getAmountInWords() != null) {
                            content += "价税合计(大写) " + words_result.getAmountInWords() + "\n";
                        }
                        if (words_result.getAmountInFiguers() != null) {
                            content += "价税合计(小写) " + words_result.getAmountInFiguers() + "\n";
                        }
                        if (words_result.getPayee() != null) {
                            content += "收款人 " + words_result.getPayee() + "\n";
                        }
                        if (words_result.getChecker() != null) {
                            content += "复核 " + words_result.getChecker() + "\n";
                        }
                        if (words_result.getNoteDrawer() != null) {
                            content += "开票人 " + words_result.getNoteDrawer() + "\n";
                        }
                        if (words_result.getRemarks() != null) {
                            content += "备注 " + words_result.getRemarks() + "\n";
                        }
                        //company_seal
                        if (words_result.getCompany_seal() != null) {
                            // company_seal is shown as 存在 (present) for "1" and 不存在 (absent) for
                            // "0"; any other value adds no line.
                            if (TextUtils.equals("1", words_result.getCompany_seal())) {
                                content += "是否存在印章 " + "存在" + "\n";
                            }
                            if (TextUtils.equals("0", words_result.getCompany_seal())) {
                                content += "是否存在印章 " + "不存在" + "\n";
                            }
                        }
                        if (words_result.getSeal_info() != null) {
                            content += "印章信息 " + words_result.getSeal_info() + "\n";
                        }
                        // Reached only if every step above ran without throwing; otherwise the
                        // exception is printed and no result screen opens.
                        IdentifyResultActivity.newIntent(mContext, filePath, dbName, content, REQUEST_CODE_CAMERA);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("onResult: ", "result = " + result);
                    // Runs after the try whether parsing succeeded or failed, so the dialog always
                    // closes on a delivered result.
                    disProgress();
                }

                @Override
                public void onError(OCRError error) {
                    // 调用失败，返回OCRError对象
                    ToastUtils.showToast(mContext, error.getMessage());
                    // On a service error the SDK's message is shown as a toast and no result
                    // screen opens.
                    disProgress();
                }
            });
        }
        // REQUEST_CODE_HUKOU_PAGE is started by id_accountbook and routed to the household-register
        // page recognition.
        if (requestCode == OcrMoreActivity.REQUEST_CODE_HUKOU_PAGE && resultCode == Activity.RESULT_OK) {
            showProgress();
            final String filePath = data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
            // Logs the returned image path before household-register recognition starts;
            // recHuKouPage is responsible for closing the dialog.
            Log.e("onActivityResult: ", "filePath = " + filePath);
            recHuKouPage(filePath);
        }
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            // This is the only branch that checks data for null. A null intent, or one with an
            // empty content type, leaves no dialog open because showProgress is called only after
            // a side has been matched.
            if (data != null) {
                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                String filePath = data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
                Log.e("onActivityResult: ", "contentType = " + contentType);
                Log.e("onActivityResult: ", "filePath = " + filePath);
                if (!TextUtils.isEmpty(contentType)) {
                    // Any content type other than the two ID-card sides, including the one a
                    // returning result screen may carry, falls through without action.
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
        // REQUEST_CODE_BUSINESS_LICENSE is started by id_passport and is routed to
        // business-licence recognition.
        if (requestCode == OcrMoreActivity.REQUEST_CODE_BUSINESS_LICENSE && resultCode == Activity.RESULT_OK) {
            // The dialog is opened here, and recognizeBusinessLicense closes it in its callbacks.
            showProgress();
            String filePath = data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
            recognizeBusinessLicense(filePath);
        }
        if (requestCode == OcrMoreActivity.REQUEST_CODE_DRIVING_LICENSE && resultCode == Activity.RESULT_OK) {
            // The dialog is opened here, and recognizeDrivingLicense closes it in its callbacks.
            showProgress();
            String filePath = data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
            recognizeDrivingLicense(filePath);
        }
        if (requestCode == OcrMoreActivity.REQUEST_CODE_VEHICLE_LICENSE && resultCode == Activity.RESULT_OK) {
            // The dialog is opened here, and recognizeVehicleLicense closes it; on success it does
            // so before parsing.
            showProgress();
            String filePath = data.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH);
            recognizeVehicleLicense(filePath);
        }
    }

    /**
     * 扫户口本
     */
    private void recHuKouPage(final String filePath) {
        // 调用户口本识别服务
        OcrRequestParams param = new OcrRequestParams();
        // Sends the photo to household-register page recognition. On error the SDK message is
        // toasted and the dialog closes.
        param.setImageFile(new File(filePath));
        OCR.getInstance(mContext).recoginzeHuKouPage(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                // The result screen gets the register's fields, a label and its words to a line,
                // with the front-ID content type.
                Intent intent = new Intent(mContext, IdentifyResultActivity.class);
                intent.putExtra("bankCard", filePath);
                intent.putExtra("fileName", filePath);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, filePath);
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                intent.putExtra("dbName", dbName);
                intent.putExtra("ocrData", RecognizeService.wordsLines(result.getJsonRes()));
                // Started for result with REQUEST_CODE_CAMERA and the front-ID content type, so a
                // RESULT_OK reply whose data keeps that type would reach the front-ID branch of
                // onActivityResult.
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
     * 扫驾驶证
     */
    private void recognizeDrivingLicense(final String filePath) {
        // 调用驾驶证识别服务
        OcrRequestParams param = new OcrRequestParams();
        // Driving-licence recognition. The JSON is parsed into JiashizhengOcrBean and its fields
        // are turned into "label value" lines.
        param.setImageFile(new File(filePath));
        OCR.getInstance(mContext).recognizeDrivingLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                try {
                    String jsonString = result.getJsonRes();
                    JiashizhengOcrBean jiashizhengOcrBean = new Gson().fromJson(jsonString, JiashizhengOcrBean.class);
                    JiashizhengOcrBean.WordsResultBean words_result = jiashizhengOcrBean.getWords_result();
                    String content = "";
                    // Each field is written only when both the field object and its words are
                    // non-null. A key absent from the JSON stays null after Gson parsing, so that
                    // label is skipped instead of printing "null".
                    if (words_result.get姓名() != null && words_result.get姓名().getWords() != null) {
                        content += "姓名 " + words_result.get姓名().getWords() + "\n";
                    }
                    if (words_result.get出生日期() != null && words_result.get出生日期().getWords() != null) {
                        content += "出生日期 " + words_result.get出生日期().getWords() + "\n";
                    }
                    if (words_result.get证号() != null && words_result.get证号().getWords() != null) {
                        content += "证号 " + words_result.get证号().getWords() + "\n";
                    }
                    if (words_result.get初次领证日期() != null && words_result.get初次领证日期().getWords() != null) {
                        content += "初次领证日期 " + words_result.get初次领证日期().getWords() + "\n";
                    }
                    if (words_result.get国籍() != null && words_result.get国籍().getWords() != null) {
                        content += "国籍 " + words_result.get国籍().getWords() + "\n";
                    }
                    if (words_result.get准驾车型() != null && words_result.get准驾车型().getWords() != null) {
                        content += "准驾车型 " + words_result.get准驾车型().getWords() + "\n";
                    }
                    if (words_result.get性别() != null && words_result.get性别().getWords() != null) {
                        content += "性别 " + words_result.get性别().getWords() + "\n";
                    }
                    if (words_result.get有效起始日期() != null && words_result.get有效起始日期().getWords() != null) {
                        content += "有效起始日期 " + words_result.get有效起始日期().getWords() + "\n";
                    }
                    if (words_result.get失效日期() != null && words_result.get失效日期().getWords() != null) {
                        content += "失效日期 " + words_result.get失效日期().getWords() + "\n";
                    }
                    if (words_result.get状态() != null && words_result.get状态().getWords() != null) {
                        content += "状态 " + words_result.get状态().getWords() + "\n";
                    }
                    if (words_result.get档案编号() != null && words_result.get档案编号().getWords() != null) {
                        content += "档案编号 " + words_result.get档案编号().getWords() + "\n";
                    }
                    if (words_result.get生成时间() != null && words_result.get生成时间().getWords() != null) {
                        content += "生成时间 " + words_result.get生成时间().getWords() + "\n";
                    }
                    if (words_result.get当前时间() != null && words_result.get当前时间().getWords() != null) {
                        content += "当前时间 " + words_result.get当前时间().getWords() + "\n";
                    }
                    if (words_result.get条形码下编号() != null && words_result.get条形码下编号().getWords() != null) {
                        content += "条形码下编号 " + words_result.get条形码下编号().getWords() + "\n";
                    }
                    if (words_result.get累积记分() != null && words_result.get累积记分().getWords() != null) {
                        content += "累积记分 " + words_result.get累积记分().getWords() + "\n";
                    }
                    if (words_result.get记录() != null && words_result.get记录().getWords() != null) {
                        content += "记录 " + words_result.get记录().getWords() + "\n";
                    }
                    // If anything above throws, for example because words_result is missing, the
                    // exception is printed, no screen opens, and the disProgress after the catch
                    // still closes the dialog.
                    IdentifyResultActivity.newIntent(mContext, filePath, dbName, content, REQUEST_CODE_CAMERA);
                } catch (Exception e) {
                    e.printStackTrace();
                }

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
     * 扫营业执照
     */
    private void recognizeBusinessLicense(final String filePath) {
        // 调用营业执照识别服务
        OcrRequestParams param = new OcrRequestParams();
        // Business-licence recognition, using the same null-guarded "label value" pattern with
        // YingyeOcrBean.
        param.setImageFile(new File(filePath));
        OCR.getInstance(mContext).recognizeBusinessLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                try {
                    String jsonString = result.getJsonRes();
                    YingyeOcrBean yingyeOcrBean = new Gson().fromJson(jsonString, YingyeOcrBean.class);
                    YingyeOcrBean.WordsResultBean words_result = yingyeOcrBean.getWords_result();
                    String content = "";
                    if (words_result.get经营范围() != null && words_result.get经营范围().getWords() != null) {
                        content += "经营范围 " + words_result.get经营范围().getWords() + "\n";
                    }
                    if (words_result.get组成形式() != null && words_result.get组成形式().getWords() != null) {
                        content += "组成形式 " + words_result.get组成形式().getWords() + "\n";
                    }
                    if (words_result.get法人() != null && words_result.get法人().getWords() != null) {
                        content += "法人 " + words_result.get法人().getWords() + "\n";
                    }
                    if (words_result.get证件编号() != null && words_result.get证件编号().getWords() != null) {
                        content += "证件编号 " + words_result.get证件编号().getWords() + "\n";
                    }
                    //注册资本
                    if (words_result.get注册资本() != null && words_result.get注册资本().getWords() != null) {
                        content += "注册资本 " + words_result.get注册资本().getWords() + "\n";
                    }
                    //单位名称
                    if (words_result.get单位名称() != null && words_result.get单位名称().getWords() != null) {
                        content += "单位名称 " + words_result.get单位名称().getWords() + "\n";
                    }
                    //有效期
                    if (words_result.get有效期() != null && words_result.get有效期().getWords() != null) {
                        content += "有效期 " + words_result.get有效期().getWords() + "\n";
                    }
                    //社会信用代码
                    if (words_result.get社会信用代码() != null && words_result.get社会信用代码().getWords() != null) {
                        content += "社会信用代码 " + words_result.get社会信用代码().getWords() + "\n";
                    }
                    //实收资本
                    if (words_result.get实收资本() != null && words_result.get实收资本().getWords() != null) {
                        content += "实收资本 " + words_result.get实收资本().getWords() + "\n";
                    }
                    //有效期起始日期
                    if (words_result.get有效期起始日期() != null && words_result.get有效期起始日期().getWords() != null) {
                        content += "有效期起始日期 " + words_result.get有效期起始日期().getWords() + "\n";
                    }
                    //核准日期
                    if (words_result.get核准日期() != null && words_result.get核准日期().getWords() != null) {
                        content += "核准日期 " + words_result.get核准日期().getWords() + "\n";
                    }
                    //成立日期
                    if (words_result.get成立日期() != null && words_result.get成立日期().getWords() != null) {
                        content += "成立日期 " + words_result.get成立日期().getWords() + "\n";
                    }
                    //税务登记号
                    if (words_result.get税务登记号() != null && words_result.get税务登记号().getWords() != null) {
                        content += "税务登记号 " + words_result.get税务登记号().getWords() + "\n";
                    }
                    //地址
                    if (words_result.get地址() != null && words_result.get地址().getWords() != null) {
                        content += "地址 " + words_result.get地址().getWords() + "\n";
                    }
                    //登记机关
                    if (words_result.get登记机关() != null && words_result.get登记机关().getWords() != null) {
                        content += "登记机关 " + words_result.get登记机关().getWords() + "\n";
                    }
                    //类型
                    if (words_result.get类型() != null && words_result.get类型().getWords() != null) {
                        content += "类型 " + words_result.get类型().getWords() + "\n";
                    }
                    // Opened only when parsing completed; disProgress below runs in either case.
                    IdentifyResultActivity.newIntent(mContext, filePath, dbName, content, REQUEST_CODE_CAMERA);
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
     * 扫行驶证
     */
    private void recognizeVehicleLicense(final String filePath) {
        OcrRequestParams param = new OcrRequestParams();
        // Vehicle-licence recognition with XingshizhengOcrBean. Unlike the other flows, this one
        // also toasts a failure when parsing throws.
        param.setImageFile(new File(filePath));
        // 调用行驶证识别服务
        OCR.getInstance(mContext).recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                // The dialog is dismissed before parsing, so it closes whether parsing succeeds or
                // not. An answer without words_result, or of another shape, lands in the catch,
                // which shows a failure toast instead of a result screen.
                disProgress();
                try {
                    String jsonString = result.getJsonRes();
                    XingshizhengOcrBean xingshizhengOcrBean = new Gson().fromJson(jsonString, XingshizhengOcrBean.class);
                    XingshizhengOcrBean.WordsResultBean words_result = xingshizhengOcrBean.getWords_result();
                    String content = "";
                    // As with the other licences, a line is added only when the field and its
                    // words are both present.
                    if (words_result.get车辆识别代号() != null && words_result.get车辆识别代号().getWords() != null) {
                        content += "车辆识别代号 " + words_result.get车辆识别代号().getWords() + "\n";
                    }
                    if (words_result.get住址() != null && words_result.get住址().getWords() != null) {
                        content += "住址 " + words_result.get住址().getWords() + "\n";
                    }
                    if (words_result.get发证日期() != null && words_result.get发证日期().getWords() != null) {
                        content += "发证日期 " + words_result.get发证日期().getWords() + "\n";
                    }
                    if (words_result.get发证单位() != null && words_result.get发证单位().getWords() != null) {
                        content += "发证单位 " + words_result.get发证单位().getWords() + "\n";
                    }
                    if (words_result.get品牌型号() != null && words_result.get品牌型号().getWords() != null) {
                        content += "品牌型号 " + words_result.get品牌型号().getWords() + "\n";
                    }
                    if (words_result.get车辆类型() != null && words_result.get车辆类型().getWords() != null) {
                        content += "车辆类型 " + words_result.get车辆类型().getWords() + "\n";
                    }
                    if (words_result.get所有人() != null && words_result.get所有人().getWords() != null) {
                        content += "所有人 " + words_result.get所有人().getWords() + "\n";
                    }
                    if (words_result.get使用性质() != null && words_result.get使用性质().getWords() != null) {
                        content += "使用性质 " + words_result.get使用性质().getWords() + "\n";
                    }
                    if (words_result.get发动机号码() != null && words_result.get发动机号码().getWords() != null) {
                        content += "发动机号码 " + words_result.get发动机号码().getWords() + "\n";
                    }
                    if (words_result.get号牌号码() != null && words_result.get号牌号码().getWords() != null) {
                        content += "号牌号码 " + words_result.get号牌号码().getWords() + "\n";
                    }
                    if (words_result.get注册日期() != null && words_result.get注册日期().getWords() != null) {
                        content += "注册日期 " + words_result.get注册日期().getWords() + "\n";
                    }
                    // An exception thrown here also lands in the catch below, so the user sees the
                    // failure toast even when only opening the result screen failed.
                    IdentifyResultActivity.newIntent(mContext, filePath, dbName, content, REQUEST_CODE_CAMERA);
                } catch (Exception e) {
                    e.printStackTrace();
                    // "识别失败" means recognition failed; the dialog is already closed at this point.
                    ToastUtils.showToast(mContext, "识别失败");
                }
            }

            @Override
            public void onError(OCRError error) {
                // The dialog is closed before the SDK error message is shown.
                disProgress();
                ToastUtils.showToast(mContext, error.getMessage());
            }
        });
    }

    /**
     * 扫身份证反面
     */
    private void recIDCard_2(final String filePath) {
        // 身份证识别参数设置
        IDCardParams param = new IDCardParams();
        // Back-side ID recognition. The parameters choose the "back" side, turn on direction
        // detection, set compression quality 20 and enable risk detection, then go to the SDK's
        // recognizeIDCard.
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide("back");
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        // 设置是否检测身份证的各种异常状态
        param.setDetectRisk(true);

        // 调用身份证识别服务
        OCR.getInstance(mContext).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // Writes the issuing authority and the validity period as "start-end"; for
                // example, a start "A" and an end "B" give "有效期限 A-B\n". Values are concatenated
                // without null checks, so a null field shows up as the text null.
                String content = "";
                content += "签证机关 " + result.getIssueAuthority() + "\n";
                content += "有效期限 " + result.getSignDate() + "-" + result.getExpiryDate() + "\n";

                // The result screen is opened with the front-ID content type even though this is
                // the back side, and with REQUEST_CODE_CAMERA as its request code.
                Intent intent = new Intent(mContext, IdentifyResultActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, filePath);
                intent.putExtra("fileName", filePath);
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                intent.putExtra("dbName", dbName);
                intent.putExtra("ocrData", content);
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
     * 扫身份证正面
     */
    private void recIDCard(final String filePath) {
        // 身份证识别参数设置
        IDCardParams param = new IDCardParams();
        // Front-side ID recognition, using the same parameters as recIDCard_2 except that the side
        // is "front".
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide("front");
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        // 设置是否检测身份证的各种异常状态
        param.setDetectRisk(true);

        // 调用身份证识别服务
        OCR.getInstance(mContext).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // Six lines are written in a fixed order: name, gender, ethnicity, birth date,
                // address and ID number. There are no null checks, so a missing value appears as
                // the text null.
                String content = "";
                content += "姓名 " + result.getName() + "\n";
                content += "性别 " + result.getGender() + "\n";
                content += "民族 " + result.getEthnic() + "\n";
                content += "出生 " + result.getBirthday() + "\n";
                content += "住址 " + result.getAddress() + "\n";
                content += "公民身份证号码 " + result.getIdNumber() + "\n";

                // The dialog closes only after the result screen has been requested; on error it
                // closes after the toast.
                IdentifyResultActivity.newIntent(mContext, filePath, dbName, content, REQUEST_CODE_CAMERA);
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
     * 设置列表
     */
    private void setListView() {
        // Cleared first, so reloads triggered by the broadcast replace the history instead of
        // appending to it.
        list.clear();
        // Opens the database named by dbName at schema version 1 through MyDatabaseHelper.
        MyDatabaseHelper dbHelper = new MyDatabaseHelper(mContext, dbName, null, 1);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Reads every row of WenJian. The columns are read below by position, 0 to 6, as id, url,
        // file name, content type, two recognition texts and time, so the table's column order
        // must match that sequence.
        Cursor cursor = db.rawQuery("select * from WenJian", null);
        // With no rows the else branch shows the empty-state image and hides the list.
        if (cursor.getCount() != 0) {
            Integer[] _id = new Integer[cursor.getCount()];
            String[] url = new String[cursor.getCount()];
            String[] fileName = new String[cursor.getCount()];
            String[] contentType = new String[cursor.getCount()];
            String[] recognition = new String[cursor.getCount()];
            String[] recognition2 = new String[cursor.getCount()];
            String[] time = new String[cursor.getCount()];
            // The cursor starts before the first row, so it is moved there and then advanced once
            // per iteration; the loop bound getCount keeps it from reading past the last row.
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                _id[i] = cursor.getInt(0);
                url[i] = cursor.getString(1);
                fileName[i] = cursor.getString(2);
                contentType[i] = cursor.getString(3);
                recognition[i] = cursor.getString(4);
                recognition2[i] = cursor.getString(5);
                time[i] = cursor.getString(6);
                cursor.moveToNext();
            }
            // A second pass turns the parallel arrays into HomeData objects, one per row, keeping
            // the query's row order.
            for (int i = 0; i < url.length; i++) {
                HomeData homeData = new HomeData();
                homeData.setId(_id[i]);
                homeData.setUrl(url[i]);
                homeData.setFileName(fileName[i]);
                homeData.setContentType(contentType[i]);
                homeData.setRecognition(recognition[i]);
                homeData.setRecognition2(recognition2[i]);
                homeData.setTime(time[i]);
                list.add(homeData);

                // 检查该记录是否仍在表中
                try {
                    // One extra query per row looks the id up again. Its result only chooses which
                    // debug message is logged and never changes the list.
                    Cursor rowCursor = db.rawQuery("SELECT * FROM WenJian WHERE _id=?", new String[]{String.valueOf(homeData.getId())});
                    if (rowCursor.getCount() > 0) {
                        // The two log messages say, in Chinese, that the row is still present and
                        // the SQL should be checked, or that the row was deleted.
                        Log.d("DB", "数据未删除，检查 SQL 语句");
                    } else {
                        Log.d("DB", "数据删除成功");
                    }
                    // Each per-row cursor is closed inside the loop, so no cursor stays open from
                    // one row to the next.
                    rowCursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            imv_no_data.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new layout manager and a new adapter are set on each reload, so the list always
            // reflects the rows just read.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));//创建默认的线性LayoutManager
            HomeListAdapter homeListAdapter = new HomeListAdapter(mContext, list);
            recyclerView.setAdapter(homeListAdapter);
        } else {
            imv_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // The main cursor and the helper are closed on both the empty and the non-empty path.
        cursor.close();
        dbHelper.close();
    }
}
