/*
 * Runs a local HTTP server whose four path handlers share one ApiStandIn instance: /token adds to
 * its synchronized token list, which /sentence then checks, while /wp-json/wp/v2/posts and /geoip
 * answer from the fixed tables.
 */
package com.welsavex.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

/**
 * Stands in for the three web services the app calls (v2.jinrishici.com token and sentence,
 * quotesondesign.com random posts, api.ip.sb geoip), which can't be reached here. It answers their
 * paths in the JSON shapes the app's models read, from the few quotes, poems and address ranges
 * it holds. The app is pointed at it with the system property api.server (see ApiInterceptor).
 * Run alone: java -cp target/classes com.welsavex.standin.ApiStandIn [port]
 */
public final class ApiStandIn {
    private static final String[][] QUOTES = {
            {"Albert Einstein", "Life is like riding a bicycle. To keep your balance, you must keep moving."},
            {"Confucius", "It does not matter how slowly you go as long as you do not stop."},
            {"Leonardo da Vinci", "Simplicity is the ultimate sophistication."},
            {"Seneca", "Luck is what happens when preparation meets opportunity."},
    };
    /** Title, dynasty, author, tags, then the poem's lines. */
    private static final String[][] POEMS = {
            {"静夜思", "唐代", "李白", "月,思乡", "床前明月光，疑是地上霜。", "举头望明月，低头思故乡。"},
            {"春晓", "唐代", "孟浩然", "春", "春眠不觉晓，处处闻啼鸟。", "夜来风雨声，花落知多少。"},
            {"登鹳雀楼", "唐代", "王之涣", "山,河", "白日依山尽，黄河入海流。", "欲穷千里目，更上一层楼。"},
    };
    /** First address, last address, then country, code, region, city, organization, lat, lon, asn. */
    private static final String[][] RANGES = {
            {"1.1.1.0", "1.1.1.255", "Australia", "AU", "Queensland", "Brisbane", "Cloudflare", "-27.4679", "153.0281", "13335"},
            {"8.8.8.0", "8.8.8.255", "United States", "US", "California", "Mountain View", "Google LLC", "37.4223", "-122.0850", "15169"},
            {"114.114.114.0", "114.114.114.255", "China", "CN", "Jiangsu", "Nanjing", "China Telecom", "32.0603", "118.7969", "4134"},
            {"127.0.0.0", "127.255.255.255", "", "", "", "", "Loopback (this machine)", "0", "0", "0"},
            {"2001:4860:", null, "United States", "US", "California", "Mountain View", "Google LLC", "37.4223", "-122.0850", "15169"},
            {"::1", null, "", "", "", "", "Loopback (this machine)", "0", "0", "0"},
    };

