package com.zendelia.funlife.constant;

/**
 * The one EventBus payload of the app: a message code, optional data and extra data. It is
 * posted sticky, so one shared instance is reused for every message.
 */
public class MessageEvent {

    private static final MessageEvent INSTANCE = new MessageEvent();

    public int mCode;
    public Object mData;
    public Object extraData;

    public static MessageEvent getInstance() {
        return INSTANCE;
    }
}
