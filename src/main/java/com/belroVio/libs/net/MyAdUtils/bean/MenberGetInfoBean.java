/*
 * PublicSp stores this bean with fastjson and reads it back, and that round trip goes through
 * these getters and setters. A field without them would be lost from the stored copy. peizhi lists
 * the plans that can be bought.
 */
package com.belroVio.libs.net.MyAdUtils.bean;

import java.util.List;

/**
 * Answer of Member/getInfo: the member's type (1 ordinary, 2 month, 3 year, 4 and 5 VIP by
 * agreement), when it ends, the auto-renew sign data and the price plans (peizhi).
 */
public class MenberGetInfoBean {
    /**
     * Defaults to 0 when the answer lacks it, which matches none of the member types listed above.
     */
    private int m_type;
    private long m_end_time;
    private String sign_data;
    /**
     * Null when absent, so callers that iterate over it must check for null first.
     */
    private List<PeizhiBean> peizhi;

    public int getM_type() {
        return m_type;
    }

    public void setM_type(int m_type) {
        this.m_type = m_type;
    }

    public long getM_end_time() {
        return m_end_time;
    }

    public void setM_end_time(long m_end_time) {
        this.m_end_time = m_end_time;
    }

    public String getSign_data() {
        return sign_data;
    }

    public void setSign_data(String sign_data) {
        this.sign_data = sign_data;
    }

    public List<PeizhiBean> getPeizhi() {
        return peizhi;
    }

    public void setPeizhi(List<PeizhiBean> peizhi) {
        this.peizhi = peizhi;
    }

    /**
     * Prices and durations are strings, so any arithmetic on them needs parsing by the caller,
     * which can fail on text that is empty or malformed.
     */
    public static class PeizhiBean {
        private int type;
        private String price;
        private String cycle_day;
        private String first_pay_price;
        private String max_pay_time;
        private String last_zengsong_day;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCycle_day() {
            return cycle_day;
        }

        public void setCycle_day(String cycle_day) {
            this.cycle_day = cycle_day;
        }

        public String getFirst_pay_price() {
            return first_pay_price;
        }

        public void setFirst_pay_price(String first_pay_price) {
            this.first_pay_price = first_pay_price;
        }

        public String getMax_pay_time() {
            return max_pay_time;
        }

        public void setMax_pay_time(String max_pay_time) {
            this.max_pay_time = max_pay_time;
        }

        public String getLast_zengsong_day() {
            return last_zengsong_day;
        }

        public void setLast_zengsong_day(String last_zengsong_day) {
            this.last_zengsong_day = last_zengsong_day;
        }
    }
}
