/*
 * Runs uploads and downloads against one OSS bucket and reports their progress and outcome to the
 * caller's listener. Each public transfer method builds an RxJava chain that, on an IO thread,
 * gets the lazily built shared client and passes it to a task object. The task builds an SDK
 * request from the DownloadRequest's key and file path, starts the asynchronous SDK call and
 * returns at once. The SDK then drives the task's progress and completion callbacks, which forward
 * to the listener wrapped so each call is posted to the main thread. The singleton, its one client
 * and the static bucket and endpoint settings are shared by all transfers.
 */
package com.garroren.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.garroren.net.ApiUrls;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import timber.log.Timber;

public class OssTransfer {

    /**
     * Each method gets back the id the caller passed when starting the transfer, so one listener
     * can tell several concurrent transfers apart.
     */
    public interface TransferListener {
        /**
         * 上传下载成功回调
         * @param id
         * @param filePath
         * @param key
         */
        void onSuccess(int id, String filePath, String key);

        /**
         * 上传下载失败回调
         * @param id
         * @param errMsg
         */
        void onFailure(int id, String errMsg);

        /**
         * 上传下载进度回调
         * @param id
         * @param current
         * @param total
         */
        void onProgress(int id, long current, long total);
    }

    //设置自己的上传和下载参数
    public static String endpoint = ApiUrls.OSS_ENDPOINT;
    /**
     * Public and static, so it can be changed at runtime; each task reads it when it builds its
     * request, so a change affects only transfers started afterwards.
     */
    public static String bucketName = "oldcadre";

    public static String userHeadDir = "head/user/";
    public static String linkmanHeadDir = "head/linkman/";
    public static String imageDir = "userworks/images/";
    public static String videoDir = "userworks/videos/";
    public static String fileSendDir = "file_send/";

