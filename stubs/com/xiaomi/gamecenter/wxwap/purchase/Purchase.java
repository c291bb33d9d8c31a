package com.xiaomi.gamecenter.wxwap.purchase;

/** Stand-in for the WeChat pay order that HyWxWapPay.pay takes. */
public class Purchase {
    private String cpOrderId;
    private String chargeCode;

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getChargeCode() {
        return chargeCode;
    }

    public void setChargeCode(String chargeCode) {
        this.chargeCode = chargeCode;
    }
}
