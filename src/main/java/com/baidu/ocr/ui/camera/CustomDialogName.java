/*
 * A name-entry dialog whose text field is prefilled with a label chosen from the type string
 * followed by the current time. Confirm passes the trimmed text, together with this dialog, to the
 * OnConfirmClick callback and leaves dismissing to that callback. Cancel only dismisses. Every
 * dismiss clears the field.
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

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 显示自定义Dialog的帮助类
 */
public class CustomDialogName extends Dialog {


    private Button cancelButton, confirmButton;
    private Context context;

    private EditText inputText;
    private String type;
    private OnConfirmClick onConfirmClick;
    public CustomDialogName(Context context,String type, OnConfirmClick onConfirmClick) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.type = type;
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
                // The input is trimmed and may be empty. The dialog stays open unless the callback
                // closes it.
                String text = inputText.getText().toString().trim();
                onConfirmClick.onClick(CustomDialogName.this,text);
            }
        });
        // initView runs only from onCreate, which a Dialog performs once per instance. After this
        // clear, showing the same instance again gives an empty field, not the prefilled name.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                inputText.setText("");
            }
        });
        Date now = new Date();
        // Time parts are separated by dots rather than colons.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss");
        String dateString = df.format(now);
        // Branches are tested in order and the first match wins. Calling equals on the literal
        // means a null type safely falls through to the last else, which uses the timestamp alone.
        if ("PPT".equals(type)){
            // "PPT" is the only type whose own name becomes the prefix.
            inputText.setText(type + " " + dateString);
        }
        else  if ("IDCardBack".equals(type)){
            inputText.setText("证件 " + dateString);
        }
        else  if ("DriverSlicenseBack".equals(type)){
            inputText.setText("证件 " + dateString);
        }
        else  if ("DriverBack".equals(type)){
            inputText.setText("证件 " + dateString);
        }
        else  if ("Passport".equals(type)){
            inputText.setText("证件 " + dateString);
        }
        else  if ("HouseholdRegister".equals(type)){
            inputText.setText("证件 " + dateString);
        }
        else  if ("bankCard".equals(type)){
            inputText.setText("证件 " + dateString);
        }
        else  if ("Photoliteracy".equals(type)){
            inputText.setText("文字识别 " + dateString);
        }
        else  if ("BusinessCard".equals(type)){
            inputText.setText("名片 " + dateString);
        }
        else  if ("bankCard".equals(type)){
            inputText.setText("银行卡 " + dateString);
        }
        else if ("IDCardFront".equals(type)){
            inputText.setText("文档 " + dateString);
        }
        else if ("IDCardBack".equals(type)){
            inputText.setText("文档 " + dateString);
        }
        else {
            inputText.setText(dateString);
        }




        // Puts the cursor after the prefilled text so the user can type straight on.
        inputText.setSelection(inputText.getText().toString().length());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pub_custom_dialog_name);
        initView();
    }

    /**
     * Receives the dialog so the callback decides whether to dismiss it, for example after it has
     * checked the input.
     */
    public interface OnConfirmClick {
        void onClick(Dialog dialog, String input);
    }
}
