/*
 * Adapts the showapi/Tencent translation callbacks to the three result shapes the screens read.
 * Each public method hands its input to TranslationShowapiTencentUtils, then checks the answer in
 * one step: showapi_res_code must be 0, ret_code must be the string "0", and body and response
 * must be present, or onError runs. Text answers are split into line pairs, speech answers are
 * copied over, and image answers have their text blocks joined. Images from a Bitmap or a file are
 * first turned into bytes and then Base64 text, and both paths meet in imageTranslate.
 */
package com.belroVio.libs.net.MyAdUtils.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.belroVio.libs.bean.LanguagePhotoBean;
import com.belroVio.libs.bean.LanguageTextBean;
import com.belroVio.libs.bean.LanguageVoiceBean;
import com.belroVio.libs.net.MyAdUtils.base.BaiduImageBean;
import com.belroVio.libs.net.MyAdUtils.base.BaiduSpeechBean;
import com.belroVio.libs.net.MyAdUtils.base.BaiduTestBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Text, speech and image translation for the screens, in the result forms they read
 * (BaiduTestBean, BaiduSpeechBean, BaiduImageBean). The work is done by the showapi/Tencent
 * routes of TranslationShowapiTencentUtils; a failed request or an answer without a translation
 * ends in onError.
 */
public class BaiduTranslationShowapiTencentUtils {

    /**
     * onError carries no detail, so a failed request and a rejected answer look the same to the
     * caller.
     */
    public interface OnBaiduTextResultListener {
        void onResult(BaiduTestBean baiduTestBean);

        void onError();
    }

    public interface OnBaiduSpeechResultListener {
        void onResult(BaiduSpeechBean baiduSpeechBean);

        void onError();
    }

    public interface OnBaiduPhotoResultListener {
        void onResult(BaiduImageBean baiduImageBean);

        void onError();
    }

