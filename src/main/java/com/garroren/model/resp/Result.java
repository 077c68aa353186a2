/*
 * isSuccess looks at the code only. Reading msg and data is left to the caller.
 */
package com.garroren.model.resp;

/**
 * Envelope of every server reply: {code, msg, data}. Code 200 is success.
 */
public class Result<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 200;
    }
}