    private final Random random = new Random();
    private final List<String> tokens = Collections.synchronizedList(new ArrayList<>());

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("api.server=http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Serves on 127.0.0.1 at this port (0: any free one) until stopped. */
    public static HttpServer start(int port) throws IOException {
        ApiStandIn api = new ApiStandIn();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/token", ex -> api.reply(ex, 200, api.token()));
        server.createContext("/sentence", ex -> api.reply(ex, 200, api.sentence(ex.getRequestHeaders().getFirst("X-User-Token"))));
        server.createContext("/wp-json/wp/v2/posts", ex -> api.reply(ex, 200, api.quotes()));
        server.createContext("/geoip", ex -> {
            String path = ex.getRequestURI().getPath();
            String ip = path.length() > "/geoip/".length() ? path.substring("/geoip/".length())
                    : ex.getRemoteAddress().getAddress().getHostAddress();
            String info = api.geoip(ip);
            api.reply(ex, info != null ? 200 : 400, info != null ? info : "{\"message\":\"Invalid IP address\"}");
        });
        server.start();
        return server;
    }

    private void reply(HttpExchange ex, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private String token() {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.add(token);
        return "{\"status\":\"success\",\"data\":" + str(token) + "}";
    }

    /** A poem line for a token this server handed out; an error status otherwise. */
    private String sentence(String token) {
        if (token == null || !tokens.contains(token)) {
            return "{\"status\":\"error\",\"errCode\":2001,\"errMessage\":\"Token missing or unknown\"}";
        }
        String[] poem = POEMS[random.nextInt(POEMS.length)];
        StringBuilder lines = new StringBuilder();
        for (int i = 4; i < poem.length; i++) {
            lines.append(i > 4 ? "," : "").append(str(poem[i]));
        }
        StringBuilder tags = new StringBuilder();
        for (String tag : poem[3].split(",")) {
            tags.append(tags.length() > 0 ? "," : "").append(str(tag));
        }
        return "{\"status\":\"success\",\"data\":{\"id\":" + str(Integer.toHexString(poem[0].hashCode()))
                + ",\"content\":" + str(poem[4 + random.nextInt(poem.length - 4)]) + ",\"popularity\":" + (1000 + random.nextInt(9000))
                + ",\"origin\":{\"title\":" + str(poem[0]) + ",\"dynasty\":" + str(poem[1]) + ",\"author\":" + str(poem[2])
                + ",\"content\":[" + lines + "],\"translate\":null},\"matchTags\":[" + tags + "]},\"token\":" + str(token)
                + ",\"ipAddress\":\"127.0.0.1\"}";
    }

    /** All quotes, in random order, as WordPress posts. */
    private String quotes() {
        // Query parameters such as per_page are ignored and all four quotes come back in every
        // reply, whereas the WordPress posts endpoint pages its results.
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < QUOTES.length; i++) {
            order.add(i);
        }
        Collections.shuffle(order, random);
        StringBuilder json = new StringBuilder("[");
        for (int i : order) {
            json.append(json.length() > 1 ? "," : "").append("{\"id\":").append(i + 1)
                    .append(",\"link\":").append(str("https://quotesondesign.com/?p=" + (i + 1)))
                    .append(",\"title\":{\"rendered\":").append(str(QUOTES[i][0]))
                    .append("},\"content\":{\"rendered\":").append(str("<p>" + QUOTES[i][1] + "</p>\n"))
                    .append("},\"excerpt\":{\"rendered\":").append(str("<p>" + QUOTES[i][1] + "</p>\n")).append("}}");
        }
        return json.append("]").toString();
    }

    /** The range table's entry for the address; only the ip for one not in it; null if malformed. */
    private String geoip(String ip) {
        long v4 = ipv4(ip);
        boolean v6 = ip.indexOf(':') >= 0 && ip.matches("[0-9a-fA-F:.]+");
        if (v4 < 0 && !v6) {
            return null;
        }
        for (String[] r : RANGES) {
            boolean hit = r[1] != null ? v4 >= ipv4(r[0]) && v4 <= ipv4(r[1])
                    : v6 && (r[0].endsWith(":") ? ip.toLowerCase(Locale.ROOT).startsWith(r[0]) : ip.equals(r[0]));
            if (hit) {
                return "{\"ip\":" + str(ip) + ",\"country\":" + str(r[2]) + ",\"country_code\":" + str(r[3])
                        + ",\"region\":" + str(r[4]) + ",\"city\":" + str(r[5]) + ",\"organization\":" + str(r[6])
                        + ",\"latitude\":" + r[7] + ",\"longitude\":" + r[8] + ",\"asn\":" + r[9] + "}";
            }
        }
        // An address outside the range table gets only its ip back, unlike api.ip.sb, which looks
        // up any public address.
        return "{\"ip\":" + str(ip) + "}";
    }

    /** The dotted-quad address as a number, or -1. */
    private static long ipv4(String ip) {
        String[] parts = ip.split("\\.", -1);
        if (parts.length != 4) {
            return -1;
        }
        long value = 0;
        for (String part : parts) {
            if (!part.matches("\\d{1,3}") || Integer.parseInt(part) > 255) {
                return -1;
            }
            value = value * 256 + Integer.parseInt(part);
        }
        return value;
    }

    private static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }
}
