/*
 * Holds one payload of type T for an event. The field is protected, so subclasses can set it
 * directly.
 */
package com.garroren.model.event;

/**
 * Base of the events posted on the EventBus: carries a payload.
 */
public class EventBase<T> {
    protected T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
