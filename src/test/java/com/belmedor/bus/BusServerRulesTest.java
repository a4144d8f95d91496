package com.belmedor.bus;

import com.belmedor.base.util.DESUtil;
import com.belmedor.tmbus.TestServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the bus jobs rest on, as the stand-in server computes them: search, nearby stations, transfer plans. */
@RunWith(RobolectricTestRunner.class) // for the one stand-in server of the test JVM
public class BusServerRulesTest {

    /** The body of a GET to the stand-in server, or of its error answer. */
    static String get(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.get().url() + pathAndQuery).openConnection();
        boolean ok = c.getResponseCode() < 400;
        try (Scanner in = new Scanner(ok ? c.getInputStream() : c.getErrorStream(), "UTF-8").useDelimiter("\\A")) {
            return (ok ? "" : "error ") + in.next();
        }
    }

    static JsonObject plans(double latStart, double lngStart, double latEnd, double lngEnd, String type) throws Exception {
        return new JsonParser().parse(get("/busline/public/line/solutions?latStart=" + latStart + "&lngStart=" + lngStart
                + "&latEnd=" + latEnd + "&lngEnd=" + lngEnd + "&count=3&type=" + type)).getAsJsonObject();
    }

    @Test
    public void searchMatchesPartOfLineStationAndPlaceNamesAndRefusesAnEmptyWord() throws Exception {
        JsonObject found = new JsonParser().parse(get("/busline/public/line/search?cityCode=210700&key="
                + URLEncoder.encode("锦州", "UTF-8"))).getAsJsonObject();
        assertEquals(0, found.getAsJsonArray("lines").size());
        assertEquals(2, found.getAsJsonArray("stations").size()); // 锦州站, 锦州医科大学
        // the lines through 锦州站: 1路, 16路, 8路, 202路
        assertEquals(4, found.getAsJsonArray("stations").get(0).getAsJsonObject().get("address").getAsString().split(",").length);
        assertEquals(3, found.getAsJsonArray("pois").size()); // 锦州万达广场, 锦州市政府, 锦州南站
        JsonArray lines = new JsonParser().parse(get("/busline/public/line/search?key=1")).getAsJsonObject().getAsJsonArray("lines");
        assertEquals(3, lines.size()); // 1路, 16路, 定制1号线
        assertTrue(get("/busline/public/line/search?key=").startsWith("error"));
    }

    @Test
    public void nearbyStationsAreWithinTheRadiusNearestFirstAndEncryptedOnRequest() throws Exception {
        String answer = get("/busline/public/line/near?lat=41.0951&lng=121.1270&cityCode=210700&encrypt=1");
        JsonArray near = new JsonParser().parse(DESUtil.decrypt(answer)).getAsJsonArray();
        assertEquals("中央大街", near.get(0).getAsJsonObject().get("name").getAsString());
        double last = -1;
        for (JsonElement e : near) {
            double distance = e.getAsJsonObject().get("distance").getAsDouble();
            assertTrue(distance >= last && distance <= 1000);
            last = distance;
        }
        assertEquals(6, near.size()); // 北湖公园, 松山新区 and the others are farther
        JsonArray custom = new JsonParser().parse(get("/busline/public/line/near?lat=41.0951&lng=121.1270&isSpecial=true")).getAsJsonArray();
        assertEquals(2, custom.size()); // custom lines go on from 中央大街 and 古塔公园
        for (JsonElement station : custom) {
            for (JsonElement line : station.getAsJsonObject().getAsJsonArray("lines")) {
                assertTrue(line.getAsJsonObject().get("lineNo").getAsString().startsWith("D"));
            }
        }
    }

    @Test
    public void transferGivesDirectLinesWhereThereAreAndOneChangeWhereNot() throws Exception {
        // 古塔 to 锦州市政府: lines 16 and 2 go from near one to near the other, walking at both ends
        JsonArray direct = plans(41.1010, 121.1235, 41.1045, 121.1415, "LESS_TIME").getAsJsonArray("solutionItems");
        assertEquals(3, direct.size());
        int lastTime = 0;
        for (JsonElement e : direct) {
            assertEquals(0, e.getAsJsonObject().get("transferCount").getAsInt());
            assertTrue(e.getAsJsonObject().get("needTime").getAsInt() >= lastTime);
            lastTime = e.getAsJsonObject().get("needTime").getAsInt();
        }
        JsonArray items = direct.get(0).getAsJsonObject().getAsJsonObject("guide").getAsJsonArray("items");
        assertEquals("16路", items.get(1).getAsJsonObject().get("name").getAsString());
        assertTrue(items.get(0).getAsJsonObject().get("isWalking").getAsBoolean());
        assertTrue(items.get(2).getAsJsonObject().get("isWalking").getAsBoolean());
        // the least walking: from 古塔公园 rather than 中央大街
        JsonObject lessWalk = plans(41.1010, 121.1235, 41.1045, 121.1415, "LESS_WALK").getAsJsonArray("solutionItems").get(0).getAsJsonObject();
        assertTrue(lessWalk.get("walkDistance").getAsInt() < 300);

        // 松山新区体育馆 to 锦州市政府: no line goes there, 8路 to 锦州站 then a change
        JsonArray changed = plans(41.0760, 121.1010, 41.1045, 121.1415, "LESS_TIME").getAsJsonArray("solutionItems");
        assertEquals(2, changed.size());
        JsonObject first = changed.get(0).getAsJsonObject();
        assertEquals(1, first.get("transferCount").getAsInt());
        assertEquals("8路", first.getAsJsonArray("lineNames").get(0).getAsString());
        assertEquals("锦州站", first.getAsJsonObject("guide").getAsJsonArray("items").get(2).getAsJsonObject().get("startStopName").getAsString());

        // the same start and end: walk, no plan
        JsonObject same = plans(41.1010, 121.1235, 41.1010, 121.1235, "LESS_TIME");
        assertTrue(same.get("suggestWalking").getAsBoolean());
        assertEquals(0, same.getAsJsonArray("solutionItems").size());
        assertFalse(plans(41.0760, 121.1010, 41.1180, 121.1300, "LESS_TIME").get("suggestWalking").getAsBoolean());
    }
}
