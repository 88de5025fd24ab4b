// Part of the backend stand-in (BackendStandIn): one request with its parameters read from the query, a form or a JSON body, and its reply.
package com.calrevo.hyj.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.LinkedHashMap;

/**
 * A request to the stand-in. Query parameters, url-encoded form fields and the top-level plain
 * fields of a JSON object body all read through {@link #param}; the whole JSON body through
 * {@link #json}.
 */
public class StandInExchange {

    private static final Gson GSON = new Gson();

    /** An answer other than success: an envelope error, or with http 401 a token error. */
    public static final class Failure extends RuntimeException {
        final int http;
        final int code;

        Failure(int http, int code, String message) {
            super(message);
            this.http = http;
            this.code = code;
        }
    }

    /** The envelope error with the given code and message (HTTP 200). */
    public static Failure refuse(int code, String message) {
        return new Failure(200, code, message);
    }

    /** HTTP 401 with the given response_code; 1008 tells the app its token is stale. */
    public static Failure unauthorized(int code, String message) {
        return new Failure(401, code, message);
    }

    private final HttpExchange exchange;
    private final Map<String, String> params = new LinkedHashMap<>();
    private JsonElement json;
    private boolean answered;

    StandInExchange(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        readForm(exchange.getRequestURI().getRawQuery());
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (type.contains("json")) {
            try {
                json = JsonParser.parseString(text);
            } catch (JsonParseException e) {
                json = null;
            }
            if (json != null && json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                    if (entry.getValue().isJsonPrimitive()) {
                        params.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            readForm(text);
        }
    }

    private void readForm(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public String path() {
        return exchange.getRequestURI().getPath();
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The parameter's text, or null when it was not sent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The parameter's text, or null when it was not sent or is blank. */
    public String nonEmpty(String name) {
        String value = params.get(name);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    /** The JSON object body, or an empty object when the body is not one. */
    public JsonObject json() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The token of "Authorization: Bearer <token>", or null. */
    public String bearerToken() {
        String value = header("Authorization");
        if (value == null) {
            return null;
        }
        value = value.trim();
        if (value.regionMatches(true, 0, "Bearer ", 0, 7)) {
            value = value.substring(7).trim();
        }
        return value.isEmpty() ? null : value;
    }

    /** "http://host:port" as the client addressed the stand-in, for links it hands out. */
    public String origin() {
        String host = header("Host");
        if (host == null) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host;
    }

    boolean answered() {
        return answered;
    }

    /** Answers {"response_code":200,"msg":"成功","data":data}; null data is sent as "". */
    public void ok(Object data) {
        JsonElement element;
        if (data == null) {
            element = new JsonPrimitive("");
        } else if (data instanceof JsonElement) {
            element = (JsonElement) data;
        } else if (data instanceof String) {
            element = new JsonPrimitive((String) data);
        } else {
            element = GSON.toJsonTree(data);
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("response_code", 200);
        envelope.addProperty("msg", "成功");
        envelope.add("data", element);
        send(200, "application/json; charset=utf-8", envelope.toString());
    }

    /** Answers {"response_code":code,"msg":message} with the HTTP status. */
    public void fail(int http, int code, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("response_code", code);
        envelope.addProperty("msg", message);
        send(http, "application/json; charset=utf-8", envelope.toString());
    }

    /** Answers the text as it is, for replies outside the envelope (pages, flat JSON). */
    public void send(int http, String contentType, String text) {
        send(http, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Answers the file's bytes, named for a download (Content-Disposition). */
    public void sendFile(String fileName, String contentType, byte[] bytes) {
        exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
        send(200, contentType, bytes);
    }

    /** Answers the bytes as they are. */
    public void send(int http, String contentType, byte[] bytes) {
        answered = true;
        try {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(http, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (IOException e) {
            // the client went away; there is no one left to answer
        }
    }
}
