package com.fenmetor.discoverfocusnews.event;

/**
 * A payment went through: a recharge (no position) or an order, with the list position it was paid
 * from.
 */
public class PaySuccess {
    private final int position;

    public PaySuccess() {
        this(-1);
    }

    public PaySuccess(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
