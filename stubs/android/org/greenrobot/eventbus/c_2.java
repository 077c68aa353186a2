// Stand-in for org.greenrobot.eventbus.EventBus under its shortened name; hands on to the real EventBus.
package org.greenrobot.eventbus;

public class c_2 {
    private static final c_2 instance = new c_2();

    public static c_2 c() {
        return instance;
    }

    public boolean a(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public void c(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void d(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void b(Object event) {
        EventBus.getDefault().post(event);
    }
}