    /**
     * Built once by createClient and then reused by every transfer; it is guarded by
     * createClient's lock, since transfers may start on several IO threads at once.
     */
    private OSS client;
    /**
     * volatile so a thread that sees a non-null value in getInstance's unlocked first check also
     * sees a fully constructed object.
     */
    private static volatile OssTransfer instance;

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * passed the first check from each creating an instance.
     */
    public static OssTransfer getInstance() {
        if (instance == null) {
            synchronized (OssTransfer.class) {
                if (instance == null) {
                    instance = new OssTransfer();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized on the instance so concurrent transfers cannot build two clients. Only the
     * first call's context, endpoint and credential provider are used; later calls return the same
     * client, so changing endpoint afterwards does not move it.
     */
    private synchronized OSS createClient(Context context) {
        if (client == null) {
            OSSCredentialProvider credentialProvider = OssCredentials.getCredentialProvider();

            ClientConfiguration conf = new ClientConfiguration();
            // Both timeouts are in milliseconds, so 30 * 1000 gives 30 seconds.
            conf.setConnectionTimeout(30 * 1000); // 连接超时
            conf.setSocketTimeout(30 * 1000); // socket超时
            conf.setMaxConcurrentRequest(10); // 最大并发请求数
            conf.setMaxErrorRetry(3); // 失败后最大重试次数
            // An endpoint given as an IP is addressed path-style and needs its own Host header.
            conf.setIpWithHeader(android.net.Uri.parse(endpoint).getAuthority());
            client = new OSSClient(context, endpoint, credentialProvider, conf);
        }

        return client;
    }

    /**
     * @param context: 上下文
     * @param id: 为了唯一确定一次文件上传，id由调用者自己指定
     * @param request: 文件上传下载请求
     * 具体见类 {@link DownloadRequest}
     */
    public void uploadMultipart(Context context, final int id, DownloadRequest request, final TransferListener listener) {
        // The client is fetched inside the chain, so its first creation and the start of the
        // upload run on an IO thread instead of the caller's. subscribe() takes no consumer, so
        // the file path the task returns is dropped and results reach the caller only through the
        // listener.
        Observable.just(context)
                .map(new Function<Context, OSS>() {
                    @Override
                    public OSS apply(Context context) {
                        return createClient(context);
                    }
                })
                .map(new MultipartUploadTask(this, request, onMainThread(listener), id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

    }

    /**
     * Same chain as uploadMultipart, but the request's key names the object to fetch and its file
     * path is where the content is written once it arrives.
     */
    public void download(Context context, final int id, DownloadRequest request, final TransferListener listener) {
        Observable.just(context)
                .map(new Function<Context, OSS>() {
                    @Override
                    public OSS apply(Context context) {
                        return createClient(context);
                    }
                })
                .map(new GetTask(this, request, onMainThread(listener), id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Sends the file in a single put request, unlike uploadMultipart, which hands it to the SDK's
     * multipart upload; progress and completion reach the listener the same way.
     */
    public void upload(Context context, final int id, DownloadRequest request, final TransferListener listener) {
        Observable.just(context)
                .map(new Function<Context, OSS>() {
                    @Override
                    public OSS apply(Context context) {
                        return createClient(context);
                    }
                })
                .map(new PutTask(this, request, onMainThread(listener), id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * The SDK calls back on its own threads; listeners touch the UI, so each call is posted to the
     * main thread.
     */
    private static TransferListener onMainThread(final TransferListener listener) {
        // A null listener stays null, so the null checks in every task callback skip reporting for
        // that transfer.
        if (listener == null) {
            return null;
        }
        // Each wrapped listener gets its own Handler on the main looper; posted calls run in the
        // order they were posted, so the listener sees them in the order the callbacks made them.
        final Handler main = new Handler(Looper.getMainLooper());
        return new TransferListener() {
            @Override
            public void onSuccess(int id, String filePath, String key) {
                main.post(() -> listener.onSuccess(id, filePath, key));
            }

            @Override
            public void onFailure(int id, String errMsg) {
                main.post(() -> listener.onFailure(id, errMsg));
            }

            @Override
            public void onProgress(int id, long current, long total) {
                main.post(() -> listener.onProgress(id, current, total));
            }
        };
    }

    /**
     * Used as the second map step: given the shared client, it starts a multipart upload of the
     * request's local file to its key in bucketName. The id and the wrapped listener are kept so
     * the nested callbacks can report back under that id.
     */
    static class MultipartUploadTask implements Function<OSS, String> {
        final DownloadRequest request;
        final OssTransfer.TransferListener listener;
        final int id;

        MultipartUploadTask(OssTransfer ossTransfer, DownloadRequest request, OssTransfer.TransferListener listener, int id) {
            this.request = request;
            this.listener = listener;
            this.id = id;
        }

        @Override
        public String apply(OSS client) {
            MultipartUploadRequest request2 =
                    new MultipartUploadRequest(bucketName, this.request.getKeyPath(), this.request.getFilePath());
            Timber.e("getKeyPath: %s", this.request.getKeyPath());
            Timber.e("getFilePath: %s", this.request.getFilePath());
            request2.setProgressCallback(new MultipartProgressCallback(this));
            // The SDK call is asynchronous, so the path returned below only means the upload was
            // started, not that it worked.
            client.asyncMultipartUpload(request2,
                    new MultipartCompletedCallback(this));
            return this.request.getFilePath();
        }

        /**
         * Forwards the SDK's byte counts unchanged, tagged with the task's id, so the listener can
         * work out a share such as 2,500,000 of 10,000,000 bytes giving 25%.
         */
        static class MultipartProgressCallback implements
                OSSProgressCallback<MultipartUploadRequest> {
            final MultipartUploadTask task;

            MultipartProgressCallback(MultipartUploadTask task) {
                this.task = task;
            }

            @Override
            public void onProgress(MultipartUploadRequest request,
                                   long currentSize,
                                   long totalSize) {
                OssTransfer.TransferListener listener = task.listener;
                if (listener != null) {
                    listener.onProgress(task.id, currentSize, totalSize);
                }
            }
        }

        /**
         * Ends a multipart upload: success reports the paths, failure builds one message from
         * whichever exceptions the SDK passed.
         */
        static class MultipartCompletedCallback implements
                OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult> {
            final MultipartUploadTask task;

            MultipartCompletedCallback(MultipartUploadTask task) {
                this.task = task;
            }

            @Override
            public void onSuccess(MultipartUploadRequest request,
                                  CompleteMultipartUploadResult result) {
                Timber.d(
                        "Bucket: " + bucketName + "\n" +
                                "Object: " + request.getObjectKey() + "\n" +
                                "ETag: " + result.getETag() + "\n" +
                                "RequestId: " + result.getRequestId() + "\n" +
                                "Callback: " + result.getServerCallbackReturnBody());
                if (task.listener != null) {
                    // Reports the local path from the task alongside the object key carried by the
                    // SDK's request.
                    task.listener.onSuccess(task.id, task.request.getFilePath(), request.getObjectKey());
                }
            }

            @Override
            public void onFailure(MultipartUploadRequest request,
                                  ClientException clientException, ServiceException serviceException) {
                // The service exception is checked second, so when both are set its text replaces
                // the client exception's in the message; when neither is set the listener gets
                // info as first assigned.
                String info = "";
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    info = clientException.toString();
                }
                if (serviceException != null) {
                    // 服务异常
                    Timber.e("ErrorCode: %s", serviceException.getErrorCode());
                    Timber.e("RequestId: %s", serviceException.getRequestId());
                    Timber.e("HostId: %s", serviceException.getHostId());
                    Timber.e("RawMessage: %s", serviceException.getRawMessage());
                    info = serviceException.toString();
                }
                Timber.e(info);
                if (task.listener != null) {
                    task.listener.onFailure(task.id, info);
                }
            }
        }
    }

    /**
     * Same flow as MultipartUploadTask, but with a single PutObjectRequest; apply returns the
     * local path before the put completes.
     */
    static class PutTask implements Function<OSS, String> {
        final DownloadRequest request;
        final OssTransfer.TransferListener listener;
        final int id;

        PutTask(OssTransfer ossTransfer, DownloadRequest request, OssTransfer.TransferListener listener, int id) {
            this.request = request;
            this.listener = listener;
            this.id = id;
        }

        @Override
        public String apply(OSS client) {
            PutObjectRequest request2 =
                    new PutObjectRequest(bucketName, this.request.getKeyPath(), this.request.getFilePath());
            request2.setProgressCallback(new PutProgressCallback(this));
            // Both callbacks keep a reference to this task to read its id, listener and request
            // when the SDK calls them.
            client.asyncPutObject(request2, new PutCompletedCallback(this));
            return this.request.getFilePath();
        }

        /**
         * Forwards put progress byte counts under the task's id, as the multipart progress
         * callback does.
         */
        static class PutProgressCallback implements OSSProgressCallback<PutObjectRequest> {
            final PutTask task;

            PutProgressCallback(PutTask task) {
                this.task = task;
            }

            @Override
            public void onProgress(PutObjectRequest request,
                                   long currentSize,
                                   long totalSize) {
                OssTransfer.TransferListener listener = task.listener;
                if (listener != null) {
                    listener.onProgress(task.id, currentSize, totalSize);
                }
            }
        }

        /**
         * Ends a single put: success reports the local path and object key, failure reports one
         * combined message.
         */
        static class PutCompletedCallback implements
                OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            final PutTask task;

            PutCompletedCallback(PutTask task) {
                this.task = task;
            }

            @Override
            public void onSuccess(PutObjectRequest request,
                                  PutObjectResult result) {
                Timber.d(
                        "Bucket: " + bucketName + "\n" +
                                "Object: " + request.getObjectKey() + "\n" +
                                "ETag: " + result.getETag() + "\n" +
                                "RequestId: " + result.getRequestId() + "\n" +
                                "Callback: " + result.getServerCallbackReturnBody());
                if (task.listener != null) {
                    // The local path reported is the one the caller gave, not a resolved absolute
                    // path as downloads report.
                    task.listener.onSuccess(task.id, task.request.getFilePath(), request.getObjectKey());
                }
            }

            @Override
            public void onFailure(PutObjectRequest request,
                                  ClientException clientException, ServiceException serviceException) {
                // As in the multipart case, a service exception's text wins over a client
                // exception's when both are present.
                String info = "";
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    info = clientException.toString();
                }
                if (serviceException != null) {
                    // 服务异常
                    Timber.e("ErrorCode: %s", serviceException.getErrorCode());
                    Timber.e("RequestId: %s", serviceException.getRequestId());
                    Timber.e("HostId: %s", serviceException.getHostId());
                    Timber.e("RawMessage: %s", serviceException.getRawMessage());
                    info = serviceException.toString();
                }
                Timber.e(info);
                if (task.listener != null) {
                    task.listener.onFailure(task.id, info);
                }
            }
        }
    }

    /**
     * Starts an asynchronous fetch of the request's key; unlike the upload tasks, the local file
     * path is not given to the SDK but kept in the task, and the completion callback writes the
     * object there.
     */
    static class GetTask implements Function<OSS, String> {
        final DownloadRequest request;
        final OssTransfer.TransferListener listener;
        final int id;

        GetTask(OssTransfer ossTransfer, DownloadRequest request, OssTransfer.TransferListener listener, int id) {
            this.request = request;
            this.listener = listener;
            this.id = id;
        }

        @Override
        public String apply(OSS client) {
            GetObjectRequest request2 = new GetObjectRequest(bucketName, this.request.getKeyPath());
            // Download progress is registered with setProgressListener rather than
            // setProgressCallback, but takes the same OSSProgressCallback type the upload tasks
            // use.
            request2.setProgressListener(new GetProgressCallback(this));
            client.asyncGetObject(request2, new GetCompletedCallback(this));
            return this.request.getFilePath();
        }

        /**
         * Forwards download byte counts under the task's id, in the same form as the upload
         * progress callbacks.
         */
        static class GetProgressCallback implements OSSProgressCallback<GetObjectRequest> {
            final GetTask task;

            GetProgressCallback(GetTask task) {
                this.task = task;
            }

            @Override
            public void onProgress(GetObjectRequest request,
                                   long currentSize,
                                   long totalSize) {
                OssTransfer.TransferListener listener = task.listener;
                if (listener != null) {
                    listener.onProgress(task.id, currentSize, totalSize);
                }
            }
        }

        /**
         * On success it copies the fetched content to disk before reporting, so success means the
         * local file is written, not just that the request returned.
         */
        static class GetCompletedCallback implements
                OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
            final GetTask task;

            GetCompletedCallback(GetTask task) {
                this.task = task;
            }

            @Override
            public void onSuccess(final GetObjectRequest request,
                                  GetObjectResult result) {
                Timber.d(
                        "Bucket: " + bucketName + "\n" +
                                "Object: " + result.getContentLength() + "\n" +
                                "ETag: " + result.getContentLength() + "\n" +
                                "RequestId: " + result.getRequestId() + "\n" +
                                "Callback: " + result.getMetadata());
                // Request succeeded, write the object content to the local file
                File file = new File(task.request.getFilePath());

                // try-with-resources closes both streams whether or not copying succeeds.
                // FileOutputStream creates the file or truncates an existing one and throws if the
                // parent directory is missing; that, like a read error, goes to onFailure.
                try (InputStream inputStream = result.getObjectContent();
                     OutputStream outputStream = new FileOutputStream(file)) {
                    // Copies at most 8192 bytes per read; a 20000-byte object takes at least three
                    // reads, such as 8192, 8192 and 3616, and read returns -1 once the content
                    // ends.
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = inputStream.read(buffer)) != -1) {
                        // Writes only count bytes, since a read can fill the buffer only partly,
                        // as the last read usually does.
                        outputStream.write(buffer, 0, count);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (task.listener != null) {
                        task.listener.onFailure(task.id, e.toString());
                    }
                    // Returning here keeps onSuccess from also firing after a failed write; bytes
                    // already written stay in the file.
                    return;
                }

                if (task.listener != null) {
                    // Reported only once the whole object is on disk, with the absolute form of
                    // the path, which differs from the request's path when that was relative.
                    task.listener.onSuccess(task.id, file.getAbsolutePath(), request.getObjectKey());
                }
            }

            @Override
            public void onFailure(final GetObjectRequest request,
                                  ClientException clientException, ServiceException serviceException) {
                // Built the same way as in the upload callbacks: a service exception's text
                // replaces a client exception's, and the result is passed to onFailure under the
                // task's id.
                String info = "";
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    info = clientException.toString();
                }
                if (serviceException != null) {
                    // 服务异常
                    Timber.e("ErrorCode: %s", serviceException.getErrorCode());
                    Timber.e("RequestId: %s", serviceException.getRequestId());
                    Timber.e("HostId: %s", serviceException.getHostId());
                    Timber.e("RawMessage: %s", serviceException.getRawMessage());
                    info = serviceException.toString();
                }
                Timber.e(info);
                if (task.listener != null) {
                    task.listener.onFailure(task.id, info);
                }
            }
        }
    }
}
