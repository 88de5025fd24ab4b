// Part of the backend stand-in (BackendStandIn): the printer whitelist that AccountDataRepository.getPrintDevice fetches, kept in memory.
package com.calrevo.hyj.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves "/ble.json" as the app reads it: a flat {"ble":[name prefixes]} (no envelope), listing
 * the printer models allowed so far with {@link #allow}.
 */
public final class PrinterEndpoints {

    private final List<String> models = new ArrayList<>();

    /** Serves the whitelist on the stand-in and returns this, for BackendStandIn's field. */
    PrinterEndpoints install(BackendStandIn server) {
        server.route("/ble.json", this::whitelist);
        return this;
    }

    /** Adds a printer model (the start of its Bluetooth name) to the whitelist. */
    public synchronized void allow(String namePrefix) {
        models.add(namePrefix);
    }

    private synchronized Object whitelist(StandInExchange exchange) {
        JsonArray ble = new JsonArray();
        for (String model : models) {
            ble.add(model);
        }
        JsonObject list = new JsonObject();
        list.add("ble", ble);
        exchange.send(200, "application/json; charset=utf-8", list.toString());
        return null;
    }
}
