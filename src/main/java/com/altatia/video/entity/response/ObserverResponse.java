/*
 * Response envelope of an int code, a message and a data payload typed as Object, so callers must
 * cast or convert it themselves.
 */
package com.altatia.video.entity.response;

public class ObserverResponse {
    private int code;
    private Object data;
    private String message;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
