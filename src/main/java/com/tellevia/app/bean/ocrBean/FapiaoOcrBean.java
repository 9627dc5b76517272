/*
 * Maps a parsed VAT invoice answer into one header object plus one list per commodity column.
 * Nothing in these classes assigns a field, so every getter returns null unless the answer
 * supplied that key. The Java field names serve as the keys, which is why they keep the answer's
 * own spelling and mixed case; renaming one changes the key it is matched to. To rebuild invoice
 * row i, read index i of each commodity list and take its word.
 */
package com.tellevia.app.bean.ocrBean;

import java.util.List;

/**
 * VAT invoice answer: {"words_result": {"InvoiceCode": "...", ..., "CommodityName": [{"word":
 * "..."}], ...}}. Header fields are plain strings; each commodity column is a list of entries,
 * one per invoice row.
 */
public class FapiaoOcrBean {
    /**
     * Null when the answer has no words_result object, so check it before calling any getter
     * below.
     */
    private WordsResultBean words_result;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    /**
     * Header fields come first, then the commodity columns. Every value, amounts and dates
     * included, stays as recognised text.
     */
    public static class WordsResultBean {
        private String ServiceType;
        private String InvoiceType;
        private String InvoiceTypeOrg;
        private String InvoiceCode;
        private String InvoiceNum;
        private String InvoiceCodeConfirm;
        private String InvoiceNumConfirm;
        private String InvoiceNumDigit;
        private String InvoiceTag;
        private String MachineNum;
        private String MachineCode;
        private String CheckCode;
        /**
         * Kept as the recognised date text; no format is enforced here.
         */
        private String InvoiceDate;
        private String PurchaserName;
        private String PurchaserRegisterNum;
        private String PurchaserAddress;
        private String PurchaserBank;
        private String Province;
        private String Password;
        private String City;
        private String SheetNum;
        private String Agent;
        private String OnlinePay;
        private String SellerName;
        private String SellerRegisterNum;
        private String SellerAddress;
        private String SellerBank;
        /**
         * Totals arrive as strings such as "100.00", so sums or comparisons need parsing first,
         * and a blank or malformed value must be handled at that point.
         */
        private String TotalAmount;
        private String TotalTax;
        private String AmountInWords;
        private String AmountInFiguers;
        private String Payee;
        private String Checker;
        private String NoteDrawer;
        private String Remarks;
        /**
         * Unlike their neighbours, these two keys are lower case with an underscore, and the field
         * names must keep that form to match.
         */
        private String company_seal;
        private String seal_info;
        /**
         * Each list is one column of the commodity table, holding one CommodityTaxBean per row. A
         * column missing from the answer is null, so check it before calling size().
         */
        private List<CommodityTaxBean> CommodityName;
        private List<CommodityTaxBean> CommodityType;
        private List<CommodityTaxBean> CommodityUnit;
        private List<CommodityTaxBean> CommodityNum;
        private List<CommodityTaxBean> CommodityPrice;
        /**
         * The lists are separate objects, so one column may be shorter than another; bound the
         * index by each list's own size.
         */
        private List<CommodityTaxBean> CommodityAmount;
        private List<CommodityTaxBean> CommodityTaxRate;
        private List<CommodityTaxBean> CommodityTax;
        private List<CommodityTaxBean> CommodityPlateNum;
        private List<CommodityTaxBean> CommodityVehicleType;
        private List<CommodityTaxBean> CommodityStartDate;
        private List<CommodityTaxBean> CommodityEndDate;

        /**
         * Plain getters with no conversion; each returns the stored string or null.
         */
        public String getServiceType() {
            return ServiceType;
        }

        public String getInvoiceType() {
            return InvoiceType;
        }

        public String getInvoiceTypeOrg() {
            return InvoiceTypeOrg;
        }

        public String getInvoiceCode() {
            return InvoiceCode;
        }

