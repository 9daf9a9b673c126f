/* Stand-in for the unserved payment library org.qinsong.lib.pay (Alipay / WeChat Pay behind one API): written from the app's calls. */
package org.qinsong.lib.pay.wx;

import org.qinsong.lib.pay.PayInfo;

public class WXPayInfo implements PayInfo {
    public String appId;
    public String prepayId;
    public String partnerId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
