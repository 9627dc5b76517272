/*
 * Shows the text read from one or more images, passed as a comma-separated path list, and lets the
 * user copy, proofread and save it. onCreate reads the intent extras, loads the first image, puts
 * ocrData into the first text field, shows the second panel when there is more than one path, and
 * opens the database named by dbName. Proofreading goes to IdentifyProofreadActivity under request
 * code 0, and its result replaces both text fields. The complete and share buttons both pass
 * through AdUtil.showCSJ_Jlsp into btn_complete, which asks for a name and then, on
 * CameraThreadPool, inserts a WenJian row, sets RESULT_OK, broadcasts a refresh and finishes.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.ocr.ui.R;
import com.baidu.ocr.ui.util.CommonUtil;
import com.baidu.ocr.ui.util.ImageLoaderUtil;
import com.baidu.ocr.ui.util.MyDatabaseHelper;
import com.belroVio.libs.base.ui.popup.Utils;
import com.belroVio.libs.base.ui.vip.view.IAdJlspView;
import com.belroVio.libs.net.RxApp;
import com.belroVio.libs.utils.CsjUtls.AdUtil;
import com.belroVio.libs.utils.DrawUtilss;
import com.belroVio.libs.utils.StringUtils;
import com.belroVio.libs.widgets.EUProgressDialog;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class IdentifyResultActivity extends Activity {

    Bitmap bitmap;
    Gson gson = new Gson();
    private ImageView iv_back;
    private ImageView imv_result;
    private TextView edit_result;

    /**
     * Set from the fileName extra, which newIntent fills with the same path as outputFilePath.
     */
    private String fileName;
    /**
     * Raw outputFilePath extra; it is split into paths and also stored whole as the url column, so
     * the saved row keeps every path joined by commas.
     */
    private String filePath;
    /**
     * Bound into the insert and passed to CustomDialogName; newIntent always sets it to
     * IDCardFront.
     */
    private String type;
    private LinearLayout btn_reoofread;
    private ScrollView scrollView_result;
    /**
     * The name dialog handed to the confirm callback, kept so onDestroy can dismiss it.
     */
    private Dialog dialog;
    MyDatabaseHelper dbhelper;
    /**
     * Opened once in onCreate and used by the insert that btn_complete runs on a worker thread.
     */
    SQLiteDatabase db;
    private LinearLayout ll_2;
    private TextView edit_result2;
    private ImageView imv_result2;
    private CustomDialogName dialogName;
    /**
     * These three hold addScanTime's working values: today's date, the stored day and the per-day
     * count.
     */
    String time_now;
    String time;
    int scantime;
    private String dbName;
    /**
     * Non-empty whenever filePath is present, since split always yields at least one element; only
     * the first entry is loaded into imv_result.
     */
    private List<String> paths;
    private String newUrl;
    public EUProgressDialog mDialog;
    /**
     * Static, so it holds the flag from the latest btn_complete call across instances.
     */
    public static boolean isShare;

    /**
     * The same path goes into both outputFilePath and fileName, and contentType is always
     * IDCardFront. An activity starts the screen for a result under requestCode.
     */
    public static void newIntent(Context activity, String outputFilePath, String dbName, String ocrData, int requestCode) {
        Intent intent = new Intent(activity, IdentifyResultActivity.class);
        intent.putExtra("outputFilePath", outputFilePath);
        intent.putExtra("fileName", outputFilePath);
        intent.putExtra("contentType", "IDCardFront");
        intent.putExtra("dbName", dbName);
        intent.putExtra("ocrData", ocrData);
        // startActivityForResult exists only on Activity, so other contexts fall back to
        // startActivity and requestCode has no effect.
        if (activity instanceof Activity) {
            ((Activity) activity).startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_result);
        btn_reoofread = findViewById(R.id.btn_reoofread);
        ll_2 = findViewById(R.id.ll_2);
        scrollView_result = findViewById(R.id.scrollView_result);

        iv_back = findViewById(R.id.iv_back);
        imv_result = findViewById(R.id.imv_result);
        edit_result = findViewById(R.id.edit_input_result);
        mDialog = new EUProgressDialog(this);

        imv_result2 = findViewById(R.id.imv_result2);
        edit_result2 = findViewById(R.id.edit_input_result2);


        Intent intent = getIntent();
        filePath = intent.getStringExtra("outputFilePath");
        fileName = intent.getStringExtra("fileName");
        dbName = intent.getStringExtra("dbName");
        String ocrData = intent.getStringExtra("ocrData");
        type = intent.getStringExtra("contentType");
        // filePath must be non-null; for example "a.jpg,b.jpg" gives two paths and reveals ll_2,
        // while a single path gives a one-element list.
        paths = Arrays.asList(filePath.split(","));



        this.initView();
        this.ocrData();


        Log.e("onCreate: ", "filePath == " + paths.get(0));
        Log.e("onCreate: ", "filePath == " + filePath);
        Log.e("onCreate: ", "fileName == " + fileName);
        Log.e("onCreate: ", "dbName == " + dbName);

        ImageLoaderUtil.displayImageCenter(imv_result, paths.get(0), this, 0);

        // Only the first field gets ocrData; edit_result2 stays empty until a proofread result
        // fills it.
        edit_result.setText(ocrData);


        if (paths.size() > 1) {
            ll_2.setVisibility(View.VISIBLE);
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sends both trimmed texts; request code 0 is the case onActivityResult handles.
        btn_reoofread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IdentifyResultActivity.this, IdentifyProofreadActivity.class);
                intent.putExtra("outputFilePath", filePath);
                intent.putExtra("result", edit_result.getText().toString().trim());
                intent.putExtra("result2", edit_result2.getText().toString().trim());
                startActivityForResult(intent, 0);
            }
        });
        findViewById(R.id.btn_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(edit_result.getText().toString());
                Toast.makeText(IdentifyResultActivity.this,"复制成功",Toast.LENGTH_LONG).show();

            }
        });
        findViewById(R.id.btn_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCSJ_Jlsp(v);

            }
        });

         // Opened after the listeners are set, which is enough because clicks are handled only
         // after onCreate returns, so db is ready before any insert.
         dbhelper = new MyDatabaseHelper(this, dbName, null, 1);
         db = dbhelper.getReadableDatabase();


        String packageName = Utils.getPackageName(RxApp.application);
        View btn_share = findViewById(R.id.btn_share);
        // The share button shows only for one exact package name; otherwise it is hidden but keeps
        // its listener.
        if (TextUtils.equals(packageName, "com.qnsmw.app")) {
            btn_share.setVisibility(View.VISIBLE);

        } else {
            btn_share.setVisibility(View.GONE);
        }
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCSJ_Jlsp(v);

            }
        });

    }
    /**
     * Fail and success both call btn_complete, so saving never depends on the ad; isShare is true
     * only for the share button.
     */
    private void showCSJ_Jlsp(View v) {
        AdUtil.showCSJ_Jlsp(IdentifyResultActivity.this, DrawUtilss.getPhoneState(this), new IAdJlspView() {
            @Override
            public void showAdFail() {
                btn_complete(v.getId() == R.id.btn_share);
            }

            @Override
            public void showAdSuccess() {
                btn_complete(v.getId() == R.id.btn_share);
            }
        });

    }


    private void initView() {
    }

    /**
     * Keeps a per-day scan count in CommonUtil storage under TIME and SCAN_TIME. With no stored
     * day it stores today and a zero count; a stored day earlier than today resets the count;
     * otherwise the stored count is read back. The count is then raised by one, so a day with
     * SCAN_TIME 3 stores 4, and the first scan of a new day stores 1.
     */
    private void addScanTime() {
        time_now = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        time = CommonUtil.getString(IdentifyResultActivity.this, "TIME");
        if (StringUtils.isEmpty(time)) {
            //首次识别
            CommonUtil.putString(IdentifyResultActivity.this, "TIME", time_now);
            CommonUtil.putInt(IdentifyResultActivity.this, "SCAN_TIME", 0);
        } else {
            //非首次
            int gapCount = getGapCount(time, time_now);
            // getGapCount is positive only when today is after the stored day, so a stored day
            // equal to or later than today keeps counting.
            if (gapCount > 0) {
                //日期更换
                scantime = 0;
                CommonUtil.putString(IdentifyResultActivity.this, "TIME", time_now);
            } else {
                scantime = CommonUtil.getInt(IdentifyResultActivity.this, "SCAN_TIME");
                CommonUtil.putString(IdentifyResultActivity.this, "TIME", time);
            }

        }
        // In the first-use branch scantime is not reset, so the value written is the field's
        // current value plus one, which is 1 on a new activity.
        scantime++;
        CommonUtil.putInt(IdentifyResultActivity.this, "SCAN_TIME", scantime);
    }


    /**
     * 比较两个日期相差多少天
     *
     * @param date1 日期1
     * @param date2 日期2
     */
    public static int getGapCount(String date1, String date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date fromDate = null;
        Date toDate = null;
        // Both strings must match yyyy-MM-dd for the dates to be set.
        try {
            fromDate = sdf.parse(date1);
            toDate = sdf.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both calendars are moved to midnight so the time of day drops out of the difference.
        Calendar from = Calendar.getInstance();
        from.setTime(fromDate);
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        Calendar to = Calendar.getInstance();
        to.setTime(toDate);
        to.set(Calendar.HOUR_OF_DAY, 0);
        to.set(Calendar.MINUTE, 0);
        to.set(Calendar.SECOND, 0);
        to.set(Calendar.MILLISECOND, 0);
        // The millisecond difference is divided by the length of a day; dates two days apart give
        // 2, and date2 before date1 gives a negative count.
        return (int) ((to.getTime().getTime() - from.getTime().getTime()) / 86400000L);
    }


    /**
     * Posts the setText to the main thread so it can be called from a worker thread.
     */
    private void alertText(final TextView tv, final String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv.setText(s);
            }
        });
    }


    private void ocrData() {


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, such as when the proofread screen closes without setting one, leaves both
        // fields as they are.
        if (data == null) {
            return;
        }
        // Only request code 0 is handled; resultCode is not checked, so any returned data replaces
        // both fields.
        switch (requestCode) {
            case 0: {
                String result = data.getStringExtra("result");
                String result2 = data.getStringExtra("result2");
                edit_result.setText(result);
                edit_result2.setText(result2);
                break;
            }
            default:
                break;
        }
    }


    /**
     * Stores the flag in the static isShare, then shows the name dialog; the row is written only
     * after the user confirms a name.
     */
    final void btn_complete(boolean isShare) {
        IdentifyResultActivity.isShare = isShare;
        new CustomDialogName(this, type, new CustomDialogName.OnConfirmClick() {
            @Override
            public void onClick(Dialog dialog, String name) {
                // The dialog is not dismissed here; keeping it lets onDestroy close it after
                // finish.
                IdentifyResultActivity.this.dialog = dialog;
                // The insert runs on CameraThreadPool, off the main thread.
                CameraThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Bind indexes 1 to 6 follow this column order. bindString throws
                        // IllegalArgumentException on null, so filePath, name and type must be
                        // non-null.
                        SQLiteStatement insertStatement = db.compileStatement("INSERT INTO WenJian(url, fileName, type, recognition, recognition2, time) VALUES (?, ?, ?, ?, ?, ?)");
                        insertStatement.bindString(1, filePath);
                        insertStatement.bindString(2, name);
                        insertStatement.bindString(3, type);
                        insertStatement.bindString(4, edit_result.getText().toString().trim());
                        insertStatement.bindString(5, edit_result2.getText().toString().trim());
                        // The time column comes from dbhelper.getTime(), not from the date formats
                        // used by addScanTime.
                        insertStatement.bindString(6, dbhelper.getTime());
                        insertStatement.executeInsert();
                        insertStatement.close();

                        // The empty intent is set as the result first; the isShare extra is added
                        // to that same object afterwards.
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);

                        Intent refresh = new Intent();
                        refresh.setAction("action.refreshFriend");
                        if (isShare) {
                            intent.putExtra("isShare", "isShare");
                        }
                        // Sent after executeInsert returns, so any receiver of the refresh action
                        // can already read the new row.
                        sendBroadcast(refresh);

                        finish();
                    }
                });
            }
        }).show();
    }

    /**
     * Closes the progress dialog on the main thread and does nothing when it is null or not
     * showing.
     */
    public void dismissDialog() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (mDialog != null && mDialog.isShowing())
                    mDialog.dismiss();
            }
        });
    }

    /**
     * Dismisses the name dialog kept by btn_complete so it is not left attached to a finished
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null)
            dialog.dismiss();
    }


    /**
     * @param path 文件夹路径
     */
    public static void createFolder(File path) {
        //文件夹是否已经存在
        if (!path.exists()) {
            // mkdirs also creates missing parents; a false return or an exception is only logged,
            // so callers are not told of a failure.
            try {
                //按照指定的路径创建文件夹
                boolean mkdirs = path.mkdirs();
                Log.d("createFolder", mkdirs ? path.getAbsolutePath() + "----文件夹创建成功！" : path.getAbsolutePath() + "----文件夹创建失败！");
            } catch (Exception e) {
                Log.d("createFolder", path.getAbsolutePath() + "----文件夹创建失败---异常！");
                Log.d("createFolder", e.toString());
            }
        }
    }

    /**
     * Makes sure the Qnsmw folder exists under external storage and returns its path with a
     * trailing slash so a file name can be appended.
     */
    private String getPhotoPath() {

        createFolder(new File(Environment.getExternalStorageDirectory(), "/Qnsmw"));
        return Environment.getExternalStorageDirectory() + "/Qnsmw/";

    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its current size and writes it to a time-stamped
     * file in the photo folder. The view must already be laid out with non-zero width and height.
     * Two calls within the same second get the same file name, so the later one overwrites the
     * earlier.
     */
    private Bitmap getScreenBm(View view) {

        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss");
        String dateString = formatter.format(date);
        String savePath = getPhotoPath() + "Screenshot " + dateString + ".jpg";

        //创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // 把view中的内容绘制在画布上
        view.draw(canvas);
        // 保存图片
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(savePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // If the file could not be opened nothing is written, but the drawn bitmap is still
        // returned.
        if (null != fos) {
            // 把位图的压缩信息写入到指定的流中
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            try {
                // 刷新输出流
                fos.flush();
                // 关闭输出流
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;

    }
}
