/*
 * Runs StaffApplication's normal start-up, then starts and resets the test server, then reopens
 * ButterKnife's click debouncer through reflection.
 */
package com.garroren;

/**
 * Robolectric uses this in place of StaffApplication in every test: the stand-in server starts (fresh seed data,
 * nobody logged in) before the test touches the app, so the app's settings point at it.
 */
public class TestStaffApplication extends StaffApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        TestServer.start();
        // ButterKnife's click guard re-opens through a message on the main looper; Robolectric drops pending
        // messages between tests, so one test's last click would block the next test's clicks.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // enabled is a static field, hence the null target. A missing field fails app start
            // with IllegalStateException rather than letting clicks stall unnoticed.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
