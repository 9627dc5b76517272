/*
 * Stand-in for the Baidu OCR cloud SDK (com.baidu.ocr.sdk.OCR), written from the app's calls.
 *
 * No cloud is asked: the given image file is read here. Text travels in the picture as QR codes,
 * decoded for real with ZXing (pixels of the android Bitmap -> RGBLuminanceSource).
 *  - General text (recognizeGeneralBasic, recognizeWebimage, recognizeGeneralEnhanced): every line
 *    of every code found, top to bottom. A picture with no code reports NOTHING_RECOGNISED.
 *  - QR codes (recognizeQrcode): {"codes_result":[{"type":"QR_CODE","text":"..."}]}; a picture
 *    without codes gives an empty list.
 *  - Documents (ID card, bank card, invoice, licences, ...): a code whose text is a JSON object
 *    {"kind": "<kind>", ...answer body...}. The answer is that object without "kind", plus log_id
 *    and words_result_num; "kind" must equal the kind asked for, else WRONG_KIND is reported.
 *    ID card: kind "idcard", "id_card_side" front/back and words_result {"姓名":{"words":..},..};
 *    bank card: kind "bankcard" and "result" {"bank_card_number":..,"bank_card_type":1,..}.
 *    Further kinds need no change here: call recognizeDocument(kind, params, listener).
 * Answers are worked out on a worker thread and handed to the listener on the main thread.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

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
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class OCR {
    public static final String KIND_ID_CARD = "idcard";
    public static final String KIND_BANK_CARD = "bankcard";
    public static final String KIND_VAT_INVOICE = "vat_invoice";
    public static final String KIND_DRIVING_LICENSE = "driving_license";
    public static final String KIND_VEHICLE_LICENSE = "vehicle_license";
    public static final String KIND_BUSINESS_LICENSE = "business_license";
    public static final String KIND_LICENSE_PLATE = "license_plate";
    public static final String KIND_RECEIPT = "receipt";
    public static final String KIND_HOUSEHOLD_REGISTER = "household_register";

    /** Longest side a picture is scaled to before it is searched for codes. */
    private static final int MAX_SIDE = 2048;

    private static OCR instance;
    private static final AtomicLong LOG_IDS = new AtomicLong(System.currentTimeMillis() * 1000);

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ocr-worker");
        t.setDaemon(true);
        return t;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    // ---- general text -------------------------------------------------------------------

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        submit(() -> general(params), listener);
    }

    public void recognizeWebimage(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        // Web-image and enhanced recognition read the picture just as basic recognition does here;
        // the real SDK sends each of them to its own recognition service.
        submit(() -> general(params), listener);
    }

    public void recognizeGeneralEnhanced(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        submit(() -> general(params), listener);
    }

    private GeneralResult general(OcrRequestParams params) throws OCRError {
        List<String> codes = readCodes(params.getImageFile());
        GeneralResult result = new GeneralResult();
        JsonArray words = new JsonArray();
        for (String code : codes) {
            for (String line : code.split("\\r?\\n")) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                result.getWordList().add(new WordSimple(line));
                JsonObject word = new JsonObject();
                word.addProperty("words", line);
                words.add(word);
            }
        }
        if (words.size() == 0) {
            throw new OCRError(OCRError.NOTHING_RECOGNISED, "未识别到文字");
        }
        JsonObject answer = newAnswer();
        // direction is always 0 here and detect_direction is never read; the real service reports
        // the detected text orientation when detect_direction asks for it.
        answer.addProperty("direction", 0);
        answer.addProperty("words_result_num", words.size());
        answer.add("words_result", words);
        result.setJsonRes(answer.toString());
        return result;
    }

    // ---- QR codes -----------------------------------------------------------------------

    public void recognizeQrcode(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        submit(() -> {
            List<String> codes = readCodes(params.getImageFile());
            JsonArray list = new JsonArray();
            for (String code : codes) {
                JsonObject entry = new JsonObject();
                entry.addProperty("type", BarcodeFormat.QR_CODE.name());
                entry.addProperty("text", code);
                list.add(entry);
            }
            JsonObject answer = newAnswer();
            answer.addProperty("codes_result_num", list.size());
            answer.add("codes_result", list);
            OcrResponseResult result = new OcrResponseResult();
            result.setJsonRes(answer.toString());
            return result;
        }, listener);
    }

    // ---- cards and documents ------------------------------------------------------------

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        submit(() -> {
            JsonObject answer = document(KIND_ID_CARD, params);
            String side = params.getIdCardSide();
            JsonElement answerSide = answer.get("id_card_side");
            if (side != null && (answerSide == null || !side.equals(answerSide.getAsString()))) {
                throw new OCRError(OCRError.WRONG_KIND, "身份证正反面不符");
            }
            JsonElement words = answer.get("words_result");
            IDCardResult result = new IDCardResult();
            result.parse(side, words != null && words.isJsonObject() ? words.getAsJsonObject() : null);
            result.setJsonRes(answer.toString());
            return result;
        }, listener);
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        submit(() -> {
            JsonObject answer = document(KIND_BANK_CARD, params);
            JsonElement body = answer.get("result");
            BankCardResult result = new BankCardResult();
            result.parse(body != null && body.isJsonObject() ? body.getAsJsonObject() : null);
            result.setJsonRes(answer.toString());
            return result;
        }, listener);
    }

    public void recognizeVatInvoice(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognizeDocument(KIND_VAT_INVOICE, params, listener);
    }

    public void recognizeDrivingLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognizeDocument(KIND_DRIVING_LICENSE, params, listener);
    }

    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognizeDocument(KIND_VEHICLE_LICENSE, params, listener);
    }

    public void recognizeBusinessLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognizeDocument(KIND_BUSINESS_LICENSE, params, listener);
    }

    public void recognizeLicensePlate(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognizeDocument(KIND_LICENSE_PLATE, params, listener);
    }

    public void recognizeReceipt(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognizeDocument(KIND_RECEIPT, params, listener);
    }

    public void recoginzeHuKouPage(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        recognizeDocument(KIND_HOUSEHOLD_REGISTER, params, listener);
    }

    /** Any document kind: the answer's JSON text, as carried by the picture's code. */
    public void recognizeDocument(String kind, OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        submit(() -> {
            OcrResponseResult result = new OcrResponseResult();
            result.setJsonRes(document(kind, params).toString());
            return result;
        }, listener);
    }

    /**
     * The answer of the first code that is a JSON object of the given kind. Codes of another kind
     * give WRONG_KIND, a picture without codes NOTHING_RECOGNISED.
     */
    private JsonObject document(String kind, OcrRequestParams params) throws OCRError {
        List<String> codes = readCodes(params.getImageFile());
        if (codes.isEmpty()) {
            throw new OCRError(OCRError.NOTHING_RECOGNISED, "未识别到证件信息");
        }
        for (String code : codes) {
            JsonObject payload = parseObject(code);
            JsonElement payloadKind = payload == null ? null : payload.get("kind");
            if (payloadKind != null && payloadKind.isJsonPrimitive() && kind.equals(payloadKind.getAsString())) {
                JsonObject answer = newAnswer();
                for (Map.Entry<String, JsonElement> e : payload.entrySet()) {
                    if (!"kind".equals(e.getKey())) {
                        answer.add(e.getKey(), e.getValue());
                    }
                }
                JsonElement words = payload.get("words_result");
                if (words != null && words.isJsonObject()) {
                    answer.addProperty("words_result_num", words.getAsJsonObject().size());
                } else if (words != null && words.isJsonArray()) {
                    answer.addProperty("words_result_num", words.getAsJsonArray().size());
                }
                return answer;
            }
        }
        throw new OCRError(OCRError.WRONG_KIND, "图片不是所需的证件或票据");
    }

    private static JsonObject parseObject(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException notJson) {
            return null;
        }
    }

    private static JsonObject newAnswer() {
        JsonObject answer = new JsonObject();
        answer.addProperty("log_id", LOG_IDS.incrementAndGet());
        return answer;
    }

    // ---- reading the picture ------------------------------------------------------------

    /**
     * The texts of all QR codes in the picture, top to bottom; empty when there is none.
     *
     * @throws OCRError IMAGE_UNREADABLE when the file is missing or is no picture
     */
    public static List<String> readCodes(File file) throws OCRError {
        if (file == null || !file.isFile()) {
            throw new OCRError(OCRError.IMAGE_UNREADABLE, "图片文件不存在");
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new OCRError(OCRError.IMAGE_UNREADABLE, "图片无法读取");
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        bitmap.recycle();
        LuminanceSource source = new RGBLuminanceSource(w, h, pixels);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        QRCodeMultiReader reader = new QRCodeMultiReader();
        Result[] results;
        try {
            results = reader.decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            try {
                results = reader.decodeMultiple(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
            } catch (NotFoundException none) {
                results = new Result[0];
            }
        }
        List<Result> sorted = new ArrayList<>(Arrays.asList(results));
        Collections.sort(sorted, (a, b) -> Float.compare(top(a), top(b)));
        List<String> texts = new ArrayList<>();
        for (Result r : sorted) {
            texts.add(r.getText());
        }
        return texts;
    }

    private static float top(Result r) {
        float y = Float.MAX_VALUE;
        ResultPoint[] points = r.getResultPoints();
        if (points != null) {
            for (ResultPoint p : points) {
                if (p != null) {
                    y = Math.min(y, p.getY());
                }
            }
        }
        return y;
    }

    // ---- threading ----------------------------------------------------------------------

    private interface Job<T> {
        T run() throws OCRError;
    }

    private <T> void submit(Job<T> job, OnResultListener<T> listener) {
        worker.execute(() -> {
            try {
                T result = job.run();
                mainHandler.post(() -> listener.onResult(result));
            } catch (OCRError error) {
                mainHandler.post(() -> listener.onError(error));
            } catch (RuntimeException e) {
                OCRError error = new OCRError(OCRError.IMAGE_UNREADABLE, "识别失败: " + e.getMessage());
                mainHandler.post(() -> listener.onError(error));
            }
        });
    }
}
