// Part of the backend stand-in (BackendStandIn): the online site-management endpoints of ApplyNetAPI (sites, duty, boss settings, the day's orders and cars, the site's companies, registered cars, drivers and prices), over the orders OrderEndpoints keeps.
package com.calrevo.hyj.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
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
 * (initOrder) is stored with OrderEndpoints' orders, where completeOrder finishes it (at the site's
 * price when sent none) and getOrderInfoByOrderId and recordOrderPrint find it; the site's order
 * list and car count are read from those orders by project id and creation time. Each site also
 * holds its transport companies, registered cars, their drivers on duty and its prices
 * ({@link #company}, {@link #car}, {@link #driver}, {@link #muckType}, {@link #muckPlace},
 * {@link #price}); an unregistered plate is a temporary car. Handlers run under OrderEndpoints' lock.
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
    /** Site id + kind -> the site's "companies", "cars", "drivers" (as DutyDriver) and "prices". */
    private final Map<String, JsonArray> held = new LinkedHashMap<>();
    /** Plate -> the manager's last exit choice (Choice). */
    private final Map<String, JsonObject> choices = new LinkedHashMap<>();
    private int nextId = 1;

    ApplyEndpoints(OrderEndpoints orders) {
        this.orders = orders;
        orders.pricing = this::priceCompleted;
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
        add(server, "/apiv2/Manager/getHistoryChoice", ex -> choices.containsKey(ex.param("plateNumber")) ? choices.get(ex.param("plateNumber")).deepCopy() : "");
        add(server, "/apiv2/Muckorder/initOrder", this::initOrder);
        add(server, "/apiv2/Muckorder/getOrderListByProjectId", this::orderList);
        add(server, "/apiv2/ProjectBoss/car_count", ex -> dayOrders(ex));
        add(server, "/apiv2/Muckorder/repealUndoneOrder", this::repealUndone);
        add(server, "/apiv2/Muckorder/repealOrder", this::repeal);
        add(server, "/apiv2/Muckorder/initOrderByUnregistered", this::initUnregistered);
        add(server, "/apiv2/Muckorder/createOrder", this::createOrder);
        add(server, "/apiv2/Muckorder/getOrderInfoByPlateNumber", this::openOrder);
        add(server, "/apiv2/Manager/getCarDriverList", this::drivers);
        add(server, "/apiv2/Manager/addHistoryChoice", this::addChoice);
        add(server, "/apiv2/Car/getCarCompanyList", ex -> held(site(ex).get("id").getAsInt(), "companies").deepCopy());
        add(server, "/apiv2/Car/addCarCompany", this::addCompany);
        add(server, "/apiv2/Driver/getDriverInfoByPlateNumber2", this::dutyDriver);
        add(server, "/apiv2/BuildingProject/getBuildingProjectPriceBy", this::price);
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
            site.add("dumper_company", object("id", 0, "title", ""));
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

    /** A transport company of the site; returns its id. */
    public int company(int siteId, String title) {
        synchronized (orders) {
            return keep(held(siteId, "companies"), object("title", title));
        }
    }

    /** A car of the company registered at the site, with its hopper size (m³); returns its id. */
    public int car(int siteId, String plate, String carhopper, int companyId) {
        synchronized (orders) {
            String company = "";
            for (JsonElement each : held(siteId, "companies")) {
                company = each.getAsJsonObject().get("id").getAsInt() == companyId ? each.getAsJsonObject().get("title").getAsString() : company;
            }
            return keep(held(siteId, "cars"), object("car_plate_number", plate, "carhopper", carhopper,
                    "company_id_FK", companyId, "company", company, "car_type", 1, "status", 2));
        }
    }

    /** A driver of the site on duty in its registered car, under the captain; returns the driver's id on the site. */
    public int driver(int siteId, String plate, String name, String mobile, String captain) {
        synchronized (orders) {
            JsonObject car = carOf(siteId, plate);
            JsonObject driver = object("user_id_FK", nextId++, "captain_user_id_FK", nextId++, "car_id_FK", car.get("id").getAsInt());
            driver.add("user", object("id", driver.get("user_id_FK").getAsInt(), "username", name, "mobile", mobile));
            driver.add("captain", object("id", driver.get("captain_user_id_FK").getAsInt(), "username", captain, "mobile", ""));
            driver.add("car", car.deepCopy());
            return keep(held(siteId, "drivers"), driver);
        }
    }

    /** A muck type of the site; returns its id. */
    public int muckType(int siteId, String title) {
        synchronized (orders) {
            return keep(sites.get(siteId).getAsJsonArray("muckTypes"), object("title", title));
        }
    }

    /** A dump place of the site; returns its id. */
    public int muckPlace(int siteId, String title) {
        synchronized (orders) {
            return keep(sites.get(siteId).getAsJsonArray("muckPlaces"), object("title", title));
        }
    }

    /**
     * The price in cents of a load of that hopper size taken to the dump place, or (muckPlace 0)
     * of the muck type dumped where the driver chooses.
     */
    public void price(int siteId, int muckType, int muckPlace, double carhopper, int cents) {
        synchronized (orders) {
            keep(held(siteId, "prices"), object("mucktype", muckType, "muckplaceId", muckPlace, "carhopper", carhopper, "price", cents));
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
            // completeOrder marks a finished order; its exit is then the order's status 4, and a
            // cancellation (repealOrder) waits for the boss's confirmation as status 5
            row.addProperty("status", row.has("repeal_time") ? 5 : row.has("finished") ? 4 : 1);
            day.add(row);
        }
        return day;
    }

    /** Deletes an order whose car has not left, or a temporary car's order (删除, the exit screen's 取消). */
    private Object repealUndone(StandInExchange ex) {
        JsonObject order = order(ex);
        if (order.has("finished") && !"1".equals(text(order.get("is_linshi")))) {
            throw StandInExchange.refuse(REFUSED, "车辆已出场，只能撤销");
        }
        orders.remove(order);
        return "";
    }

    /** Cancels an order whose car has left, with the reason; the boss confirms it on the web platform. */
    private Object repeal(StandInExchange ex) {
        JsonObject order = order(ex);
        if (!order.has("finished") || ex.nonEmpty("remark") == null) {
            throw StandInExchange.refuse(REFUSED, order.has("finished") ? "请填写取消原因" : "车辆未出场，请删除");
        }
        order.addProperty("repeal_remark", ex.nonEmpty("remark"));
        order.addProperty("repeal_time", now());
        return "";
    }

    /** A temporary car's entry (GetInitOrderByUnregistered): an entry order marked temporary. */
    private Object initUnregistered(StandInExchange ex) {
        JsonObject answer = (JsonObject) initOrder(ex);
        order(site(ex).get("id").getAsInt(), answer.get("orderId").getAsInt()).addProperty("is_linshi", 1);
        return answer;
    }

    /**
     * A car let out in one scan (CreateOrder): a finished order, answered as CreateOrderInfo. A car
     * that left within 5 minutes is refused with -4 until the manager confirms (pass 1).
     */
    private Object createOrder(StandInExchange ex) {
        int siteId = site(ex).get("id").getAsInt();
        for (JsonObject order : ordersOf(siteId, null, null)) {
            if (String.valueOf(ex.param("plateNumber")).equals(text(order.get("car_plate_number"))) && order.has("finish_time") && !"1".equals(ex.param("pass"))
                    && LocalDateTime.parse(order.get("finish_time").getAsString().replace(' ', 'T')).isAfter(LocalDateTime.now().minusMinutes(5))) {
                throw StandInExchange.refuse(-4, "该车辆在5分钟之内已经出场放行过一次");
            }
        }
        JsonObject order = order(siteId, ((JsonObject) initOrder(ex)).get("orderId").getAsInt());
        order.addProperty("is_linshi", number(ex, "isLinshi"));
        order.addProperty("is_assign", number(ex, "isAssign"));
        order.addProperty("mucktype", ex.param("mucktype"));
        order.addProperty("mucktype_id_FK", ex.param("mucktypeId"));
        order.addProperty("muckplace", ex.param("muckplace"));
        order.addProperty("captain_name", ex.param("captainName"));
        order.addProperty("work_type", ex.nonEmpty("workType") == null ? 0 : number(ex, "workType"));
        JsonObject price = priceOf(siteId, number(ex, "isAssign") == 1, number(ex, "mucktypeId"), number(ex, "muckplaceId"), decimal(ex, "carhopper"));
        order.addProperty("price", price == null ? 0 : price.get("price").getAsInt());
        order.addProperty("manage_out_user_id_FK", number(ex, "userId"));
        order.addProperty("manage_out_name", ex.param("username"));
        order.addProperty("finished", true);
        order.addProperty("finish_time", now());
        JsonObject answer = object("orderId", order.get("id").getAsInt());
        answer.add("orderInfo", order.deepCopy());
        answer.getAsJsonObject("orderInfo").remove("request");
        return answer;
    }

    /** A site order completed (completeOrder) without a price gets the site's, as createOrder's does. */
    private void priceCompleted(JsonObject order) {
        int siteId = (int) numberIn(order, "projectId");
        if (sites.containsKey(siteId) && numberIn(order, "price") == 0) {
            JsonObject price = priceOf(siteId, numberIn(order, "isAssign") == 1, (int) numberIn(order, "mucktypeId"),
                    (int) numberIn(order, "muckplaceId"), numberIn(order, "carhopper"));
            order.addProperty("price", price == null ? 0 : price.get("price").getAsInt());
        }
    }

    /** The car's order still open at the site (OrderByProject, with the count of its orders there), or null. */
    private Object openOrder(StandInExchange ex) {
        JsonObject open = null;
        int count = 0;
        for (JsonObject order : ordersOf(site(ex).get("id").getAsInt(), null, null)) {
            if (String.valueOf(ex.param("plateNumber")).equals(text(order.get("car_plate_number")))) {
                count++;
                open = order.has("finished") ? open : order;
            }
        }
        if (open == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject row = open.deepCopy();
        row.remove("request");
        row.addProperty("project_id_FK", row.get("projectId").getAsInt());
        row.addProperty("order_count", count);
        return row;
    }

    /** The site's drivers as CarDriverList. */
    private Object drivers(StandInExchange ex) {
        JsonArray list = new JsonArray();
        for (JsonElement each : held(site(ex).get("id").getAsInt(), "drivers")) {
            JsonObject driver = each.getAsJsonObject();
            JsonObject row = object("id", driver.get("id").getAsInt(), "driver_user_id_FK", driver.get("user_id_FK").getAsInt());
            row.add("driver", driver.get("user").deepCopy());
            list.add(row);
        }
        return list;
    }

    private Object addChoice(StandInExchange ex) {
        if (ex.nonEmpty("plateNumber") == null) {
            throw StandInExchange.refuse(REFUSED, "缺少车牌号");
        }
        choices.put(ex.nonEmpty("plateNumber"), object("outMuckstyle", ex.param("outMuckstyle"), "outCarhopper", ex.param("outCarhopper")));
        return "";
    }

    private Object addCompany(StandInExchange ex) {
        JsonArray companies = held(site(ex).get("id").getAsInt(), "companies");
        String title = ex.nonEmpty("title");
        if (title == null) {
            throw StandInExchange.refuse(REFUSED, "请填写公司名称");
        }
        for (JsonElement each : companies) {
            if (each.getAsJsonObject().get("title").getAsString().equals(title)) {
                throw StandInExchange.refuse(REFUSED, "该公司已存在");
            }
        }
        return object("newId", keep(companies, object("title", title)));
    }

    /** The driver on duty in the site's car (DutyDriver); -3 for a car not registered there, -1 for a car with no driver. */
    private Object dutyDriver(StandInExchange ex) {
        int siteId = site(ex).get("id").getAsInt();
        String plate = String.valueOf(ex.param("plateNumber"));
        if (carOf(siteId, plate) == null) {
            throw StandInExchange.refuse(-3, "车辆未在本工地登记");
        }
        for (JsonElement each : held(siteId, "drivers")) {
            if (plate.equals(each.getAsJsonObject().getAsJsonObject("car").get("car_plate_number").getAsString())) {
                return each.deepCopy();
            }
        }
        throw StandInExchange.refuse(REFUSED, "未找到上班的司机");
    }

    /** The price (PriceData) of a load as GetPriceCalculation describes it. */
    private Object price(StandInExchange ex) {
        JsonObject price = priceOf(site(ex).get("id").getAsInt(), number(ex, "isAssign") == 1, number(ex, "mucktype"),
                number(ex, "muckplaceId"), decimal(ex, "carhopper"));
        if (price == null) {
            throw StandInExchange.refuse(REFUSED, "未设置该规格的价格");
        }
        return price.deepCopy();
    }

    /** The site's price of a load to the dump place if assigned, else of the muck type, and the hopper size. */
    private JsonObject priceOf(int siteId, boolean assigned, int muckType, int muckPlace, double carhopper) {
        for (JsonElement each : held(siteId, "prices")) {
            JsonObject price = each.getAsJsonObject();
            if (price.get("muckplaceId").getAsInt() == (assigned ? muckPlace : 0) && price.get("carhopper").getAsDouble() == carhopper
                    && (assigned || price.get("mucktype").getAsInt() == muckType)) {
                return price;
            }
        }
        return null;
    }

    private JsonObject order(StandInExchange ex) {
        return order(site(ex).get("id").getAsInt(), number(ex, "orderId"));
    }

    private JsonObject order(int siteId, int id) {
        for (JsonObject order : ordersOf(siteId, null, null)) {
            if (order.get("id").getAsInt() == id) {
                return order;
            }
        }
        throw StandInExchange.refuse(REFUSED, "运单不存在");
    }

    private JsonObject carOf(int siteId, String plate) {
        for (JsonElement each : held(siteId, "cars")) {
            if (each.getAsJsonObject().get("car_plate_number").getAsString().equals(plate)) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray held(int siteId, String kind) {
        return held.computeIfAbsent(siteId + kind, key -> new JsonArray());
    }

    /** Adds the item to the list with a new id; returns the id. */
    private int keep(JsonArray list, JsonObject item) {
        item.addProperty("id", nextId);
        list.add(item);
        return nextId++;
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

    private static double decimal(StandInExchange ex, String name) {
        try {
            return Double.parseDouble(ex.nonEmpty(name));
        } catch (NumberFormatException | NullPointerException e) {
            throw StandInExchange.refuse(REFUSED, "缺少参数: " + name);
        }
    }

    /** The order's field as a number; 0 when it is missing or no number. */
    private static double numberIn(JsonObject order, String name) {
        try {
            return Double.parseDouble(text(order.get(name)));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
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
