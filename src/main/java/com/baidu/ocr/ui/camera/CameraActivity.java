/*
 * Lets the user take or pick a picture and writes it to the path given in the starting intent.
 * onCreate reads KEY_OUTPUT_FILE_PATH and KEY_CONTENT_TYPE and wires three buttons: close, take
 * photo (takePhoto) and pick photo (ACTION_PICK). Both requests come back through
 * onActivityResult. A photo is accepted once the file has data. A picked picture is first copied
 * into the file by copy. Either way returnPicture hands both extras back and finishes the screen.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.ocr.ui.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets the picture to recognise: shot with the device camera or picked from the gallery, it is
 * written to the file named by KEY_OUTPUT_FILE_PATH. The screen then returns RESULT_OK with
 * KEY_OUTPUT_FILE_PATH and KEY_CONTENT_TYPE as it was given them; closing it returns
 * RESULT_CANCELED.
 */
public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";

    public static final String CONTENT_TYPE_GENERAL = "general";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";

    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_PICK_PHOTO = 2;
    private static final String FILE_PROVIDER = "com.fly.tellevia.app.fileprovider";

    private String outputFilePath;
    private String contentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ocr_activity_camera);
        // KEY_OUTPUT_FILE_PATH must be supplied, because takePhoto, onActivityResult and copy all
        // build a File from outputFilePath.
        outputFilePath = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        // contentType only picks the title and hint texts. A null or unknown value takes the
        // general texts, and returnPicture still hands the value back unchanged.
        contentType = getIntent().getStringExtra(KEY_CONTENT_TYPE);

        TextView title = findViewById(R.id.camera_title);
        TextView hint = findViewById(R.id.camera_hint);
        if (CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
            title.setText(R.string.ocr_camera_id_front);
            hint.setText(R.string.ocr_camera_hint_card);
        } else if (CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
            title.setText(R.string.ocr_camera_id_back);
            hint.setText(R.string.ocr_camera_hint_card);
        } else {
            title.setText(R.string.ocr_camera_general);
            hint.setText(R.string.ocr_camera_hint_general);
        }

        findViewById(R.id.camera_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.camera_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        findViewById(R.id.camera_pick_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK over the external image store returns a content Uri in the result
                // intent, which onActivityResult copies into the output file.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_PICK_PHOTO);
            }
        });
    }

    /** The camera app writes straight into the output file, shared through the file provider. */
    private void takePhoto() {
        // The parent directories are made first because the camera app writes straight into this
        // file and cannot create them.
        File out = new File(outputFilePath);
        File dir = out.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app answers ACTION_IMAGE_CAPTURE, only a toast is shown and the screen stays
        // open.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, R.string.ocr_camera_none, Toast.LENGTH_SHORT).show();
            return;
        }
        // FILE_PROVIDER must match a provider authority declared for the app, and that provider's
        // paths must cover the output file; otherwise FileProvider.getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, FILE_PROVIDER, out);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These flags give the camera app temporary read and write access to the content Uri named
        // in EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick leaves the screen open with no message, so the user can try
        // again.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // The camera app returns no data when EXTRA_OUTPUT is set, so a non-empty output file
            // is the only sign that a picture was written.
            if (new File(outputFilePath).length() > 0) {
                returnPicture();
            } else {
                Toast.makeText(this, R.string.ocr_camera_failed, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_PICK_PHOTO) {
            // Some pickers return RESULT_OK with a null intent or a null Uri; both cases end in
            // the failure toast.
            Uri uri = data == null ? null : data.getData();
            if (uri != null && copy(uri, new File(outputFilePath))) {
                returnPicture();
            } else {
                Toast.makeText(this, R.string.ocr_camera_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns true only after the whole stream has been copied. The output file is opened, and so
     * emptied, before anything is read, so after false it may be empty or partly written.
     */
    private boolean copy(Uri uri, File out) {
        File dir = out.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return false;
            }
            byte[] buf = new byte[8192];
            int n;
            // The loop copies 8 KB at a time and stops when read signals end of stream with -1.
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return true;
        } catch (IOException | SecurityException e) {
            return false;
        }
    }

    /**
     * Sends both extras back exactly as they were received, so the caller can tell which kind of
     * picture this is.
     */
    private void returnPicture() {
        Intent result = new Intent();
        result.putExtra(KEY_OUTPUT_FILE_PATH, outputFilePath);
        result.putExtra(KEY_CONTENT_TYPE, contentType);
        setResult(RESULT_OK, result);
        finish();
    }
}
