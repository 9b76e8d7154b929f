// Stand-in for the Baidu Frontia SDK class com.baidu.frontia.FrontiaApplication (not served by any
// registry): a plain android.app.Application with nothing added.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
