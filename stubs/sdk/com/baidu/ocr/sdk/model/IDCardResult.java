/*
 * Stand-in for the Baidu OCR cloud SDK: answer of ID card recognition, read from the answer's
 * words_result, keyed by the card's printed field names. Front: 姓名, 性别, 民族, 出生, 住址,
 * 公民身份号码. Back: 签发机关, 签发日期, 失效日期. A field not in the answer stays null.
 */
package com.baidu.ocr.sdk.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class IDCardResult extends OcrResponseResult {
    private String idCardSide;
    private String name;
    private String gender;
    private String ethnic;
    private String birthday;
    private String address;
    private String idNumber;
    private String issueAuthority;
    private String signDate;
    private String expiryDate;

    /** Fills the fields from the answer's words_result (may be null) for the given side. */
    public void parse(String side, JsonObject wordsResult) {
        idCardSide = side;
        name = words(wordsResult, "姓名");
        gender = words(wordsResult, "性别");
        ethnic = words(wordsResult, "民族");
        birthday = words(wordsResult, "出生");
        address = words(wordsResult, "住址");
        idNumber = words(wordsResult, "公民身份号码");
        issueAuthority = words(wordsResult, "签发机关");
        signDate = words(wordsResult, "签发日期");
        expiryDate = words(wordsResult, "失效日期");
    }

    private static String words(JsonObject wordsResult, String key) {
        JsonElement field = wordsResult == null ? null : wordsResult.get(key);
        if (field == null || !field.isJsonObject()) {
            return null;
        }
        JsonElement words = field.getAsJsonObject().get("words");
        return words == null || words.isJsonNull() ? null : words.getAsString();
    }

    public String getIdCardSide() {
        return idCardSide;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getEthnic() {
        return ethnic;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAddress() {
        return address;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIssueAuthority() {
        return issueAuthority;
    }

    public String getSignDate() {
        return signDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }
}
