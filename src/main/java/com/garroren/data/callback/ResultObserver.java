/*
 * Base RxJava observer that funnels every outcome into the single onResult callback. A successful
 * Result gives code 1 with an empty message, a failed Result passes its own code, message and
 * data, and thrown errors are mapped to numeric codes and fixed messages. Code 401 is diverted to
 * SessionRedirect and never reaches onResult. The Disposable from onSubscribe is stored and
 * disposed when the stream completes or fails.
 */
package com.garroren.data.callback;

import android.os.NetworkOnMainThreadException;
import android.util.Log;

import androidx.annotation.NonNull;

import com.garroren.ui.util.SessionRedirect;
import com.garroren.model.resp.Result;
import com.garroren.utils.ImageUrlUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class ResultObserver<T> implements Observer<Result<T>> {

    private Disposable disposable;
    public boolean showLoading = false;

    /**
     * 获取http返回 code 和 msg
     *
     * @param data http返回的 result data
     */
    public void onFailure(int code, String msg, T data) {
        // hideLoading runs first on every failure, including 401, before the code is routed.
        ImageUrlUtils.hideLoading();

        switch (code) {
            case 401:
                SessionRedirect.handleErrorCode(code);
                break;
            default:
                onResult(code, msg, data);
                break;
        }
    }

    @Override
    public void onNext(@NonNull Result<T> r) {
        // A null Result becomes failure code 0 with a fixed message, so onResult still runs once.
        if (r != null) {
            if (r.isSuccess()) {
                onSuccess(r.data);
            } else {
                onFailure(r.code, r.msg, r.data);
            }
        } else {
            onFailure(0, "无效的返回", null);
        }
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        disposable = d;
    }

    /**
     * Success reaches onResult as code 1 with an empty message, through the same callback failures
     * use, so subclasses tell them apart by code.
     */
    public void onSuccess(T data) {
        onResult(1, "", data);
    }

    @Override
    public void onComplete() {
        // disposable is only set in onSubscribe(); this method and onError assume it ran first.
        disposable.dispose();
    }

    /**
     * 实现:ResultObserver<T>的return
     */
    public abstract void onResult(@NonNull int code, String msg, T data);

    @Override
    public void onError(Throwable e) {
        Log.i("ResultObserver", "ResultObserver, onError: " + e.getMessage());

        // Network failures get local codes 1000 to 1003. Other errors use HttpException's code(),
        // else 0, so an HttpException carrying 401 also triggers the session redirect.
        if (e instanceof SocketTimeoutException) {
            onFailure(1002, "网络连接超时，请检查您的网络状态，稍后重试", null);
        } else if (e instanceof ConnectException) {
            onFailure(1000, "网络连接异常，请检查您的网络状态", null);
        } else if (e instanceof UnknownHostException) {
            onFailure(1001, "与服务器连接失败", null);
        } else if (e instanceof NetworkOnMainThreadException) {
            onFailure(1003, "访问网络的代码不能写在主线程中", null);
        } else {
            int code = e instanceof HttpException ? ((HttpException) e).code() : 0;
            onFailure(code, e.getMessage(), null);
        }

        // Runs after the failure callback, so onResult has already seen the error when the
        // subscription is disposed.
        disposable.dispose();
    }
}
