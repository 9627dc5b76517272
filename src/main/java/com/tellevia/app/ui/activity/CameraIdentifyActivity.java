/*
 * Reads the picture path and mode from the intent, shows the picture at once, then sends the same
 * file to the OCR SDK's basic general recognition. The result view holds a placeholder until the
 * SDK's callback replaces it with either the recognised lines or the error message. The "url"
 * extra is used both as an image source and as a local File, so it must be a file path.
 */
package com.tellevia.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.baidu.ocr.ui.util.ImageLoaderUtil;
import com.belroVio.libs.base.ui.BaseActivity;
import com.tellevia.app.R;

import java.io.File;

/**
 * Shows the picture that PaiZhaoCameraActivity shot or picked ("url") and the text recognised in
 * it, one line per recognised line. "type" "1" is photo reading, "2" photo translation.
 */
public class CameraIdentifyActivity extends BaseActivity {
    /**
     * Kept as a field because the OCR callbacks write to it after afterCreate has returned.
     */
    private TextView tv_result;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_identify;
    }

    @Override
    protected void afterCreate() {
        String url = getIntent().getStringExtra("url");
        String type = getIntent().getStringExtra("type");
        TextView tv_title = findViewById(R.id.tv_title);
        ImageView imv_photo = findViewById(R.id.imv_photo);
        tv_result = findViewById(R.id.tv_result);
        // Any value other than "2", including a missing extra, gets the reading title.
        tv_title.setText("2".equals(type) ? "拍照翻译" : "拍照阅读");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageLoaderUtil.displayImageCenter(imv_photo, url, this, 0);
        // This placeholder stays until onResult or onError replaces it.
        tv_result.setText(R.string.ocr_identifying);

        GeneralBasicParams param = new GeneralBasicParams();
        param.setDetectDirection(true);
        param.setImageFile(new File(url));
        OCR.getInstance(this).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                StringBuilder sb = new StringBuilder();
                // Each entry becomes one line ending in "\n"; for example, the entries "ab" and
                // "cd" give "ab\ncd\n", trailing newline included.
                for (WordSimple word : result.getWordList()) {
                    sb.append(word.getWords()).append("\n");
                }
                tv_result.setText(sb.toString());
            }

            @Override
            public void onError(OCRError error) {
                // On failure the message replaces the placeholder, so the screen never stays on
                // "identifying".
                tv_result.setText(error.getMessage());
            }
        });
    }
}
