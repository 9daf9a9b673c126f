/* Stand-in for the unserved payment library org.qinsong.lib.pay (Alipay / WeChat Pay behind one API): written from the app's calls.
 * No payment app or service can be reached here, so every payment answers unpaid: onFail, later on the main thread,
 * as the real one answers once the user is back from the payment app. Only a test's own call of
 * PayAPI.answerPaidForTests(true) makes it answer paid (onComplete); nothing in the app calls it. Neither answer
 * tells the server anything: the server credits an order only on the payment service's notice. */
package org.qinsong.lib.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PayAPI {

    private static boolean paidForTests;

    private final PAY_TYPE type;

    private PayAPI(PAY_TYPE type) {
        this.type = type;
    }

    public static PayAPI get(Activity activity, PAY_TYPE type) {
        return new PayAPI(type);
    }

    /** For tests only: whether the next payments answer paid (onComplete) instead of unpaid. */
    public static void answerPaidForTests(boolean paid) {
        paidForTests = paid;
    }

    /**
     * Unlike the library, which hands payInfo to Alipay or WeChat Pay, this stub never reads
     * payInfo and never calls onCancel; the test flag is read when pay is called.
     */
    public void pay(PayInfo payInfo, PayCallback callback) {
        boolean paid = paidForTests;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) {
                callback.onComplete(type, "支付成功");
            } else {
                callback.onFail(type, "此处无法调起支付");
            }
        });
    }
}
