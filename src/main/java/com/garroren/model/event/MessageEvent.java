/*
 * Adds a type string to the event payload. The type is fixed in the constructor, and the data is
 * filled in afterwards with setData.
 */
package com.garroren.model.event;

/**
 * An EventBus event named by a type string (e.g. "EVENT_MESSAGE_COMPANY_SELECTED"); subscribers
 * switch on getType() and cast getData().
 */
public class MessageEvent<T> extends EventBase<T> {
    private String type;

    public MessageEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
