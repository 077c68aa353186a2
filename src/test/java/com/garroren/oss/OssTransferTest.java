/*
 * Round-trips files through the OssTransfer singleton. One shared listener records either success,
 * as "key|filePath", or failure, as the error message. Transfers report back asynchronously, so
 * each step clears the fields, starts a transfer and then waits in TestServer.await until one of
 * the fields is set. roundTrip uploads random bytes (seeded by the size), downloads the same
 * object to a new local path and returns what was written. The tests rebuild the expected bytes
 * from the same seed and compare.
 */
package com.garroren.oss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.garroren.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class OssTransferTest {

    private Context context;
    private String success;
    private String failure;

    /**
     * The transfer id passed in is ignored, so only one transfer may be outstanding at a time for
     * the fields to be read correctly.
     */
    private final OssTransfer.TransferListener listener = new OssTransfer.TransferListener() {
        @Override
        public void onSuccess(int id, String filePath, String key) {
            // Key and path are joined so that one startsWith check can cover the key prefix
            // followed by the file name.
            success = key + "|" + filePath;
        }

        @Override
        public void onFailure(int id, String errMsg) {
            failure = errMsg;
        }

        // Progress is ignored; only the final outcome matters here.
        @Override
        public void onProgress(int id, long current, long total) {
        }
    };

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Both outcomes are cleared before each test, because await treats any non-null field as
        // finished.
        success = null;
        failure = null;
    }

    private byte[] roundTrip(boolean multipart, int size) throws Exception {
        byte[] bytes = new byte[size];
        // Seeding with the size makes the data reproducible: for example, new Random(20000) gives
        // the same 20000 bytes again in uploadThenDownload.
        new Random(size).nextBytes(bytes);
        File source = new File(context.getCacheDir(), "up-" + size + ".bin");
        Files.write(source.toPath(), bytes);
        // The same DownloadRequest type describes an upload: the remote directory, the object
        // name, and the local file to read.
        DownloadRequest up = new DownloadRequest(OssTransfer.fileSendDir, source.getName(), source.getPath());
        if (multipart) {
            OssTransfer.getInstance().uploadMultipart(context, 1, up, listener);
        } else {
            OssTransfer.getInstance().upload(context, 1, up, listener);
        }
        TestServer.await(() -> success != null || failure != null);
        assertEquals(null, failure);
        // The reported key must begin with "file_send/" and the local file name.
        assertTrue(success.startsWith("file_send/" + source.getName()));

        // Only success is cleared, because failure was just asserted to be null.
        success = null;
        File target = new File(context.getFilesDir(), "down-" + size + ".bin");
        // The object is fetched by the same directory and name but written to a different local
        // path, so the bytes read back really come through the download.
        OssTransfer.getInstance().download(context, 2,
                new DownloadRequest(OssTransfer.fileSendDir, source.getName(), target.getPath()), listener);
        TestServer.await(() -> success != null || failure != null);
        assertEquals(null, failure);
        return Files.readAllBytes(target.toPath());
    }

    @Test
    public void uploadThenDownload() throws Exception {
        // 20000 bytes go through the single-request upload path.
        byte[] back = roundTrip(false, 20000);
        Random random = new Random(20000);
        byte[] expected = new byte[20000];
        random.nextBytes(expected);
        assertArrayEquals(expected, back);

        // a file that can't be written is a failure, not a success
        success = null;
        // This reuses the object uploaded just above, so only the local write into the missing
        // no-dir folder can fail.
        OssTransfer.getInstance().download(context, 4, new DownloadRequest(OssTransfer.fileSendDir, "up-20000.bin",
                new File(context.getFilesDir(), "no-dir/down.bin").getPath()), listener);
        TestServer.await(() -> success != null || failure != null);
        assertNotNull(failure);
    }

    @Test
    public void multipartUploadThenDownload() throws Exception {
        // 300 * 1024 + 17 = 307217 bytes go through uploadMultipart.
        int size = 300 * 1024 + 17;
        byte[] back = roundTrip(true, size);
        byte[] expected = new byte[size];
        new Random(size).nextBytes(expected);
        assertArrayEquals(expected, back);
    }

    @Test
    public void missingObjectReportsFailure() {
        File target = new File(context.getFilesDir(), "none.bin");
        // Downloading a name that was never uploaded must call onFailure and never onSuccess.
        OssTransfer.getInstance().download(context, 3,
                new DownloadRequest(OssTransfer.fileSendDir, "no-such-file.txt", target.getPath()), listener);
        TestServer.await(() -> success != null || failure != null);
        assertNotNull(failure);
        assertEquals(null, success);
    }
}
