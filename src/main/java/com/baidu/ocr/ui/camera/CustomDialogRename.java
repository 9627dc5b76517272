/*
 * A rename dialog built on the same layout as the naming dialog, prefilled with the given title.
 * Confirm hands the trimmed text and this dialog to the callback without dismissing. Cancel
 * dismisses. Dismissing clears the field, and because initView runs only once per instance, a
 * reshown dialog starts empty.
 */
package com.baidu.ocr.ui.camera;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.baidu.ocr.ui.R;

/**
 * 显示自定义Dialog的帮助类
 */
public class CustomDialogRename extends Dialog {


    private Button cancelButton, confirmButton;
    private Context context;

    private EditText inputText;
    private String title;
    private OnConfirmClick onConfirmClick;
    public CustomDialogRename(Context context,String title, OnConfirmClick onConfirmClick) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.title = title;
        this.onConfirmClick = onConfirmClick;
    }

    private void initView() {
        inputText = findViewById(R.id.dialog_et);
        cancelButton = findViewById(R.id.cancel_btn);
        confirmButton = findViewById(R.id.confirm_btn);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputText.getText().toString().trim();
                // The dialog stays open, so the callback is responsible for dismissing it, for
                // example after it has validated the name.
                onConfirmClick.onClick(CustomDialogRename.this,text);
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                inputText.setText("");
            }
        });

        inputText.setText(title);

        // Places the cursor at the end of the current name for editing.
        inputText.setSelection(inputText.getText().toString().length());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pub_custom_dialog_name);
        initView();
    }

    public interface OnConfirmClick {
        void onClick(Dialog dialog, String input);
    }
}
