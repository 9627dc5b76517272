/*
 * Wraps two OCR SDK calls, QR code reading and enhanced general text recognition, so that either
 * outcome reaches a single ServiceListener as one JSON string. A success passes the service's raw
 * JSON on unchanged, and a failure is turned into the error-shaped JSON by errorJson. wordsLines
 * then turns a document answer's words_result into plain text lines.
 */
package com.tellevia.app.utils;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.Map;

/**
 * OCR calls whose answer the screens read as the service's JSON text. A failure is handed over
 * in the same form as the service's error answers: {"error_code":..,"error_msg":..}.
 */
public class RecognizeService {

    /**
     * Success and failure both arrive here; the caller tells them apart by the error_code key.
     */
    public interface ServiceListener {
        void onResult(String result);
    }

    public static void recQrcode(Context ctx, String filePath, final ServiceListener listener) {
        OcrRequestParams param = new OcrRequestParams();
        // Only the image file is set for QR reading; unlike recGeneralEnhanced, no direction
        // detection is requested.
        param.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizeQrcode(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                // The SDK's raw JSON text is passed through unchanged.
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                listener.onResult(errorJson(error));
            }
        });
    }

    public static void recGeneralEnhanced(Context ctx, String filePath, final ServiceListener listener) {
        GeneralBasicParams param = new GeneralBasicParams();
        param.setDetectDirection(true);
        param.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizeGeneralEnhanced(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                listener.onResult(errorJson(error));
            }
        });
    }

    /** The fields of a document answer's words_result, a label and its words to a line. */
    public static String wordsLines(String jsonRes) {
        String content = "";
        // Gson throws when jsonRes is not a JSON object; an error answer from errorJson parses but
        // has no words_result, so it yields "".
        JsonObject words_result = JsonParser.parseString(jsonRes).getAsJsonObject().getAsJsonObject("words_result");
        if (words_result == null) {
            return content;
        }
        // Lines follow the order of the keys in the JSON: {"words_result":{"k":{"words":"v"}}}
        // gives "k v\n".
        for (Map.Entry<String, JsonElement> field : words_result.entrySet()) {
            // A field whose value is not an object, or which has no "words" member, is skipped.
            JsonElement words = field.getValue().isJsonObject() ? field.getValue().getAsJsonObject().get("words") : null;
            if (words != null) {
                content += field.getKey() + " " + words.getAsString() + "\n";
            }
        }
        return content;
    }

    /**
     * Builds the same error_code and error_msg keys as the service's own error answers, so callers
     * need only one failure check.
     */
    private static String errorJson(OCRError error) {
        JsonObject json = new JsonObject();
        json.addProperty("error_code", error.getErrorCode());
        json.addProperty("error_msg", error.getMessage());
        return json.toString();
    }
}
