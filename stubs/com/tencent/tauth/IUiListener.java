/* Stand-in for the unserved QQ SDK (com.tencent.tauth, 3.5.x): written from the app's calls. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
