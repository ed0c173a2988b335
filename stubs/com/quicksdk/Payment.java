/* Stand-in for QuickSDK, a channel sign-in and billing SDK that no registry serves: only the members the channel plug-in calls. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

/**
 * Billing is not rebuilt: every order answers unpaid, unless a test sets another answer.
 */
public class Payment {
    public static final int UNPAID = 0, PAID = 1, CANCELLED = 2;
    private static final Payment instance = new Payment();
    private int answer = UNPAID;

    public static Payment getInstance() {
        return instance;
    }

    /**
     * For tests only: how the next orders end.
     */
    public void setAnswer(int answer) {
        this.answer = answer;
    }

    /**
     * The stub answers inside the call with no payment screen, whereas the real SDK first opens
     * the channel's checkout.
     */
    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        if (answer == PAID) {
            QuickSDK.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(), orderInfo.getCpOrderID(),
                    orderInfo.getExtrasParams());
        } else if (answer == CANCELLED) {
            QuickSDK.getInstance().payNotifier.onCancel(orderInfo.getCpOrderID());
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "-1", "unpaid");
        }
    }
}
