// Stand-in backend server for local runs and tests, not the real service: OSS-style object store, at /{bucket}/{key} or /{key}.
package stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Put, get and head of objects and multipart upload (initiate, upload part, complete, list parts,
 * abort) as the Aliyun OSS Android SDK sends them. One bucket; signatures are not checked.
 */
final class Oss {

    /**
     * Serves an in-memory object store through serve. It takes the key from the raw path, reads
     * the whole body, stamps a random request id, then branches on the method and on the uploads,
     * uploadId and partNumber queries. It either puts, gets or heads a Blob in db.blobs, or drives
     * an Upload in db.uploads. Multipart goes initiate (POST ?uploads returns an id), then part
     * PUTs kept by number in a TreeMap, where a repeated number replaces the earlier part. It ends
     * with complete, which joins the listed parts into one blob, or abort; both remove the upload.
     * Answers and errors are OSS-shaped XML, with header names forced to exact case.
     */
    static final String BUCKET = "oldcadre";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter HTTP_DATE = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    private static final Pattern PART = Pattern.compile("<Part>(.*?)</Part>", Pattern.DOTALL);
    private static final Pattern PART_NUMBER = Pattern.compile("<PartNumber>\\s*(\\d+)\\s*</PartNumber>");

    private Oss() {
    }

    static final class Blob {
        final byte[] data;
        final String contentType;
        final String etag;          // quoted, as OSS sends it
        final ZonedDateTime modified = ZonedDateTime.now(ZoneOffset.UTC);

        Blob(byte[] data, String contentType) {
            this(data, contentType, "\"" + hex(md5(data)) + "\"");
        }

        Blob(byte[] data, String contentType, String etag) {
            this.data = data;
            this.contentType = contentType;
            this.etag = etag;
        }
    }

    static final class Upload {
        final String key;
        final String contentType;
        final TreeMap<Integer, Blob> parts = new TreeMap<>();

        Upload(String key, String contentType) {
            this.key = key;
            this.contentType = contentType;
        }
    }

    static void serve(Store db, HttpExchange ex) throws IOException {
        // The SDK asks an IP endpoint for //{key}, which URI.getPath() would read as host and path:
        // the key is the raw request path without its leading slashes.
        String path = URLDecoder.decode(ex.getRequestURI().toString().replaceFirst("[?#].*$", "").replaceFirst("^/+", ""),
                StandardCharsets.UTF_8);
        // Path style /{bucket}/{key}, or /{key} when the store is reached as the bucket's own domain.
        String key = path.startsWith(BUCKET + "/") ? path.substring(BUCKET.length() + 1) : path.equals(BUCKET) ? "" : path;
        Map<String, String> q = StubServer.query(ex.getRequestURI().getRawQuery());
        String method = ex.getRequestMethod();
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] idBytes = new byte[12];
        RANDOM.nextBytes(idBytes);
        String requestId = hex(idBytes);
        header(ex, "x-oss-request-id", requestId);

        // Only the bucket "oldcadre" is recognised. A path whose first segment is any other name
        // is taken whole as a key, where OSS would answer NoSuchBucket.
        if (key.isEmpty()) {
            error(ex, 400, "InvalidObjectName", "The object name is not valid.", requestId);
            return;
        }
        String uploadId = q.get("uploadId");
        Upload upload = uploadId == null ? null : db.uploads.get(uploadId);
        if (uploadId != null && (upload == null || !upload.key.equals(key))) {
            error(ex, 404, "NoSuchUpload", "The specified upload does not exist.", requestId);
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.isEmpty()) type = "application/octet-stream";

