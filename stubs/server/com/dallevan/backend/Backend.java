/*
 * Stands for the app's servers, which cannot be had: the card/client API (app.example, service.example) and plain
 * stand-ins for the Tencent map direction API, the Tencent scenic guide service, the TVS flower recognition, speech,
 * dialogue and TTS, the translator and
 * WeChat's OAuth. A JDK HttpsServer on 127.0.0.1:443 (-Dbackend.host, -Dbackend.port); the hosts file beside this file points the
 * app's host names here. TLS from Conscrypt (inside Robolectric) or the JDK's own (-Dbackend.tls=jdk, standalone),
 * with the keystore made by the build (-Dbackend.keystore). Answers are computed by Api from data.json and what the
 * app sent. Standalone: java -Dbackend.tls=jdk -Dbackend.port=8443 com.dallevan.backend.Backend
 */
package com.dallevan.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend implements HttpHandler {
    private static Backend current;
    private Api api;

    private Backend() throws IOException {
        api = new Api(new File(System.getProperty("backend.data", "stubs/server/data.json")));
    }

    /**
     * Starts the server once per JVM and routes it to this class loader's store. Robolectric loads this class
     * anew in each sandbox, so the HttpsServer is kept in the system properties and answers with the store of
     * the sandbox that called last (each test calls this before it runs).
     */
    public static synchronized Backend ensureStarted() {
        try {
            if (current == null) current = new Backend();
            Properties props = System.getProperties();
            if (props.get("backend.server") == null) props.put("backend.server", listen(Integer.getInteger("backend.port", 443)));
            props.put("backend.handler", current);
            return current;
        } catch (Exception e) {
            throw new IllegalStateException("backend replacement did not start: " + e, e);
        }
    }

    public static synchronized void stop() {
        HttpsServer server = (HttpsServer) System.getProperties().remove("backend.server");
        if (server != null) server.stop(0);
        System.getProperties().remove("backend.handler");
    }

    /** Forgets what the app sent: the store is read again from the data file. */
    public synchronized void reset() throws IOException {
        api = new Api(api.file);
    }

    /** The code of the last SMS "sent" to this phone (what the user would type). */
    public synchronized String smsCode(String phone) {
        return api.smsCode(phone);
    }

    /** Signs a user in by phone, as loginByPhone does; the answer's data is the user with its token. */
    public synchronized String login(String phone) {
        return Api.GSON.toJson(api.signIn(api.userByPhone(phone)));
    }

    private static HttpsServer listen(int port) throws Exception {
        char[] pass = System.getProperty("backend.storepass", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/test-tls/backend.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, pass);
        // Robolectric puts Conscrypt first among the providers; the JDK's own TLS then breaks in that JVM.
        // Conscrypt comes with Robolectric at run time only, hence reflection.
        SSLContext ctx = "jdk".equals(System.getProperty("backend.tls", "conscrypt"))
                ? SSLContext.getInstance("TLS", "SunJSSE")
                : SSLContext.getInstance("TLS", (Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null));
        ctx.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(System.getProperty("backend.host", "127.0.0.1"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ctx));
        server.createContext("/", ex -> ((HttpHandler) System.getProperties().get("backend.handler")).handle(ex));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Req r = new Req(ex);
            String path = r.path;
            boolean json;
            synchronized (this) {
                Api.Route route = api.routes.get(path);
                Object answer = route == null ? null : route.run(r);
                json = answer != null;
                out = json ? Api.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8) : api.uploads.get(path);
            }
            if (!json) {
                String ext = path.equals("timg") ? "png" : path.substring(path.lastIndexOf('.') + 1);
                type = ext.equals("html") ? "text/html; charset=utf-8" : ext.equals("wav") ? "audio/wav"
                        : ext.equals("m3u8") ? "application/vnd.apple.mpegurl" : "image/png";
                if (out == null) out = file(path, ext);
            }
            if (out == null) {
                status = 404;
                type = "application/json; charset=utf-8";
                out = ("{\"code\":404,\"msg\":\"没有这个接口: " + path + "\"}").getBytes(StandardCharsets.UTF_8);
            }
        } catch (Api.Denied d) {
            out = "{\"code\":401,\"msg\":\"token失效\"}".getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            out = Api.GSON.toJson(Api.obj("code", 500, "msg", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    /** Media for any URL the data names: a coloured PNG, a second of silence, an HLS playlist, a plain page. */
    static byte[] file(String path, String ext) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        switch (ext) {
            case "png": case "jpg": case "jpeg": case "gif": case "webp":
                BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
                int rgb = Color.HSBtoRGB((name.hashCode() & 255) / 255f, 0.5f, 0.9f);
                for (int y = 0; y < 48; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(img, "png", png);
                return png.toByteArray();
            case "wav":
                ByteBuffer b = ByteBuffer.allocate(44 + 8000).order(ByteOrder.LITTLE_ENDIAN);
                b.put("RIFF".getBytes()).putInt(36 + 8000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                        .putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                        .put("data".getBytes()).putInt(8000);
                while (b.hasRemaining()) b.put((byte) 128);
                return b.array();
            case "m3u8":
                return "#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8);
            case "html":
                return ("<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name
                        + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            default:
                return null;
        }
    }

    /** One request: path without /card/client/, query and body parameters (JSON, form or multipart), the token. */
    static final class Req {
        final String method, path, token;
        final Map<String, String> p = new HashMap<>();
        final List<Map.Entry<String, byte[]>> files = new ArrayList<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            String t = ex.getRequestHeaders().getFirst("token");
            token = t == null ? "" : t;
            path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/(card/client/)?", "")
                    .replaceFirst("/$", "");
            form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (ct.startsWith("multipart/")) {
                multipart(new String(body, StandardCharsets.ISO_8859_1), ct.replaceFirst(".*boundary=\"?([^\";]+).*", "$1"));
            } else if (text.startsWith("{")) {
                Api.flat(com.google.gson.JsonParser.parseString(text).getAsJsonObject(), p);
            } else {
                form(text);
            }
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        private void multipart(String body, String boundary) {
            for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4).replaceFirst("\r\n$", "");
                String name = head.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) {
                    String file = head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
                    files.add(new AbstractMap.SimpleEntry<>(file, content.getBytes(StandardCharsets.ISO_8859_1)));
                } else if (content.trim().startsWith("{")) {
                    Api.flat(com.google.gson.JsonParser.parseString(content).getAsJsonObject(), p);
                } else {
                    p.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int d) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return d;
            }
        }

        double d(String k) {
            return Api.number(s(k));
        }
    }

    public static void main(String[] args) {
        ensureStarted();
        System.out.println("backend replacement on 127.0.0.1:" + Integer.getInteger("backend.port", 443));
    }
}
