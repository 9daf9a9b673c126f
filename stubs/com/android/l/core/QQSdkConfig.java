/* Stand-in for the unserved vendor game-login SDK (com.android.l.core): written from the app's calls.
 * The vendor service can't be reached here; its address is taken and not used. */
package com.android.l.core;

public class QQSdkConfig {

    public static void init(String baseUrl) {
    }
}
