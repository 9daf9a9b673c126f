/* Stand-in for the unserved payment library org.qinsong.lib.pay (Alipay / WeChat Pay behind one API): written from the app's calls. */
package org.qinsong.lib.pay.ali;

import org.qinsong.lib.pay.PayInfo;

public class AliPayInfo implements PayInfo {
    /** The order string the server signed for Alipay. */
    public String payParam;
}
