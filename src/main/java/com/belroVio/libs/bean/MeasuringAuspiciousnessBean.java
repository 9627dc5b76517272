/*
 * Holds one number lookup reply as Serializable plain data: a status pair and error text on top,
 * and a body with the number, its shuli, a luck label and desc. Setters store values as given with
 * no range check, so nothing here enforces a bound on shuli. Unset strings read back as null, and
 * unset ints read back as 0.
 */
package com.belroVio.libs.bean;

import java.io.Serializable;

/**
 * Reply of the number auspiciousness query (MeasuringAuspiciousnessUtils): the number sent, its
 * number (1..81) in the 81-number reckoning, and the luck of that number.
 */
public class MeasuringAuspiciousnessBean implements Serializable {
    private int showapi_res_code;
    private String showapi_res_error;
    private ShowapiResBodyBean showapi_res_body;

    public int getShowapi_res_code() {
        return showapi_res_code;
    }

    public void setShowapi_res_code(int showapi_res_code) {
        this.showapi_res_code = showapi_res_code;
    }

    public String getShowapi_res_error() {
        return showapi_res_error;
    }

    public void setShowapi_res_error(String showapi_res_error) {
        this.showapi_res_error = showapi_res_error;
    }

    public ShowapiResBodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    public void setShowapi_res_body(ShowapiResBodyBean showapi_res_body) {
        this.showapi_res_body = showapi_res_body;
    }

    public static class ShowapiResBodyBean implements Serializable {
        private int ret_code;
        private String remark;
        /**
         * Kept as a String, so leading zeros and long digit runs survive where an int would drop
         * them or overflow; for example, 0138 stays four characters.
         */
        private String number;
        /**
         * Unset reads as 0, which lies outside any range starting at 1, so 0 marks a value that
         * was never filled.
         */
        private int shuli;
        private String luck;
        private String desc;

        public int getRet_code() {
            return ret_code;
        }

        public void setRet_code(int ret_code) {
            this.ret_code = ret_code;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getShuli() {
            return shuli;
        }

        public void setShuli(int shuli) {
            this.shuli = shuli;
        }

        public String getLuck() {
            return luck;
        }

        public void setLuck(String luck) {
            this.luck = luck;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

    }
}
