package com.fenmetor.discoverfocusnews.bean;

import java.util.Map;

/**
 * The result map of an Alipay payment: resultStatus "9000" is paid, "6001" cancelled; memo
 * explains any other status.
 */
public class AliPayResultBean {

    private String resultStatus;
    private String memo;

    public AliPayResultBean(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
