/* Stand-in for the unserved Shanyan one-key login SDK (com.chuanglan.shanyan_sdk): written from the app's calls. */
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