    /**
     * Translates text from one language code to another. Each line of the input becomes one
     * src/dst pair of the result.
     */
    public static void textTrans(final String text, final String from, final String to, final OnBaiduTextResultListener listener) {
        TranslationShowapiTencentUtils.getTextTranslation(text, from, to, new TranslationShowapiTencentUtils.OnTranslationTextResultListener() {
            @Override
            public void onResult(LanguageTextBean languageTextBean, String sourceText) {
                // Any missing level or non-zero code ends in onError; the answer is never passed
                // through in part.
                if (languageTextBean == null || languageTextBean.getShowapi_res_code() != 0
                        || languageTextBean.getShowapi_res_body() == null
                        || !"0".equals(languageTextBean.getShowapi_res_body().getRet_code())
                        || languageTextBean.getShowapi_res_body().getResponse() == null) {
                    listener.onError();
                    return;
                }
                String targetText = languageTextBean.getShowapi_res_body().getResponse().getTargetText();
                // sourceText is the text the route reports it sent, not the text argument. split
                // drops trailing empty strings, so "a\n" gives one line.
                String[] srcLines = sourceText.split("\n");
                String[] dstLines = targetText == null ? new String[0] : targetText.split("\n");
                List<BaiduTestBean.ResultBean.TransResultBean> list = new ArrayList<>();
                // Pairs by line only when both sides have the same number of lines; blank source
                // lines are skipped. Example: "Hi\n\nBye" and "Hola\n\nAdios" give (Hi, Hola) and
                // (Bye, Adios).
                if (srcLines.length == dstLines.length) {
                    for (int i = 0; i < srcLines.length; i++) {
                        if (!TextUtils.isEmpty(srcLines[i].trim())) {
                            list.add(new BaiduTestBean.ResultBean.TransResultBean(srcLines[i], dstLines[i]));
                        }
                    }
                } else {
                    // When the counts differ, the whole texts form one pair; a null target gives
                    // an empty array and lands here with a null dst.
                    list.add(new BaiduTestBean.ResultBean.TransResultBean(sourceText, targetText));
                }
                BaiduTestBean.ResultBean result = new BaiduTestBean.ResultBean();
                // from and to are the codes the caller asked for, not codes read from the answer.
                result.setFrom(from);
                result.setTo(to);
                result.setTrans_result(list);
                BaiduTestBean bean = new BaiduTestBean();
                bean.setResult(result);
                listener.onResult(bean);
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }

    /**
     * Recognises and translates a recording, given as Base64 text of the audio file.
     */
    public static void speechTranslate(final String from, final String to, String voiceBase64, final OnBaiduSpeechResultListener listener) {
        TranslationShowapiTencentUtils.getVoiceTranslation(from, to, voiceBase64, new TranslationShowapiTencentUtils.OnTranslationVoiceResultListener() {
            @Override
            public void onResult(LanguageVoiceBean languageVoiceBean) {
                if (languageVoiceBean == null || languageVoiceBean.getShowapi_res_code() != 0
                        || languageVoiceBean.getShowapi_res_body() == null
                        || !"0".equals(languageVoiceBean.getShowapi_res_body().getRet_code())
                        || languageVoiceBean.getShowapi_res_body().getResponse() == null) {
                    listener.onError();
                    return;
                }
                // Source and target are copied as they are; a null text inside the response is not
                // checked for here.
                LanguageVoiceBean.ShowapiResBodyBean.ResponseBean response = languageVoiceBean.getShowapi_res_body().getResponse();
                BaiduSpeechBean.ResultBean result = new BaiduSpeechBean.ResultBean();
                result.setFrom(from);
                result.setTo(to);
                result.setSource(response.getSourceText());
                result.setTarget(response.getTargetText());
                BaiduSpeechBean bean = new BaiduSpeechBean();
                bean.setResult(result);
                listener.onResult(bean);
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }

    public static void ImageTranslate(Bitmap bitmap, String from, String to, OnBaiduPhotoResultListener listener) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so the uploaded bytes keep every pixel at
        // the cost of size.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        imageTranslate(out.toByteArray(), from, to, listener);
    }

    public static void ImageTranslateFile(File file, String from, String to, OnBaiduPhotoResultListener listener) {
        // The whole file is read into memory before encoding; try-with-resources closes the stream
        // even when reading fails.
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            imageTranslate(out.toByteArray(), from, to, listener);
        } catch (Exception e) {
            e.printStackTrace();
            // A missing or unreadable file is reported synchronously on the calling thread, before
            // any request is made.
            listener.onError();
        }
    }

    /**
     * Sends the image as Base64 text; the found text lines and their translations are joined
     * with "\n" into sumSrc and sumDst.
     */
    private static void imageTranslate(byte[] image, final String from, final String to, final OnBaiduPhotoResultListener listener) {
        // NO_WRAP keeps the Base64 text on one line, with no inserted line breaks.
        String data = Base64.encodeToString(image, Base64.NO_WRAP);
        TranslationShowapiTencentUtils.getPhotoTranslation(from, to, data, new TranslationShowapiTencentUtils.OnTranslationVoicPhotoResultListener() {
            @Override
            public void onResult(LanguagePhotoBean languagePhotoBean) {
                // Also rejects an answer without a record list, so the loop below never sees a
                // null list.
                if (languagePhotoBean == null || languagePhotoBean.getShowapi_res_code() != 0
                        || languagePhotoBean.getShowapi_res_body() == null
                        || !"0".equals(languagePhotoBean.getShowapi_res_body().getRet_code())
                        || languagePhotoBean.getShowapi_res_body().getResponse() == null
                        || languagePhotoBean.getShowapi_res_body().getResponse().getImageRecord() == null
                        || languagePhotoBean.getShowapi_res_body().getResponse().getImageRecord().getValue() == null) {
                    listener.onError();
                    return;
                }
                StringBuilder src = new StringBuilder();
                StringBuilder dst = new StringBuilder();
                for (LanguagePhotoBean.ShowapiResBodyBean.ResponseBean.ImageRecordBean.ValueBean value :
                        languagePhotoBean.getShowapi_res_body().getResponse().getImageRecord().getValue()) {
                    // The separator is added before every block but the first, so src and dst keep
                    // the same line count. Example: blocks (A, a) and (B, b) give sumSrc "A\nB"
                    // and sumDst "a\nb"; an empty list gives two empty strings.
                    if (src.length() > 0) {
                        src.append("\n");
                        dst.append("\n");
                    }
                    src.append(value.getSourceText());
                    dst.append(value.getTargetText());
                }
                BaiduImageBean.DataBean dataBean = new BaiduImageBean.DataBean();
                dataBean.setFrom(from);
                dataBean.setTo(to);
                dataBean.setSumSrc(src.toString());
                dataBean.setSumDst(dst.toString());
                BaiduImageBean bean = new BaiduImageBean();
                bean.setData(dataBean);
                listener.onResult(bean);
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }
}
