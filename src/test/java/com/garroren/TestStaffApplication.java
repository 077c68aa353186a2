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
    }
}
