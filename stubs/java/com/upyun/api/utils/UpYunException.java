// Stand-in for the UpYun form-API client class com.upyun.api.utils.UpYunException (not served by
// any registry): the checked exception the upload calls throw.
package com.upyun.api.utils;

public class UpYunException extends Exception {
    private static final long serialVersionUID = 1L;

    public UpYunException(String message) {
        super(message);
    }

    public UpYunException(String message, Throwable cause) {
        super(message, cause);
    }
}
