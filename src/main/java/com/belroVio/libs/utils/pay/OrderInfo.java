/*
 * Plain holder of an order's fields; the fallback order string of AlipayUtil uses all of them
 * except amount.
 */
package com.belroVio.libs.utils.pay;

/**
 * One order made on the pay page: who pays, for what, how much.
 */
public class OrderInfo {
    public String userid;
    public String productid;
    public double amount;
    public double totalamount;
    public String productname;
    public String outtradeno;
}
