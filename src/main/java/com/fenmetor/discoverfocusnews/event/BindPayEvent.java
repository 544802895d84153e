package com.fenmetor.discoverfocusnews.event;

/**
 * A payment account was bound: type 1 is Alipay, any other WeChat; account is the bound account.
 */
public class BindPayEvent {
    private final int type;
    private final String account;

    public BindPayEvent(int type, String account) {
        this.type = type;
        this.account = account;
    }

    public int getType() {
        return type;
    }

    public String getAccount() {
        return account;
    }
}
