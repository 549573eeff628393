// Stand-in for the app's web service, which can't be had here: a small working server on the JDK's
// own HTTP server. It answers every call the app makes from its data file (stubs/service/data) and
// its own state: the devices' tokens and registered regions.
package com.drarovo.disasterweather.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class WeatherServiceStandIn {

    private static final File DATA_DIR = new File("stubs/service/data");

    private final HttpServer server;
    private final JSONObject data;
    /** Every method or file asked for, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** Push token per device id. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Registered region ids per device id. */
    public final ConcurrentHashMap<String, Set<String>> deviceRegions = new ConcurrentHashMap<>();
    /** Methods that answer with an error payload in place of their result, as on a fault of the service. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();

    public WeatherServiceStandIn(int port) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(new File(DATA_DIR, "service.json").toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/svc/", this::handle);
        server.start();
    }

    /** The base URL that the app's calls are appended to. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/svc/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/svc/".length());
        requests.add(name);
        byte[] body;
        String type = "application/json";
        File file = new File(DATA_DIR, name);
        try {
            if (name.matches("\\w+\\.(gif|html)") && file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                type = name.endsWith(".gif") ? "image/gif" : "text/html";
            } else {
                String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JSONObject answer = failing.contains(name) ? new JSONObject().put("Message", "The server was unable to process the request")
                        : answer(name, new JSONObject(request.isEmpty() ? "{}" : request));
                if (answer == null) {
                    exchange.sendResponseHeaders(404, -1);
                    return;
                }
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException e) {
            exchange.sendResponseHeaders(400, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String method, JSONObject in) throws JSONException {
        switch (method) {
            case "SelectDistrictList": {
                JSONArray list = new JSONArray();
                for (JSONObject district : districts()) {
                    list.put(pick(district, "ID", "DISTRICT_NAME", "LAT", "LON"));
                }
                return result(method, new JSONObject().put("disList", list));
            }
            case "SelectBlockList": {
                JSONArray list = new JSONArray();
                for (JSONObject block : blocks(in.optString("DISTRICT_ID"))) {
                    list.put(pick(block, "ID", "BLOCK_NAME"));
                }
                return result(method, new JSONObject().put("blockList", list));
            }
            case "SelectRegionList": {
                JSONArray list = new JSONArray();
                for (JSONObject block : blocks(in.optString("DISTRICT_ID"))) {
                    if (block.getString("ID").equals(in.optString("BLOCK_ID"))) {
                        for (JSONObject region : each(block.getJSONArray("regions"))) {
                            list.put(pick(region, "ID", "REGION_NAME"));
                        }
                    }
                }
                return result(method, new JSONObject().put("regionList", list));
            }
            case "GetSkyMetWeatherForecastMobileByVillage": {
                JSONArray list = new JSONArray();
                JSONObject[] found = region(in.optString("VILLAGE_ID"));
                if (found != null) {
                    list.put(forecast(found[1]));
                }
                return result(method, list);
            }
            case "GetSkyMetWeatherForecastMobileByLatLng": {
                double lat = Double.parseDouble(in.optString("latitude"));
                double lon = Double.parseDouble(in.optString("longitude"));
                JSONObject[] nearest = null;
                double best = Double.MAX_VALUE;
                for (JSONObject block : blocks(null)) {
                    for (JSONObject region : each(block.getJSONArray("regions"))) {
                        double distance = Math.hypot(region.getDouble("LAT") - lat, region.getDouble("LON") - lon);
                        if (distance < best) {
                            best = distance;
                            nearest = new JSONObject[]{block, region};
                        }
                    }
                }
                return result(method, new JSONArray().put(forecast(nearest[1]).put("BlockName", nearest[0].getString("BLOCK_NAME"))));
            }
            case "GetThunderAlertMobile": {
                JSONArray regions = new JSONArray();
                Map<String, String> blockNames = new HashMap<>();
                JSONArray ids = in.optJSONArray("regionIds");
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    JSONObject[] found = region(ids.optString(i));
                    if (found != null) {
                        regions.put(new JSONObject().put("RegionId", found[1].getString("ID")).put("BlockId", found[0].getString("ID")));
                        blockNames.put(found[0].getString("ID"), found[0].getString("BLOCK_NAME"));
                    }
                }
                JSONArray alerts = new JSONArray();
                for (JSONObject alert : each(data.getJSONArray("alerts"))) {
                    JSONArray blocks = new JSONArray();
                    for (int i = 0; i < alert.getJSONArray("blocks").length(); i++) {
                        String blockId = alert.getJSONArray("blocks").getString(i);
                        if (blockNames.containsKey(blockId)) {
                            blocks.put(new JSONObject().put("BlockName", blockNames.get(blockId)).put("BlockId", blockId));
                        }
                    }
                    if (blocks.length() > 0) {
                        alerts.put(new JSONObject().put("AlertMessage", alert.getString("AlertMessage")).put("Blocks", blocks));
                    }
                }
                return result(method, new JSONObject().put("AlertItems", alerts).put("Regions", regions));
            }
            case "GetThunderAlertMapURLMobile":
                return result(method, new JSONObject().put("MAP_URL", baseUrl() + "map.html")
                        .put("MAP_VERSION", data.getString("mapVersion")));
            case "GetIMDImages":
                return result(method, new JSONObject().put("CRURL", baseUrl() + "cr.gif").put("MZURL", baseUrl() + "mz.gif"));
            case "SaveDeviceToken":
                tokens.put(in.getString("DEVICE_ID"), in.getString("TOKEN_KEY"));
                return status("1", "Token saved");
            case "SaveDeviceRegion": {
                String regionId = in.optString("REGION_ID");
                if (region(regionId) == null) {
                    return status("0", "Unknown location");
                }
                Set<String> mine = regionsOf(in.getString("DEVICE_ID"));
                return mine.add(regionId) ? status("1", "Location saved") : status("0", "Location already registered for this device");
            }
            case "DeleteDeviceRegion":
                return regionsOf(in.getString("DEVICE_ID")).remove(in.optString("REGION_ID"))
                        ? status("1", "Location deleted") : status("0", "Location not registered for this device");
            default:
                return null;
        }
    }

    private Set<String> regionsOf(String deviceId) {
        return deviceRegions.computeIfAbsent(deviceId, id -> ConcurrentHashMap.newKeySet());
    }

    private static JSONObject result(String method, Object value) throws JSONException {
        return new JSONObject().put(method + "Result", value);
    }

    private static JSONObject status(String status, String message) throws JSONException {
        return new JSONObject().put("STATUS", status).put("MSG", message);
    }

    private static JSONObject pick(JSONObject from, String... keys) throws JSONException {
        JSONObject out = new JSONObject();
        for (String key : keys) {
            out.put(key, from.get(key));
        }
        return out;
    }

    private static JSONObject forecast(JSONObject region) throws JSONException {
        return new JSONObject().put("LocationId", region.getString("ID")).put("WeatherObject", region.getJSONArray("days"));
    }

    private List<JSONObject> districts() throws JSONException {
        return each(data.getJSONArray("districts"));
    }

    /** The blocks of a district, or of all districts for null. */
    private List<JSONObject> blocks(String districtId) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject district : districts()) {
            if (districtId == null || district.getString("ID").equals(districtId)) {
                out.addAll(each(district.getJSONArray("blocks")));
            }
        }
        return out;
    }

    /** The block and the region of a region id, or null. */
    private JSONObject[] region(String regionId) throws JSONException {
        for (JSONObject block : blocks(null)) {
            for (JSONObject region : each(block.getJSONArray("regions"))) {
                if (region.getString("ID").equals(regionId)) {
                    return new JSONObject[]{block, region};
                }
            }
        }
        return null;
    }

    private static List<JSONObject> each(JSONArray array) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            out.add(array.getJSONObject(i));
        }
        return out;
    }

    /** Starts the stand-in alone: on the port given, 8080 by default, until the process ends. */
    public static void main(String[] args) throws Exception {
        WeatherServiceStandIn service = new WeatherServiceStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Weather service stand-in at " + service.baseUrl());
    }
}
