// Part of the backend stand-in (BackendStandIn): the text-recognition (OCR) web service that BaiDuOCR calls; no recognition engine can be had here, so every recognition is answered with the service's error.
package com.calrevo.hyj.backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * The OCR service at BaseUrl.OCR_HOST (setting "hyjOcrUrl"): /oauth/2.0/token hands a token to a
 * client that sends its id and secret; /rest/2.0/ocr/v1/general_basic checks the token and the
 * base64 picture and then answers that it has no engine to read it. Answers are the service's
 * flat JSON ("access_token" and "expires_in", or "error_code" and "error_msg").
 */
final class OcrEndpoints {

    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    /** Serves the endpoints on the stand-in and returns this, for BackendStandIn's field. */
    OcrEndpoints install(BackendStandIn server) {
        server.route("/oauth/2.0/token", this::token);
        server.route("/rest/2.0/ocr/v1/general_basic", this::recognise);
        return this;
    }

    private Object token(StandInExchange exchange) {
        JsonObject answer = new JsonObject();
        if (!"client_credentials".equals(exchange.param("grant_type"))
                || exchange.nonEmpty("client_id") == null || exchange.nonEmpty("client_secret") == null) {
            answer.addProperty("error", "invalid_client");
            answer.addProperty("error_description", "unknown client id");
        } else {
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            answer.addProperty("access_token", token);
            answer.addProperty("expires_in", 2592000);
        }
        exchange.send(200, "application/json; charset=utf-8", answer.toString());
        return null;
    }

    private Object recognise(StandInExchange exchange) throws IOException {
        String image = exchange.nonEmpty("image");
        if (!tokens.contains(exchange.param("access_token"))) {
            return error(exchange, 110, "Access token invalid or no longer valid");
        }
        if (image == null) {
            return error(exchange, 216101, "not enough param");
        }
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(image);
        } catch (IllegalArgumentException e) {
            return error(exchange, 216201, "image format error");
        }
        if (ImageIO.read(new ByteArrayInputStream(bytes)) == null) {
            return error(exchange, 216201, "image format error");
        }
        return error(exchange, 282000, "internal error: no recognition engine");
    }

    private static Object error(StandInExchange exchange, int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error_code", code);
        answer.addProperty("error_msg", message);
        exchange.send(200, "application/json; charset=utf-8", answer.toString());
        return null;
    }
}
