package com.zendelia.funlife.bean;

/**
 * The server's JSON envelope. Java, so Kotlin callers can use both {@code body.data} and
 * {@code body.getData()}. MyCallBack reads {@code code} (0 = success), KoiCallBack reads
 * {@code status} (200 = success); the text comes in {@code message} or {@code msg}.
 */
public class BaseResponse<T> {
    private int code;
    private int status;
    private String message;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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
