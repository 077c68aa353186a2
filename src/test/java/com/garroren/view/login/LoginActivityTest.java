/*
 * Checks LoginActivity against the test server: the input checks, a failed and a successful login,
 * skipping the form when a token is already held, and what happens when the server no longer
 * accepts the app's token. loginWith() builds a fresh activity, fills both fields and clicks the
 * login button, so each call is a separate attempt on its own screen. Results are read from the
 * activities started, the toasts and dialogs shown, and the token and user kept in TUser.
 */
package com.garroren.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.garroren.TestServer;
import com.garroren.Ui;
import com.garroren.model.TUser;
import com.garroren.model.entity.ModelUserInfo;
import com.garroren.view.RootActivity;
import com.govern.cadre.staff.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity loginWith(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.accountView)).setText(account);
        ((EditText) activity.findViewById(R.id.passwordView)).setText(password);
        // The click sends the request, and callers wait for its effect themselves; the input
        // checks are the exception, since they show their toast at once.
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    @Test
    public void goodPasswordOpensHome() {
        LoginActivity activity = loginWith(TestServer.ACCOUNT, TestServer.PASSWORD);
        // The home screen starts only after the server replies, so the test waits for any started
        // activity before reading it.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RootActivity.class.getName(), next.getComponent().getClassName());
        // A successful login stores both the token and the user's company id in TUser.
        assertNotNull(TUser.getInstance().getToken());
        assertNotNull(TUser.getInstance().getUser().getCompanyId());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        loginWith(TestServer.ACCOUNT, "wrong");
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows the server's own message, which mentions the password, and no token is
        // stored.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("密码"));
        assertEquals(null, TUser.getInstance().getToken());
    }

    @Test
    public void emptyFieldsAreRefused() {
        // The account is checked before the password, so each attempt leaves a different field
        // empty to reach its toast.
        loginWith("", "x");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        loginWith(TestServer.ACCOUNT, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keptTokenGoesStraightHome() {
        // With a token already kept, building the login screen starts RootActivity straight away,
        // with no input.
        TestServer.login();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(RootActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredTokenLeadsToLoginThatStaysAndLogsInAgain() {
        TestServer.login();
        String token = TUser.getInstance().getToken();
        ModelUserInfo user = TUser.getInstance().getUser();
        TestServer.start(); // the server restarts and forgets every token; the app still keeps its own
        // Puts the old token and user back into TUser, so the app sends a token that the restarted
        // server refuses.
        TUser.getInstance().login(token, user);

        Ui.fromHome(R.id.home_birthday);
        // The refusal is handled app-wide: the login screen is started from the application rather
        // than from an activity, a toast is shown, and the kept token is cleared.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        TestServer.await(() -> app.peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(TUser.getInstance().getToken());

        LoginActivity login = loginWith(TestServer.ACCOUNT, TestServer.PASSWORD);
        // the home screen's own calls were refused too, each opening login once more, before home opens
        TestServer.await(() -> {
            // Each polling step takes the next started intent, so the login screens opened by the
            // earlier refused calls are used up until RootActivity appears.
            Intent next = shadowOf(login).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(RootActivity.class.getName());
        });
    }
}
