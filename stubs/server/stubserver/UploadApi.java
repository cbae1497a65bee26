// Replacement for the app's backend, which can't be had (stubs/server): the object storage (Huawei OBS, Aliyun OSS).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The storage the app's uploads go to. With the endpoint an IP address (the nyhshopb.server setting), both SDKs address
 * an object path-style, /bucket/key (the key's slashes may come as %2F): PUT stores it (the OBS and the OSS clients
 * send the file as the body, its type in Content-Type), GET and HEAD serve it back at that URL (getObjectUrl /
 * presignPublicObjectURL), so the pictures show. Objects are kept in memory (State.objects) with their type and ETag
 * (the body's MD5).
 */
class UploadApi {
    /** The buckets the app names. */
    static final String[] BUCKETS = {"nyh"};

    static final class Obj {
        final byte[] data;
        final String type, etag;
        /** How often it was read (GET). */
        int reads;

        Obj(byte[] data, String type, String etag) { this.data = data; this.type = type; this.etag = etag; }
    }

    static void register(StubServer s, HttpServer http) {
        for (String b : BUCKETS) http.createContext("/" + b + "/", ex -> serve(s.st, ex));
    }

    /** An object's name ("/bucket/key") from its URL or path. */
    static String name(String rawPath) throws IOException {
        return URLDecoder.decode(rawPath.replaceFirst("^https?://[^/]+", "").replace("+", "%2B"), "UTF-8");
    }

    private static void serve(State st, HttpExchange ex) throws IOException {
        String name = name(ex.getRequestURI().getRawPath()), m = ex.getRequestMethod();
        boolean head = "HEAD".equals(m);
        byte[] data = "PUT".equals(m) ? StubServer.readAll(ex.getRequestBody()) : null;
        int status;
        Obj o;
        synchronized (st) {
            if (data != null) {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                st.objects.put(name, new Obj(data, type == null ? "application/octet-stream" : type, "\"" + md5(data) + "\""));
            }
            o = st.objects.get(name);
            if (o != null && "GET".equals(m)) o.reads++;
        }
        if (data != null) {
            ex.getResponseHeaders().set("ETag", o.etag);
            ex.sendResponseHeaders(status = 200, -1);
        } else if (("GET".equals(m) || head) && o != null) {
            ex.getResponseHeaders().set("ETag", o.etag);
            ex.getResponseHeaders().set("Content-Type", o.type);
            ex.sendResponseHeaders(status = 200, head ? -1 : o.data.length);
            if (!head) try (OutputStream os = ex.getResponseBody()) { os.write(o.data); }
        } else {
            byte[] err = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + (o == null ? "NoSuchKey" : "MethodNotAllowed")
                    + "</Code><Message>" + name + "</Message></Error>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/xml");
            ex.sendResponseHeaders(status = o == null ? 404 : 405, head ? -1 : err.length);
            if (!head) try (OutputStream os = ex.getResponseBody()) { os.write(err); }
        }
        ex.close();
        System.out.println("[stub] " + m + " " + name + " -> " + status + " storage" + (o == null ? "" : " " + o.data.length + " bytes"));
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
