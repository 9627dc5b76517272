/*
 * Stand-in for the Baidu OCR cloud SDK: answer of bank card recognition, read from the answer's
 * "result" object: bank_card_number, bank_name, holder_name, valid_date and bank_card_type
 * (1 debit, 2 credit, anything else unknown). getHolderHame is spelt as the app calls it.
 */
package com.baidu.ocr.sdk.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class BankCardResult extends OcrResponseResult {
    public enum BankCardType {
        Unknown, Debit, Credit
    }

    private String bankCardNumber;
    private String bankName;
    private String holderName;
    private String validDate;
    private BankCardType bankCardType = BankCardType.Unknown;

    /** Fills the fields from the answer's "result" object (may be null). */
    public void parse(JsonObject result) {
        bankCardNumber = text(result, "bank_card_number");
        bankName = text(result, "bank_name");
        holderName = text(result, "holder_name");
        validDate = text(result, "valid_date");
        String type = text(result, "bank_card_type");
        bankCardType = "1".equals(type) ? BankCardType.Debit
                : "2".equals(type) ? BankCardType.Credit : BankCardType.Unknown;
    }

    private static String text(JsonObject result, String key) {
        JsonElement value = result == null ? null : result.get(key);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getHolderHame() {
        return holderName;
    }

    public String getValidDate() {
        return validDate;
    }

    public BankCardType getBankCardType() {
        return bankCardType;
    }
}
