/*
 * Pins how ResultObserver turns RxJava stream events into a single onResult(code, msg, data)
 * callback. observer() builds a fresh anonymous observer every time, sets code to
 * Integer.MIN_VALUE to mark "not called yet", and subscribes it before any event is delivered. The
 * three fields record the latest callback, so each assertion reads what the most recently fed
 * observer reported. The tests cover server results, stream errors mapped to local codes, and code
 * 401, which goes to the login screen instead of the callback.
 */
package com.garroren.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.garroren.data.callback.ResultObserver;
import com.garroren.model.resp.Result;
import com.garroren.view.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.disposables.Disposables;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ResultObserverTest {

    /**
     * Written only by onResult; JUnit makes a new test instance per method, so at the start of
     * each test all three hold their defaults.
     */
    private int code;
    private String msg;
    private String data;

    private ResultObserver<String> observer() {
        // MIN_VALUE differs from every code the observer reports, so an unchanged code proves
        // onResult never ran; msg and data are not reset here.
        code = Integer.MIN_VALUE;
        ResultObserver<String> observer = new ResultObserver<String>() {
            @Override
            public void onResult(int c, String m, String d) {
                code = c;
                msg = m;
                data = d;
            }
        };
        // Events are delivered only after onSubscribe, as RxJava's Observer contract requires.
        observer.onSubscribe(Disposables.empty());
        return observer;
    }

    private static HttpException httpError(int code) {
        // Builds a Retrofit HTTP error with the given status and an empty body.
        return new HttpException(Response.error(code, ResponseBody.create(null, "")));
    }

    private static Result<String> result(int code, String msg, String data) {
        Result<String> r = new Result<>();
        r.code = code;
        r.msg = msg;
        r.data = data;
        return r;
    }

    @Test
    public void successAndServerCodes() {
        // Server code 200 is reported as local success code 1, with the message emptied and the
        // data passed through.
        observer().onNext(result(200, "ok", "payload"));
        assertEquals(1, code);
        assertEquals("", msg);
        assertEquals("payload", data);

        // Any other server code is passed on unchanged, together with the server's message.
        observer().onNext(result(500, "失败了", null));
        assertEquals(500, code);
        assertEquals("失败了", msg);

        // A null result becomes code 0 with a fixed message.
        observer().onNext(null);
        assertEquals(0, code);
        assertEquals("无效的返回", msg);
    }

    @Test
    public void streamErrorsGetLocalCodes() {
        // Network failures get local codes: timeout 1002, refused connection 1000 and unknown host
        // 1001. An HTTP error passes its status through, and any other throwable becomes 0.
        observer().onError(new SocketTimeoutException());
        assertEquals(1002, code);
        observer().onError(new ConnectException());
        assertEquals(1000, code);
        observer().onError(new UnknownHostException());
        assertEquals(1001, code);
        observer().onError(httpError(404));
        assertEquals(404, code);
        observer().onError(new IllegalStateException("x"));
        assertEquals(0, code);
    }

    @Test
    public void code401NeverReachesTheScreen() {
        // Both forms of 401, a server result and an HTTP error, leave code at MIN_VALUE and
        // instead start LoginActivity from the application context.
        observer().onNext(result(401, "expired", null));
        assertEquals(Integer.MIN_VALUE, code);
        observer().onError(httpError(401));
        assertEquals(Integer.MIN_VALUE, code);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(data);
    }
}
