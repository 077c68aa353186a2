/*
 * Shared test harness around one StubServer per JVM. start creates it lazily on a free port,
 * points the api.base.url and oss.endpoint system properties at it, then resets its data, brings
 * it online and logs TUser out. await pumps the Robolectric main looper until a condition holds.
 * call and login build on it to run repository requests to completion.
 */
package com.garroren;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garroren.account.AccountRepository;
import com.garroren.data.callback.ResultObserver;
import com.garroren.model.TUser;
import com.garroren.model.resp.Result;

import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import stubserver.StubServer;

/**
 * Starts the stand-in server in-process (once), resets its data, and waits for answers on the main looper.
 * TestStaffApplication calls start() before every test, so tests need not.
 */
public final class TestServer {
    /**
     * Default credentials used by login().
     */
    public static final String ACCOUNT = "13800000001";
    public static final String PASSWORD = "123456";

    private static StubServer server;

    /**
     * Fresh seed data and no kept login. The server takes a free port, and the app's settings are pointed
     * at it before anything reads them.
     */
    public static synchronized void start() {
        // Only the first call starts the server and sets the properties. Later calls reuse the
        // same port, so any values already read stay correct.
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/api/");
            System.setProperty("oss.endpoint", "http://127.0.0.1:" + server.port());
        }
        // Reset and going online run on every call, so a test that the previous one left offline
        // starts online.
        server.reset();
        server.offline(false);
        TUser.getInstance().logout();
    }

    /** The network drops (true) or comes back (false); the server keeps its data. */
    public static void offline(boolean offline) {
        server.offline(offline);
    }

    /** The code the stand-in "sent" by SMS to this mobile. */
    public static String smsCode(String mobile) {
        return server.lastSmsCode(mobile);
    }

    public static void await(BooleanSupplier done) {
        // Polls for up to 10 seconds, idling the main looper and sleeping 5 ms each round so that
        // server replies can be delivered. The final idle runs anything posted in the round that
        // met the condition.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a screen's ResultObserver sees: code (1 = success), message and data. */
    public static class Answer<T> {
        /**
         * MIN_VALUE means no answer yet; onResult always sets code, and call waits until it
         * changes.
         */
        public int code = Integer.MIN_VALUE;
        public String msg;
        public T data;
    }

    public static <T> Answer<T> call(Observable<Result<T>> request) {
        final Answer<T> answer = new Answer<>();
        request.subscribe(new ResultObserver<T>() {
            @Override
            public void onResult(int code, String msg, T data) {
                answer.msg = msg;
                answer.data = data;
                // code is set last, since it is the field the wait checks; msg and data are
                // already in place when the wait ends.
                answer.code = code;
            }
        });
        await(() -> answer.code != Integer.MIN_VALUE);
        return answer;
    }

    /** Logs in as the given account the way LoginActivity does, keeping token and user in TUser. */
    public static void login(String account, String password) {
        Answer<com.garroren.model.resp.RespToken> token = call(AccountRepository.getInstance().login(account, password));
        // First stores the token alone so that getUserInfo runs with it, then stores token and
        // user together.
        TUser.getInstance().login(token.data.getToken(), null);
        TUser.getInstance().login(token.data.getToken(), call(AccountRepository.getInstance().getUserInfo()).data);
    }

    public static void login() {
        login(ACCOUNT, PASSWORD);
    }
}
