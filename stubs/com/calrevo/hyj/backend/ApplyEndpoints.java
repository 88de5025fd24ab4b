// Part of the backend stand-in (BackendStandIn): the online site-management endpoints of ApplyNetAPI (sites, duty, boss settings, the day's orders and cars), over the orders OrderEndpoints keeps.
package com.calrevo.hyj.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Sites are made by their boss on the web platform, so here by {@link #site}; each has its boss's
 * settings (BossConfig), muck types and places, and the managers who work there. An entry order
 * (initOrder) is stored with OrderEndpoints' orders, where completeOrder finishes it and
 * getOrderInfoByOrderId and recordOrderPrint find it; the site's order list and car count are read
 * from those orders by project id and creation time. Handlers run under OrderEndpoints' lock.
 */
public final class ApplyEndpoints {

    private static final int REFUSED = -1;
    /** BossSetting/RoleBean project_status: at work, and not started yet. */
    private static final int STARTED = 3;
    private static final int NOT_STARTED = 4;

    private final OrderEndpoints orders;
    private final Map<Integer, JsonObject> sites = new LinkedHashMap<>();
    private final Map<Integer, Set<Integer>> managers = new LinkedHashMap<>();
    /** Site id -> the managers on duty there. */
    private final Map<Integer, Set<Integer>> onDuty = new LinkedHashMap<>();
    private int nextSiteId = 1;

    ApplyEndpoints(OrderEndpoints orders) {
        this.orders = orders;
    }

    /** Serves the endpoints on the stand-in and returns this, for BackendStandIn's field. */
    ApplyEndpoints install(BackendStandIn server) {
        add(server, "/apiv2/SiteTask/get_user_role_project", this::userSites);
        add(server, "/apiv2/SiteTask/get_project_info", ex -> site(ex).deepCopy());
        add(server, "/apiv2/bossConfig/get", this::bossConfig);
        add(server, "/apiv2/Manager/getBossSettingByProjectId", this::bossSetting);
        add(server, "/apiv2/Manager/goToWork", ex -> duty(ex, true));
        add(server, "/apiv2/Manager/go0ffWork", ex -> duty(ex, false));
        add(server, "/apiv2/mucktype_new/list", ex -> site(ex).get("muckTypes").deepCopy());
        add(server, "/apiv2/muckplace_new/list", ex -> site(ex).get("muckPlaces").deepCopy());
        add(server, "/apiv2/Car/getCarhopperByprojectId", this::carhopper);
        add(server, "/apiv2/Manager/getHistoryChoice", ex -> "");
        add(server, "/apiv2/Muckorder/initOrder", this::initOrder);
        add(server, "/apiv2/Muckorder/getOrderListByProjectId", this::orderList);
        add(server, "/apiv2/ProjectBoss/car_count", ex -> dayOrders(ex));
        return this;
    }

    private void add(BackendStandIn server, String path, BackendStandIn.Route route) {
        server.route(path, exchange -> {
            server.checkToken(exchange);
            synchronized (orders) {
                return route.handle(exchange);
            }
        });
    }

    /**
     * A new site of the boss at lat/lng, run by the manager (a user id), with the boss's default
     * settings: one copy printed, one scan on exit, no distance check. Returns the site id.
     */
    public int site(int bossId, int managerId, String title, String lat, String lng) {
        synchronized (orders) {
            int id = nextSiteId++;
            JsonObject site = new JsonObject();
            site.addProperty("id", id);
            site.addProperty("title", title);
            site.addProperty("lat", lat);
            site.addProperty("lng", lng);
            site.addProperty("address", title);
            site.addProperty("create_user_id_FK", bossId);
            site.addProperty("dumper_company", "");
            JsonObject config = new JsonObject();
            config.add("work", object("flatternDistance", 0, "showWorkType", 0));
            JsonObject inOut = object("scan_times_setting", 1, "car_company", 0, "choice_driver_setting", 0);
            inOut.add("carhopperList", new JsonArray());
            config.add("in_out", inOut);
            config.add("camera", object("camera_setting", 0, "watermark_setting", 0, "extra_picture_setting", 0));
            config.add("print", object("printCount", 1, "printInCaptain", 1, "printInCompany", 1, "printInTime", 1,
                    "printDriver", 1, "printCarhopper", 1, "print_type", 1, "print_price_setting", 0));
            site.add("config", config);
            site.add("muckTypes", new JsonArray());
            site.add("muckPlaces", new JsonArray());
            sites.put(id, site);
            managers.computeIfAbsent(id, key -> new LinkedHashSet<>()).add(managerId);
            return id;
        }
    }

    /** The sites the user manages, with today's counts from their orders and the user's duty. */
    private Object userSites(StandInExchange ex) {
        int userId = number(ex, "userId");
        JsonArray result = new JsonArray();
        for (JsonObject site : sites.values()) {
            int id = site.get("id").getAsInt();
            if (!managers.get(id).contains(userId)) {
                continue;
            }
            List<JsonObject> today = ordersOf(id, ex.param("startDate"), ex.param("endDate"));
            JsonObject row = site.deepCopy();
            row.remove("config");
            row.remove("muckTypes");
            row.remove("muckPlaces");
            row.addProperty("today_car_count", today.size());
            row.addProperty("project_in_car", countOpen(today));
            row.addProperty("car_count_all", ordersOf(id, null, null).size());
            row.addProperty("work_status", onDuty.getOrDefault(id, new HashSet<>()).contains(userId) ? STARTED : 0);
            row.addProperty("project_status", today.isEmpty() ? NOT_STARTED : STARTED);
            if (!today.isEmpty()) {
                row.add("startTime", object("create_time", today.get(0).get("create_time").getAsString()));
            }
            result.add(row);
        }
        return result;
    }

    /** The settings of the boss's first site. */
    private Object bossConfig(StandInExchange ex) {
        int bossId = number(ex, "bossId");
        for (JsonObject site : sites.values()) {
            if (site.get("create_user_id_FK").getAsInt() == bossId) {
                return site.get("config").deepCopy();
            }
        }
        throw StandInExchange.refuse(REFUSED, "没有该老板的设置");
    }

    private Object bossSetting(StandInExchange ex) {
        JsonObject site = site(ex);
        JsonObject config = site.getAsJsonObject("config");
        JsonObject setting = new JsonObject();
        setting.addProperty("project_id_FK", site.get("id").getAsInt());
        setting.addProperty("boss_user_id_FK", site.get("create_user_id_FK").getAsInt());
        setting.add("scan_times_setting", config.getAsJsonObject("in_out").get("scan_times_setting"));
        setting.add("print_price_setting", config.getAsJsonObject("print").get("print_price_setting"));
        setting.add("print_type", config.getAsJsonObject("print").get("print_type"));
        return setting;
    }

    /** Clocks the manager in or out of the site; clocking out answers the time. */
    private Object duty(StandInExchange ex, boolean in) {
        int siteId = site(ex).get("id").getAsInt();
        int userId = number(ex, "userId");
        if (!managers.get(siteId).contains(userId)) {
            throw StandInExchange.refuse(REFUSED, "您不是该工地的管理员");
        }
        Set<Integer> working = onDuty.computeIfAbsent(siteId, key -> new HashSet<>());
        if (in) {
            working.add(userId);
            return "";
        }
        working.remove(userId);
        return object("date", now());
    }

    private Object carhopper(StandInExchange ex) {
        JsonObject result = new JsonObject();
        result.add("carhopper", site(ex).getAsJsonObject("config").getAsJsonObject("in_out").get("carhopperList").deepCopy());
        return result;
    }

    /** An entry order of GetInitOrder's JSON: stored with OrderEndpoints' orders, answers its id. */
    private Object initOrder(StandInExchange ex) {
        JsonObject body = ex.json();
        JsonObject site = site(ex);
        String plate = ex.nonEmpty("plateNumber");
        if (plate == null) {
            throw StandInExchange.refuse(REFUSED, "缺少车牌号");
        }
        JsonObject order = orders.newOrder(null);
        order.addProperty("projectId", site.get("id").getAsString());
        order.addProperty("plateNumber", plate);
        order.addProperty("project_title", site.get("title").getAsString());
        order.addProperty("car_plate_number", plate);
        order.addProperty("carhopper", ex.param("carhopper"));
        order.addProperty("driver_name", ex.param("driverName"));
        order.addProperty("car_company", ex.param("carCompanyTitle"));
        order.addProperty("dump_company", ex.param("dumpCompany"));
        order.addProperty("in_img_path", ex.param("imgPath"));
        order.addProperty("manage_in_user_id_FK", number(ex, "userId"));
        order.addProperty("manage_in_name", ex.param("username"));
        order.addProperty("create_time", now());
        JsonObject car = object("car_plate_number", plate, "carhopper", String.valueOf(ex.param("carhopper")));
        order.add("car", car);
        order.addProperty("is_linshi", 0);
        order.addProperty("is_assign", 0);
        order.addProperty("amount", 0);
        order.add("request", body.deepCopy());
        return object("orderId", order.get("id").getAsInt());
    }

    /** The site's orders of the day with its counts and first and last times. */
    private Object orderList(StandInExchange ex) {
        List<JsonObject> day = dayOrders(ex);
        JsonObject result = new JsonObject();
        Set<String> plates = new HashSet<>();
        JsonArray list = new JsonArray();
        for (JsonObject order : day) {
            plates.add(order.get("car_plate_number").getAsString());
            list.add(order);
        }
        result.addProperty("count", day.size());
        result.addProperty("car_count", plates.size());
        result.addProperty("my_count", day.size());
        if (!day.isEmpty()) {
            String first = day.get(0).get("create_time").getAsString();
            result.addProperty("start_time_full", first);
            result.addProperty("start_time", first.substring(11, 16));
            result.addProperty("stop_time", day.get(day.size() - 1).get("create_time").getAsString().substring(11, 16));
        }
        result.add("orderList", list);
        return result;
    }

    /** The site's orders made between startDate and endDate ("yyyy-MM-dd HH"), as CarOrderList. */
    private List<JsonObject> dayOrders(StandInExchange ex) {
        List<JsonObject> day = new ArrayList<>();
        for (JsonObject order : ordersOf(site(ex).get("id").getAsInt(), ex.param("startDate"), ex.param("endDate"))) {
            JsonObject row = order.deepCopy();
            row.remove("request");
            row.addProperty("project_id_FK", row.get("projectId").getAsInt());
            // completeOrder marks a finished order; its exit is then the order's status 4
            row.addProperty("status", row.has("finished") ? 4 : 1);
            day.add(row);
        }
        return day;
    }

    private List<JsonObject> ordersOf(int siteId, String start, String end) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : orders.orders()) {
            JsonElement time = order.get("create_time");
            if (!String.valueOf(siteId).equals(text(order.get("projectId"))) || time == null) {
                continue;
            }
            String hour = time.getAsString().substring(0, 13);
            if ((start == null || hour.compareTo(start) >= 0) && (end == null || hour.compareTo(end) <= 0)) {
                found.add(order);
            }
        }
        return found;
    }

    private static int countOpen(List<JsonObject> day) {
        int open = 0;
        for (JsonObject order : day) {
            open += order.has("finished") ? 0 : 1;
        }
        return open;
    }

    private JsonObject site(StandInExchange ex) {
        JsonObject site = sites.get(number(ex, "projectId"));
        if (site == null) {
            throw StandInExchange.refuse(REFUSED, "工地不存在");
        }
        return site;
    }

    private static int number(StandInExchange ex, String name) {
        try {
            return Integer.parseInt(ex.nonEmpty(name));
        } catch (NumberFormatException | NullPointerException e) {
            throw StandInExchange.refuse(REFUSED, "缺少参数: " + name);
        }
    }

    private static String text(JsonElement value) {
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static JsonObject object(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof Number) {
                object.addProperty((String) pairs[i], (Number) value);
            } else {
                object.addProperty((String) pairs[i], String.valueOf(value));
            }
        }
        return object;
    }
}
