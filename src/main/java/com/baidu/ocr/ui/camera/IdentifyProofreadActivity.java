/*
 * Shows one or two captured images beside editable recognition results for proofreading. Paths
 * come from the comma-separated "outputFilePath" extra and texts from the "result" and "result2"
 * extras. The complete button opens a confirmation CustomDialog, and its confirm action returns
 * both edited texts to the caller and finishes the activity.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.ocr.ui.R;
import com.baidu.ocr.ui.util.ImageLoaderUtil;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

public class IdentifyProofreadActivity extends Activity {
    private EditText edit_result;
    private EditText edit_result2;
    private ImageView imv_result;
    private LinearLayout ll_2;
    private ImageView imv_result2;
    private ImageView iv_back;
    Gson gson = new Gson();
    private String input = "";
    private String filePath;
    public  CustomDialog dialog;
    /**
     * Posts the update through runOnUiThread so it can be called from a non-UI thread.
     */
    private void alertText(final EditText textView, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                textView.setText(message);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_proofread);
        edit_result = findViewById(R.id.edit_input_result);
        imv_result = findViewById(R.id.imv_result);
        ll_2 = findViewById(R.id.ll_2);
        edit_result2 = findViewById(R.id.edit_input_result2);
        imv_result2 = findViewById(R.id.imv_result2);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        filePath = getIntent().getStringExtra("outputFilePath");
        Log.e("filePath===", filePath);
        // Splitting a path with no comma gives a one-element list. Only the first two entries are
        // ever used.
        List<String> paths = Arrays.asList(filePath.split(","));
        String result = getIntent().getStringExtra("result");
        String result2 = getIntent().getStringExtra("result2");
        // Two paths reveal the second image and text row. Otherwise only the first image and
        // result are filled in, and the second row keeps its layout state.
        if (paths.size() > 1) {

            ll_2.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImageCenter(imv_result, paths.get(0), this, 0);
            ImageLoaderUtil.displayImageCenter(imv_result2, paths.get(1), this, 0);
            edit_result.setText(result);
            edit_result.setSelection(edit_result.getText().toString().length());
            edit_result2.setText(result2);
            edit_result2.setSelection(edit_result2.getText().toString().length());
        } else {
            ImageLoaderUtil.displayImageCenter(imv_result, paths.get(0), this, 0);
            edit_result.setText(result);
            edit_result.setSelection(edit_result.getText().toString().length());
        }
        findViewById(R.id.btn_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The left label goes to the cancel button, which only dismisses. The right label
                // goes to the confirm button, which runs the listener below.
                dialog = new CustomDialog(IdentifyProofreadActivity.this, R.style.dialog_style, R.layout.pub_custom_dialog,
                        "文字校对", "是否修改", "取消", "确认",
                        R.color.bg_main, R.color.tab_color, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("result", edit_result.getText().toString().trim());
                        // The second field is read even in the single-image case, where "result2"
                        // was never placed into it.
                        intent.putExtra("result2", edit_result2.getText().toString().trim());
                        // The result code is RESULT_CANCELED even on confirmation, so the caller
                        // must read the returned extras without relying on RESULT_OK.
                        setResult(RESULT_CANCELED, intent);
                        // Dismissing before finish detaches the dialog window before the activity
                        // that owns it is destroyed.
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.show();

            }
        });
    }
}
