package com.GarvaLin.stub;

import com.GarvaLin.fragment.HomeFragment;
import com.GarvaLin.util.Constant;
import com.GarvaLin.util.FeedCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's server, which can't be had. On 127.0.0.1 it answers the settings, the
 * encoded home and category feeds and the search, each computed from a JSON data file (read again
 * on every request) that holds "settings", "categories" and "channels" (each with its "cid").
 */
public class StubServer {

    public static HttpServer server;

    /** Arguments: the data file and the port (0: any free one). Starts serving and returns. */
    public static void main(String[] args) throws IOException {
        final String data = args[0];
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    String body = answer(new JSONObject(new String(Files.readAllBytes(Paths.get(data)),
                            StandardCharsets.UTF_8)), exchange.getRequestURI());
                    byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
                    exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
                    exchange.getResponseBody().write(bytes);
                } catch (JSONException e) {
                    throw new IOException(e);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    static String answer(JSONObject data, URI uri) throws JSONException, IOException {
        String path = uri.getPath();
        JSONArray categories = data.getJSONArray("categories");
        JSONArray channels = data.getJSONArray("channels");
        if (path.equals("/NFL/updateAfrica.php")) {
            return data.getJSONObject("settings").toString();
        }
        if (path.equals("/NFL/api.php")) {
            String query = "";
            for (String pair : String.valueOf(uri.getRawQuery()).split("&")) {
                if (pair.startsWith("get_search_channels=")) {
                    query = URLDecoder.decode(pair.substring(20), "UTF-8").toLowerCase();
                }
            }
            JSONArray found = new JSONArray();
            for (int i = 0; i < channels.length(); i++) {
                JSONObject channel = new JSONObject(channels.getJSONObject(i).toString());
                if (channel.getString("channel_title").toLowerCase().contains(query)) {
                    for (int j = 0; j < categories.length(); j++) {
                        if (categories.getJSONObject(j).getString("cid").equals(channel.getString("cid"))) {
                            channel.put("category_name", categories.getJSONObject(j).getString("category_name"));
                        }
                    }
                    found.put(channel);
                }
            }
            return new JSONObject().put("LIVETV", found).toString();
        }
        for (int j = 0; j < categories.length(); j++) {
            String cid = categories.getJSONObject(j).getString("cid");
            if (path.equals("/Allsource/allch" + cid + ".php")) {
                JSONArray latest = new JSONArray();
                for (int i = 0; i < channels.length(); i++) {
                    if (channels.getJSONObject(i).getString("cid").equals(cid)) {
                        latest.put(channels.getJSONObject(i));
                    }
                }
                JSONObject feed = new JSONObject().put("LIVETV",
                        new JSONObject().put("cat_list", categories).put("latest_channels", latest));
                return FeedCipher.encrypt(Constant.MAX_ACTIVITY_TIM, feed.toString(), HomeFragment.revo);
            }
        }
        return null;
    }
}
