package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Plain stand-in for the four procurement servers (the back end is not rebuilt), on okhttp's
 * MockWebServer. Each request is answered with the reply registered for its route: the form field
 * "method" for the posts to /index, the path otherwise. The reply is wrapped in the envelope that
 * the route's manager reads: {code, message} for HttpManager (/index), {isSuccess, msg} for
 * HttpManager2 (/SynckeyAction/...), {status, msg} for HttpManager3 (/app/...) and {statusCode}
 * for HttpManager4 (the IM history). Every request is kept so that a caller can check what the app
 * sent. Tests and the start command register their own records.
 */
public class Backend {
    /** System properties that point the four managers (and the IM file and update servers) at a server. */
    public static final String[] SETTINGS = {"server.host", "server.audit", "server.login", "server.im", "server.imfile", "server.download"};

    private final MockWebServer server = new MockWebServer();
    private final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();

    /** One request as the server received it. */
    public static class Request {
        public final String route;
        public final Map<String, String> fields;
        public final RecordedRequest recorded;

        Request(String route, Map<String, String> fields, RecordedRequest recorded) {
            this.route = route;
            this.fields = fields;
            this.recorded = recorded;
        }
    }

    /** Starts the server on this machine and points the four manager settings at it. */
    public Backend start() throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest recorded) {
                Map<String, String> fields = fields(recorded);
                String path = recorded.getPath();
                int query = path.indexOf('?');
                if (query >= 0) {
                    path = path.substring(0, query);
                }
                String route = path.equals("/index") && fields.containsKey("method") ? fields.get("method") : path;
                requests.add(new Request(route, fields, recorded));
                MockResponse reply = replies.get(route);
                return reply != null ? reply : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        String url = server.url("").toString();
        url = url.substring(0, url.length() - 1);
        for (String setting : SETTINGS) {
            System.setProperty(setting, url);
        }
        return this;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    public String url() {
        return server.url("/").toString();
    }

    /** Answers the route with the success envelope of its manager around data. */
    public Backend answer(String route, Object data) {
        JSONObject body = new JSONObject(true);
        if (route.startsWith("/SynckeyAction") || route.startsWith("SynckeyAction") || route.endsWith("swfUploadzcg.do")) {
            body.put("isSuccess", 1);
            body.put("msg", "");
            body.put("data", data);
        } else if (route.startsWith("/app/")) {
            body.put("status", 200);
            body.put("msg", "");
            body.put("data", data);
        } else if (route.contains("/IM/")) {
            body.put("statusCode", 0);
            body.put("list", data);
        } else {
            body.put("code", 200);
            body.put("message", "");
            body.put("data", data);
        }
        return raw(route, body.toJSONString());
    }

    /** Answers the route with its manager's failure envelope: the code and the message. */
    public Backend fail(String route, int code, String message) {
        JSONObject body = new JSONObject(true);
        if (route.startsWith("/SynckeyAction") || route.startsWith("SynckeyAction") || route.endsWith("swfUploadzcg.do")) {
            body.put("isSuccess", code);
            body.put("msg", message);
        } else if (route.startsWith("/app/")) {
            body.put("status", code);
            body.put("msg", message);
        } else if (route.contains("/IM/")) {
            body.put("statusCode", code);
        } else {
            body.put("code", code);
            body.put("message", message);
        }
        return raw(route, body.toJSONString());
    }

    /** Answers the route with this body as it is. */
    public Backend raw(String route, String body) {
        replies.put(route, new MockResponse().setHeader("Content-Type", "application/json; charset=UTF-8").setBody(body));
        return this;
    }

    /** Answers the route with these bytes (a file download). */
    public Backend file(String route, byte[] bytes) {
        replies.put(route, new MockResponse().setBody(new okio.Buffer().write(bytes)));
        return this;
    }

    /** Every request received so far, oldest first. */
    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The last request received for the route, or null. */
    public Request last(String route) {
        Request found = null;
        for (Request request : requests) {
            if (request.route.equals(route)) {
                found = request;
            }
        }
        return found;
    }

    /** The form fields of a url-encoded post, or the text parts of a multipart one. */
    private static Map<String, String> fields(RecordedRequest recorded) {
        Map<String, String> fields = new LinkedHashMap<>();
        String type = recorded.getHeader("Content-Type");
        String body = recorded.getBody().clone().readUtf8();
        try {
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                for (String pair : body.split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    fields.put(key, value);
                }
            } else if (type != null && type.startsWith("multipart/")) {
                Matcher m = Pattern.compile("name=\"([^\"]+)\"(?:; filename=\"([^\"]*)\")?\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*?)\\r\\n--", Pattern.DOTALL).matcher(body);
                while (m.find()) {
                    fields.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
                }
            } else if (type != null && type.startsWith("application/json") && body.startsWith("{")) {
                for (Map.Entry<String, Object> e : JSON.parseObject(body).entrySet()) {
                    fields.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return fields;
    }
}
