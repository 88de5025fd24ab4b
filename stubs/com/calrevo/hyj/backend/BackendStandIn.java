// Stand-in for the app's HTTP backend (the vendor servers are not available): a JDK HttpServer on 127.0.0.1 that keeps accounts in memory and answers in the app's JSON envelope.
package com.calrevo.hyj.backend;

import com.google.gson.JsonArray;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Local backend for the app. Point BaseUrl.URL_APPLY_PRE and BaseUrl.URL_PRE at {@link #baseUrl()}
 * and call BaseUrl.refreshEndpoints(). Requests are matched on their path, so any host prefix
 * works; a path under an extra leading folder (e.g. /app/apiv2/user/login) finds the same
 * endpoint. Successful answers are {"response_code":200,"msg":"成功","data":...}; refusals carry
 * the app's error code and a message; an unknown or signed-out token gets HTTP 401 with
 * {"response_code":1008,"msg":...}.
 */
public class BackendStandIn {

    /**
     * One endpoint. The returned value becomes the envelope's "data" (a JsonElement, a String or
     * any bean Gson can write) unless the handler answered by itself; throwing
     * {@link StandInExchange.Failure} answers the envelope's error.
     */
    public interface Route {
        Object handle(StandInExchange exchange) throws IOException;
    }

    /**
     * Endpoint path -> handler. AccountEndpoints installs the account and settings endpoints;
     * order and upload endpoints are added here the same way, with {@link #route}.
     */
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final AccountEndpoints accounts = new AccountEndpoints();
    /** Order and upload endpoints; tests read what they received through it. */
    public final OrderEndpoints orders = new OrderEndpoints().install(this);
    /** Information comments; tests read what they received through it. */
    public final InformationEndpoints information = new InformationEndpoints().install(this);
    /** Online site-management endpoints; tests make the boss's sites through it. */
    public final ApplyEndpoints sites = new ApplyEndpoints(orders).install(this);
    private final OcrEndpoints ocr = new OcrEndpoints().install(this);
    /** The printer whitelist; tests allow models through it. */
    public final PrinterEndpoints printers = new PrinterEndpoints().install(this);
    /** The web package and app release it publishes; tests publish newer ones through it. */
    public final UpdateEndpoints updates = new UpdateEndpoints().install(this);
    private HttpServer server;
    private ExecutorService executor;

    public BackendStandIn() {
        accounts.install(this);
        new LocalServerEndpoints().install(this);
    }

    /** Serves path (e.g. "/apiv2/uploadOrder") with the route, replacing any earlier one. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts listening on a free port of 127.0.0.1; does nothing when already started. */
    public synchronized BackendStandIn start() throws IOException {
        if (server != null) {
            return this;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        server.start();
        return this;
    }

    /** Stops the server; the in-memory accounts are kept for a later start. */
    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    /** "http://127.0.0.1:PORT" of the running server. */
    public synchronized String baseUrl() {
        if (server == null) {
            throw new IllegalStateException("BackendStandIn is not started");
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Answers HTTP 401 (1008) when the request sends a Bearer token that is no live sign-in; the
     * account's token is the one the site endpoints take.
     */
    void checkToken(StandInExchange exchange) {
        accounts.checkToken(exchange);
    }

    /** The last SMS code "sent" to the mobile, whatever its type, or null if none was. */
    public String lastSmsCode(String mobile) {
        return accounts.lastSmsCode(mobile);
    }

    /**
     * Adds one to the badge count (infoTempNum, hyjPushNum, diggerAttendanceNum,
     * updateOrderApplyNum, approvalNum or workNum) that /apiv2/horn answers the user with this mobile.
     */
    public void addToBadge(String mobile, String count) {
        accounts.addToBadge(mobile, count);
    }

    /** Adds fen to what the user with this mobile owes, which findMoreInf answers as amount_arrears. */
    public void charge(String mobile, int fen) {
        accounts.charge(mobile, fen);
    }

    /**
     * Records the driver certification of the user with this mobile, which /apiv2/user/getDriverInfo
     * answers: thirdType, and auditStatus 1 pending, 2 passed or 3 failed.
     */
    public void certifyDriver(String mobile, int thirdType, int auditStatus) {
        accounts.certifyDriver(mobile, thirdType, auditStatus);
    }

    /** The recharge orders of the user with this mobile, oldest first, with their status. */
    public JsonArray recharges(String mobile) {
        return accounts.recharges(mobile);
    }

    private void dispatch(HttpExchange httpExchange) {
        try {
            StandInExchange exchange = new StandInExchange(httpExchange);
            try {
                Route route = find(exchange.path());
                if (route == null) {
                    exchange.fail(404, 404, "没有该接口: " + exchange.path());
                } else {
                    Object data = route.handle(exchange);
                    if (!exchange.answered()) {
                        exchange.ok(data);
                    }
                }
            } catch (StandInExchange.Failure failure) {
                exchange.fail(failure.http, failure.code, failure.getMessage());
            } catch (Exception e) {
                if (!exchange.answered()) {
                    exchange.fail(500, 500, "服务器内部错误: " + e);
                }
            }
        } catch (IOException e) {
            // the request could not be read: the client is gone
        } finally {
            httpExchange.close();
        }
    }

    /** The route for the path, or for the path without its leading folders. */
    private Route find(String path) {
        String candidate = path == null || path.isEmpty() ? "/" : path;
        while (true) {
            Route route = routes.get(candidate);
            if (route != null) {
                return route;
            }
            int next = candidate.indexOf('/', 1);
            if (next < 0) {
                return null;
            }
            candidate = candidate.substring(next);
        }
    }

    /** Runs the stand-in alone until the process is stopped. */
    public static void main(String[] args) throws IOException {
        BackendStandIn standIn = new BackendStandIn().start();
        Runtime.getRuntime().addShutdownHook(new Thread(standIn::stop));
        System.out.println("Backend stand-in listening on " + standIn.baseUrl());
    }
}
