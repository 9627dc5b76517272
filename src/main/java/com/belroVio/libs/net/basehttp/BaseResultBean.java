/*
 * Each call's own answer type fills the generic wrapper, and isSuccess is the single test of the
 * outcome.
 */
package com.belroVio.libs.net.basehttp;

/**
 * The backend's answer envelope: code 200 means the call did what it was asked, msg says why not
 * otherwise, data holds the call's own result.
 */
public class BaseResultBean<T> {
    public static final int CODE_OK = 200;

    private int code;
    private String msg;
    private T data;

    /**
     * A code missing from the answer stays 0, so it counts as a failure.
     */
    public boolean isSuccess() {
        return code == CODE_OK;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
