/* Stand-in for the unserved payment library org.qinsong.lib.pay (Alipay / WeChat Pay behind one API): written from the app's calls. */
package org.qinsong.lib.pay;

/** What a payment needs; each channel has its own kind. */
public interface PayInfo {
}
