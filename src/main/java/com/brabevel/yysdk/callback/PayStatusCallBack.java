/*
 * Paid, unpaid and cancelled orders each call a different method here.
 */
package com.brabevel.yysdk.callback;

/**
 * Handed in by the game with each order; receives how the payment ended.
 */
public interface PayStatusCallBack {
    void paySuccessful();

    void payFailed();

    void closePay();
}
