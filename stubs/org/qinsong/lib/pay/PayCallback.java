/* Stand-in for the unserved payment library org.qinsong.lib.pay (Alipay / WeChat Pay behind one API): written from the app's calls. */
package org.qinsong.lib.pay;

public interface PayCallback {
    void onComplete(PAY_TYPE payType, String msg);

    void onFail(PAY_TYPE payType, String msg);

    void onCancel(PAY_TYPE payType);
}
