// Stand-in for the Tencent QQ SDK interface com.tencent.tauth.IUiListener (not served by any
// registry). Exactly the three callbacks the app's anonymous listeners implement.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