        public String getInvoiceNum() {
            return InvoiceNum;
        }

        public String getInvoiceCodeConfirm() {
            return InvoiceCodeConfirm;
        }

        public String getInvoiceNumConfirm() {
            return InvoiceNumConfirm;
        }

        public String getInvoiceNumDigit() {
            return InvoiceNumDigit;
        }

        public String getInvoiceTag() {
            return InvoiceTag;
        }

        public String getMachineNum() {
            return MachineNum;
        }

        public String getMachineCode() {
            return MachineCode;
        }

        public String getCheckCode() {
            return CheckCode;
        }

        public String getInvoiceDate() {
            return InvoiceDate;
        }

        public String getPurchaserName() {
            return PurchaserName;
        }

        public String getPurchaserRegisterNum() {
            return PurchaserRegisterNum;
        }

        public String getPurchaserAddress() {
            return PurchaserAddress;
        }

        public String getPurchaserBank() {
            return PurchaserBank;
        }

        public String getProvince() {
            return Province;
        }

        public String getPassword() {
            return Password;
        }

        public String getCity() {
            return City;
        }

        public String getSheetNum() {
            return SheetNum;
        }

        public String getAgent() {
            return Agent;
        }

        public String getOnlinePay() {
            return OnlinePay;
        }

        public String getSellerName() {
            return SellerName;
        }

        public String getSellerRegisterNum() {
            return SellerRegisterNum;
        }

        public String getSellerAddress() {
            return SellerAddress;
        }

        public String getSellerBank() {
            return SellerBank;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public String getTotalTax() {
            return TotalTax;
        }

        public String getAmountInWords() {
            return AmountInWords;
        }

        public String getAmountInFiguers() {
            return AmountInFiguers;
        }

        public String getPayee() {
            return Payee;
        }

        public String getChecker() {
            return Checker;
        }

        public String getNoteDrawer() {
            return NoteDrawer;
        }

        public String getRemarks() {
            return Remarks;
        }

        public String getCompany_seal() {
            return company_seal;
        }

        public String getSeal_info() {
            return seal_info;
        }

        /**
         * Example: an invoice with two rows gives two entries here, and
         * getCommodityName().get(1).getWord() with getCommodityAmount().get(1).getWord() give the
         * second row's name and amount.
         */
        public List<CommodityTaxBean> getCommodityName() {
            return CommodityName;
        }

        public List<CommodityTaxBean> getCommodityType() {
            return CommodityType;
        }

        public List<CommodityTaxBean> getCommodityUnit() {
            return CommodityUnit;
        }

        public List<CommodityTaxBean> getCommodityNum() {
            return CommodityNum;
        }

        public List<CommodityTaxBean> getCommodityPrice() {
            return CommodityPrice;
        }

        public List<CommodityTaxBean> getCommodityAmount() {
            return CommodityAmount;
        }

        public List<CommodityTaxBean> getCommodityTaxRate() {
            return CommodityTaxRate;
        }

        public List<CommodityTaxBean> getCommodityTax() {
            return CommodityTax;
        }

        public List<CommodityTaxBean> getCommodityPlateNum() {
            return CommodityPlateNum;
        }

        /**
         * The plate and vehicle-type columns follow the same per-row layout as the goods columns.
         */
        public List<CommodityTaxBean> getCommodityVehicleType() {
            return CommodityVehicleType;
        }

        /**
         * Start and end dates arrive once per row, like the other columns, not once per invoice.
         */
        public List<CommodityTaxBean> getCommodityStartDate() {
            return CommodityStartDate;
        }

        public List<CommodityTaxBean> getCommodityEndDate() {
            return CommodityEndDate;
        }

        /**
         * Shared entry type for every commodity column; only the word text is kept from each
         * entry.
         */
        public static class CommodityTaxBean {
            private String word;

            /**
             * Null when an entry carries no word value.
             */
            public String getWord() {
                return word;
            }
        }
    }
}
