package com.zendelia.funlife.bean;

/** Answer of calls that return only a text (raw Callback): code 0 = success. */
public class NoUseDataBean extends BaseResponse<String> {
}