        if ("PUT".equals(method) && upload != null) {
            // Part size is not checked, so empty or tiny parts are kept. OSS rejects, on
            // completion, any part but the last that is under 100 KB.
            int n = number(q.get("partNumber"));
            if (n < 1 || n > 10000) {
                error(ex, 400, "InvalidArgument", "Part number must be an integer between 1 and 10000.", requestId);
                return;
            }
            Blob part = new Blob(body, null);
            upload.parts.put(n, part);
            header(ex, "ETag", part.etag);
            StubServer.send(ex, 200, null, new byte[0]);
        } else if ("PUT".equals(method)) {
            Blob blob = new Blob(body, type);
            db.blobs.put(key, blob);
            header(ex, "ETag", blob.etag);
            StubServer.send(ex, 200, null, new byte[0]);
        } else if ("POST".equals(method) && q.containsKey("uploads")) {
            String id = hex(md5((key + System.nanoTime() + RANDOM.nextLong()).getBytes(StandardCharsets.UTF_8)));
            db.uploads.put(id, new Upload(key, type));
            xml(ex, 200, "<InitiateMultipartUploadResult><Bucket>" + BUCKET + "</Bucket><Key>" + esc(key) + "</Key><UploadId>"
                    + id + "</UploadId></InitiateMultipartUploadResult>");
        } else if ("POST".equals(method) && upload != null) {
            complete(db, ex, upload, uploadId, new String(body, StandardCharsets.UTF_8), requestId);
        } else if ("GET".equals(method) && upload != null) {
            // The listing is never paged: MaxParts is fixed at 1000, IsTruncated is always false
            // and any marker in the query is ignored, unlike OSS.
            StringBuilder x = new StringBuilder("<ListPartsResult><Bucket>" + BUCKET + "</Bucket><Key>" + esc(key) + "</Key><UploadId>"
                    + uploadId + "</UploadId><PartNumberMarker>0</PartNumberMarker><NextPartNumberMarker>"
                    + (upload.parts.isEmpty() ? 0 : upload.parts.lastKey()) + "</NextPartNumberMarker><MaxParts>1000</MaxParts>"
                    + "<IsTruncated>false</IsTruncated>");
            for (Map.Entry<Integer, Blob> e : upload.parts.entrySet()) {
                x.append("<Part><PartNumber>").append(e.getKey()).append("</PartNumber><LastModified>")
                        .append(e.getValue().modified.format(ISO)).append("</LastModified><ETag>").append(esc(e.getValue().etag))
                        .append("</ETag><Size>").append(e.getValue().data.length).append("</Size></Part>");
            }
            xml(ex, 200, x.append("</ListPartsResult>").toString());
        } else if ("DELETE".equals(method) && upload != null) {
            db.uploads.remove(uploadId);
            StubServer.send(ex, 204, null, new byte[0]);
        } else if ("GET".equals(method) || "HEAD".equals(method)) {
            Blob blob = db.blobs.get(key);
            if (blob == null) {
                if ("HEAD".equals(method)) {
                    StubServer.send(ex, 404, null, new byte[0]);
                } else {
                    error(ex, 404, "NoSuchKey", "The specified key does not exist.", requestId);
                }
                return;
            }
            header(ex, "ETag", blob.etag);
            header(ex, "Last-Modified", blob.modified.format(HTTP_DATE));
            if ("HEAD".equals(method)) {
                header(ex, "Content-Type", blob.contentType);
                ex.getResponseHeaders().set("Content-Length", String.valueOf(blob.data.length));
                ex.sendResponseHeaders(200, -1);
            } else {
                header(ex, "Content-Type", blob.contentType);
                StubServer.send(ex, 200, null, blob.data);
            }
        } else {
            error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.", requestId);
        }
    }

    /**
     * Joins the listed parts in part-number order; every listed part must have been uploaded. Their
     * ETags are not compared: where header() cannot send the exact name "ETag", the SDK lists them
     * as null.
     */
    private static void complete(Store db, HttpExchange ex, Upload upload, String uploadId, String xml, String requestId)
            throws IOException {
        TreeMap<Integer, Blob> chosen = new TreeMap<>();
        Matcher parts = PART.matcher(xml);
        // Parts may be listed in any order and even repeated, since the TreeMap sorts and merges
        // them. OSS answers InvalidPartOrder unless the part numbers ascend.
        while (parts.find()) {
            Matcher n = PART_NUMBER.matcher(parts.group(1));
            Blob part = n.find() ? upload.parts.get(number(n.group(1))) : null;
            if (part == null) {
                error(ex, 400, "InvalidPart", "One or more of the specified parts could not be found.", requestId);
                return;
            }
            chosen.put(number(n.group(1)), part);
        }
        if (chosen.isEmpty()) {
            error(ex, 400, "MalformedXML", "The XML you provided was not well-formed.", requestId);
            return;
        }
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        ByteArrayOutputStream digests = new ByteArrayOutputStream();
        List<Integer> numbers = new ArrayList<>(chosen.keySet());
        for (Integer n : numbers) {
            joined.write(chosen.get(n).data);
            digests.write(md5(chosen.get(n).data));
        }
        String etag = "\"" + hex(md5(digests.toByteArray())) + "-" + numbers.size() + "\"";
        db.blobs.put(upload.key, new Blob(joined.toByteArray(), upload.contentType, etag));
        db.uploads.remove(uploadId);
        header(ex, "ETag", etag);
        String host = ex.getRequestHeaders().getFirst("Host");
        xml(ex, 200, "<CompleteMultipartUploadResult><Location>http://" + esc(host) + "/" + BUCKET + "/" + esc(upload.key)
                + "</Location><Bucket>" + BUCKET + "</Bucket><Key>" + esc(upload.key) + "</Key><ETag>" + esc(etag)
                + "</ETag></CompleteMultipartUploadResult>");
    }

    private static void error(HttpExchange ex, int status, String code, String message, String requestId) throws IOException {
        xml(ex, status, "<Error><Code>" + code + "</Code><Message>" + message + "</Message><RequestId>" + requestId
                + "</RequestId><HostId>127.0.0.1</HostId></Error>");
    }

    private static void xml(HttpExchange ex, int status, String xml) throws IOException {
        header(ex, "Content-Type", "application/xml");
        StubServer.send(ex, status, null,
                ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Sets a response header under its exact name. The SDK reads a few answers' headers by exact
     * name from a plain map ("ETag", "Content-Type", "x-oss-request-id"; the multipart complete
     * parser fails without "Content-Type"), but com.sun.net.httpserver writes every name it is given
     * as "Etag", "Content-type" ... So the name goes straight into the header map where the JVM
     * allows it (through sun.misc.Unsafe, found by reflection), else through the normal set.
     */
    @SuppressWarnings("unchecked")
    private static void header(HttpExchange ex, String name, String value) {
        Headers headers = ex.getResponseHeaders();
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            long offset = (Long) unsafeClass.getMethod("objectFieldOffset", Field.class)
                    .invoke(unsafe, Headers.class.getDeclaredField("map"));
            Map<String, List<String>> map = (Map<String, List<String>>) unsafeClass
                    .getMethod("getObject", Object.class, long.class).invoke(unsafe, headers, offset);
            map.keySet().removeIf(name::equalsIgnoreCase);
            map.put(name, new ArrayList<>(List.of(value)));
        } catch (ReflectiveOperationException | RuntimeException e) {
            headers.set(name, value);
        }
    }

    private static int number(String s) {
        try {
            return s == null ? -1 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02X", b));
        return sb.toString();
    }
}
