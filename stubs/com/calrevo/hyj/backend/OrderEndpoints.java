// Part of the backend stand-in (BackendStandIn): the order, image, supply-yard, excavator and attendance upload endpoints, with what they receive kept in memory.
package com.calrevo.hyj.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The upload endpoints of OrderApi, DiggerApi and OfflineApplyNetAPI. Every accepted request is
 * kept as a record under its endpoint path ({@link #received}); orders are kept by id and order
 * number, so later requests (complete, look up, delete, reprint) answer from them. Every handler
 * runs under this object's lock.
 */
public final class OrderEndpoints {

    /** Refused: a missing parameter or an unknown order. */
    private static final int REFUSED = -1;
    /** The order number was uploaded before; the app then takes its copy as uploaded. */
    private static final int ALREADY_UPLOADED = -7;

    private final Map<String, List<JsonObject>> received = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> ordersById = new LinkedHashMap<>();
    private final Map<String, JsonObject> ordersBySn = new LinkedHashMap<>();
    private int nextOrderId = 1;
    private int nextLoadingId = 1;
    private int nextImageId = 1;
    /** Prices an order that completeOrder finishes; ApplyEndpoints prices its sites' orders sent without one. */
    Consumer<JsonObject> pricing = order -> { };

    /** Serves the endpoints on the stand-in and returns this, for BackendStandIn's field. */
    OrderEndpoints install(BackendStandIn server) {
        // orders (OrderApi): the JSON order, the init (entry) order, edit and reprint records
        add(server, "/apiv2/uploadOrder", ex -> uploadOrder(ex, false));
        add(server, "/apiv2/uploadInitOrder", ex -> uploadOrder(ex, true));
        add(server, "/apiv2/deleteOrder", this::deleteOrder);
        add(server, "/apiv2/recordPrint", ex -> formRecord(ex, "orderSn", "amount", "userId", "printCount", "create_time"));
        add(server, "/apiv2/recordOrderHistory", ex -> formRecord(ex, "orderSn", "before", "update", "operationTime",
                "operationUserId", "operationType", "operationRemark"));
        add(server, "/apiv2/image", this::image);
        // offline orders (OfflineApplyNetAPI)
        add(server, "/apiv2/Muckorder/initOrderByOffline", this::initOrderByOffline);
        add(server, "/apiv2/Muckorder/completeOrder", this::completeOrder);
        add(server, "/apiv2/Muckorder/getOrderInfoByOrderId", this::orderInfo);
        add(server, "/apiv2/Muckorder/recordOrderPrint", ex -> formRecord(ex, "userId", "orderId", "printType",
                "amount", "printContent"));
        // excavators and attendance (OrderApi.updateDigger, DiggerApi)
        add(server, "/apiv2/uploadDigger", this::jsonRecord);
        add(server, "/apiv2/diggerIn", this::diggerIn);
        add(server, "/apiv2/diggerUpAttendance", this::jsonRecord);
        add(server, "/apiv2/diggerDownAttendance", this::jsonRecord);
        // supply yard (OrderApi.uploadSG*): the page's JSON as it is
        add(server, "/apiv2/sgInOrder", this::jsonRecord);
        add(server, "/apiv2/sgOutOrder", this::jsonRecord);
        add(server, "/apiv2/sgInSupplyInfo", this::jsonRecord);
        add(server, "/apiv2/sgOutSupplyInfo", this::jsonRecord);
        return this;
    }

    private void add(BackendStandIn server, String path, BackendStandIn.Route route) {
        server.route(path, exchange -> {
            synchronized (this) {
                return route.handle(exchange);
            }
        });
    }

    /**
     * Copies of the records accepted at the endpoint path (e.g. "/apiv2/uploadOrder"), oldest
     * first: the JSON body, or the form fields the endpoint reads.
     */
    public synchronized List<JsonObject> received(String path) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonObject record : received.getOrDefault(path, new ArrayList<>())) {
            copies.add(record.deepCopy());
        }
        return copies;
    }

    /** The stored order with this order number, or null. */
    public synchronized JsonObject order(String orderSn) {
        JsonObject order = ordersBySn.get(orderSn);
        return order == null ? null : order.deepCopy();
    }

    /** The stored orders themselves, oldest first (for ApplyEndpoints, under this object's lock). */
    List<JsonObject> orders() {
        return new ArrayList<>(ordersById.values());
    }

    /** Removes a stored order (for ApplyEndpoints, under this object's lock). */
    void remove(JsonObject order) {
        ordersById.remove(order.get("id").getAsInt());
        ordersBySn.remove(order.get("order_sn").getAsString());
    }

    private void keep(StandInExchange ex, JsonObject record) {
        String path = ex.path().substring(Math.max(0, ex.path().indexOf("/apiv2/")));
        received.computeIfAbsent(path, key -> new ArrayList<>()).add(record);
    }

    /** A JSON object body; an empty or non-object body is refused. */
    private JsonObject body(StandInExchange ex) {
        JsonObject json = ex.json();
        if (json.size() == 0) {
            throw StandInExchange.refuse(REFUSED, "请求内容为空");
        }
        return json;
    }

    private Object jsonRecord(StandInExchange ex) {
        keep(ex, body(ex));
        return "";
    }

    private Object formRecord(StandInExchange ex, String... names) {
        JsonObject record = new JsonObject();
        for (String name : names) {
            if (ex.param(name) != null) {
                record.addProperty(name, ex.param(name));
            }
        }
        if (record.size() == 0) {
            throw StandInExchange.refuse(REFUSED, "缺少参数");
        }
        keep(ex, record);
        return "";
    }

    /**
     * A new order, or the exit of an entry order still open for the same plate and project. A
     * known order number is refused as already uploaded. Answers order_sn and id.
     */
    private Object uploadOrder(StandInExchange ex, boolean entry) {
        JsonObject order = body(ex);
        String sn = text(order, "orderSn", "order_sn");
        if (sn != null && ordersBySn.containsKey(sn)) {
            throw StandInExchange.refuse(ALREADY_UPLOADED, "运单已上传: " + sn);
        }
        keep(ex, order.deepCopy());
        JsonObject stored = entry ? null : openEntry(text(order, "plateNumber"), text(order, "projectId"));
        if (stored == null) {
            stored = newOrder(sn);
        }
        for (Map.Entry<String, JsonElement> field : order.entrySet()) {
            if (!"id".equals(field.getKey()) && !"order_sn".equals(field.getKey())) {
                stored.add(field.getKey(), field.getValue());
            }
        }
        if (!entry) {
            stored.addProperty("finished", true);
        }
        if (sn != null && !sn.equals(stored.get("order_sn").getAsString())) {
            ordersBySn.remove(stored.get("order_sn").getAsString());
            stored.addProperty("order_sn", sn);
            ordersBySn.put(sn, stored);
        }
        JsonObject result = new JsonObject();
        result.add("order_sn", stored.get("order_sn"));
        result.add("id", stored.get("id"));
        return result;
    }

    private JsonObject openEntry(String plate, String projectId) {
        for (JsonObject order : ordersById.values()) {
            if (plate != null && plate.equals(text(order, "plateNumber")) && String.valueOf(projectId).equals(text(order, "projectId"))
                    && !order.has("finished")) {
                return order;
            }
        }
        return null;
    }

    JsonObject newOrder(String sn) {
        int id = nextOrderId++;
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("order_sn", sn != null ? sn : "order_" + System.currentTimeMillis() + id);
        ordersById.put(id, order);
        ordersBySn.put(order.get("order_sn").getAsString(), order);
        return order;
    }

    /** An order made offline on the older screens: answers its orderId and orderSn. */
    private Object initOrderByOffline(StandInExchange ex) {
        JsonObject body = body(ex);
        keep(ex, body.deepCopy());
        JsonObject order = newOrder(text(body, "orderSn", "order_sn"));
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            if (!"id".equals(field.getKey()) && !"order_sn".equals(field.getKey())) {
                order.add(field.getKey(), field.getValue());
            }
        }
        JsonObject result = new JsonObject();
        result.add("orderId", order.get("id"));
        result.add("orderSn", order.get("order_sn"));
        return result;
    }

    /** Completes a stored order (found by orderId or order_sn) with the exit data; answered as CreateOrderInfo. */
    private Object completeOrder(StandInExchange ex) {
        JsonObject body = body(ex);
        JsonObject order = find(text(body, "orderId"), text(body, "order_sn", "orderSn"));
        keep(ex, body.deepCopy());
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            if (!"id".equals(field.getKey()) && !"order_sn".equals(field.getKey()) && !"orderId".equals(field.getKey())) {
                order.add(field.getKey(), field.getValue());
            }
        }
        pricing.accept(order);
        order.addProperty("finished", true);
        order.addProperty("finish_time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        JsonObject answer = new JsonObject();
        answer.add("orderId", order.get("id"));
        answer.add("orderInfo", order.deepCopy());
        answer.getAsJsonObject("orderInfo").remove("request");
        return answer;
    }

    private Object orderInfo(StandInExchange ex) {
        return find(ex.nonEmpty("orderId"), null).deepCopy();
    }

    private Object deleteOrder(StandInExchange ex) {
        JsonObject order = find(ex.nonEmpty("orderId"), null);
        formRecord(ex, "orderId", "userId", "remark");
        ordersById.remove(order.get("id").getAsInt());
        ordersBySn.remove(order.get("order_sn").getAsString());
        return "";
    }

    private JsonObject find(String id, String sn) {
        JsonObject order = null;
        if (id != null) {
            try {
                order = ordersById.get(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                order = null;
            }
        }
        if (order == null && sn != null) {
            order = ordersBySn.get(sn);
        }
        if (order == null) {
            throw StandInExchange.refuse(REFUSED, "运单不存在");
        }
        return order;
    }

    /**
     * A picture sent inline: kept under its path, answered with the URL it is served under. A
     * picture sent without a path (OfflineApplyNetAPI.getImage(userId, accessToken, file)) is
     * given one.
     */
    private Object image(StandInExchange ex) {
        String path = ex.nonEmpty("path");
        if (ex.nonEmpty("pic") == null) {
            throw StandInExchange.refuse(REFUSED, "缺少图片");
        }
        if (path == null) {
            path = "uploader/offline/" + nextImageId++ + ".jpg";
        }
        formRecord(ex, "userId", "pic", "path", "token");
        return ex.origin() + "/" + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** A loading order from the excavator: answers its loading number (the one sent, or a new one). */
    private Object diggerIn(StandInExchange ex) {
        JsonObject body = body(ex);
        String loadingSn = text(body, "loading_sn");
        if (loadingSn == null) {
            loadingSn = String.format("ZC%d%04d", System.currentTimeMillis() / 1000, nextLoadingId++);
        }
        keep(ex, body);
        JsonObject result = new JsonObject();
        result.addProperty("loading_sn", loadingSn);
        return result;
    }

    /** The first of the named plain fields that is set and not blank, as text. */
    private static String text(JsonObject json, String... names) {
        for (String name : names) {
            JsonElement value = json.get(name);
            if (value != null && value.isJsonPrimitive() && !value.getAsString().trim().isEmpty()) {
                return value.getAsString().trim();
            }
        }
        return null;
    }
}
