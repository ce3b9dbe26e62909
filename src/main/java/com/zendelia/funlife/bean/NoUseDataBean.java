package com.zendelia.funlife.bean;

/** Answer of calls that return only a text (raw Callback, not BaseResponse): code 0 = success. */
public class NoUseDataBean {
    private int code;
    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    private String message;
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    private String data;
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
