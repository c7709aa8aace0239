// Stand-in for the channel SDK (sign-in and billing service, not available here): an order to pay.
package com.wooduanxiaomi.entity;

public class OrderInfo {
    private String cpOrderID, goodsName, goodsID, extrasParams;
    private int count, amount;

    public void setCpOrderID(String v) { cpOrderID = v; }
    public void setGoodsName(String v) { goodsName = v; }
    public void setCount(int v) { count = v; }
    public void setAmount(int v) { amount = v; }
    public void setGoodsID(String v) { goodsID = v; }
    public void setExtrasParams(String v) { extrasParams = v; }

    public String getCpOrderID() { return cpOrderID; }
    public String getExtrasParams() { return extrasParams; }
}
