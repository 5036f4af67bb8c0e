/*
 * Stand-in for the shop's web service (ApiConstants.BASE_URL + action), which can't be had here.
 * A small HTTP server on 127.0.0.1 that answers the app's actions from shop-data.json beside it
 * and keeps the orders it receives in memory; /images/... answers with placeholder.png.
 * Like a strict web server, it refuses a request line that holds characters a URI can't hold unencoded.
 */
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShopServer {

    private final ServerSocket socket;
    private final String host;
    private final byte[] placeholder;
    private final JsonArray categories;
    private final JsonArray products;
    private final List<JsonObject> orders = new ArrayList<>();
    // orders taken off the status list by orderDelete; All Orders still lists them
    private final Set<String> offStatusList = new HashSet<>();

    public ShopServer(int port) throws IOException {
        JsonObject data;
        try (InputStream in = ShopServer.class.getResourceAsStream("shop-data.json");
             InputStream png = ShopServer.class.getResourceAsStream("placeholder.png")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            placeholder = png.readAllBytes();
        }
        categories = data.getAsJsonArray("categories");
        products = data.getAsJsonArray("products");
        for (JsonElement order : data.getAsJsonArray("orders")) {
            orders.add(order.getAsJsonObject());
        }
        socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        host = "http://127.0.0.1:" + socket.getLocalPort();
        Thread thread = new Thread(this::serve, "shop-stub");
        thread.setDaemon(true);
        thread.start();
    }

    /** The value for ApiConstants.BASE_URL. */
    public String baseUrl() {
        return host + "/android/webservice.php?action";
    }

    public void close() throws IOException {
        socket.close();
    }

    public synchronized List<JsonObject> ordersOf(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : orders) {
            if (order.get("user_id").getAsString().equals(userId)) {
                list.add(order);
            }
        }
        return list;
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                String line = in.readLine();
                for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
                    // headers are not needed
                }
                String target = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(' '));
                String status = "200 OK";
                String type = "application/json";
                byte[] body;
                if (target.startsWith("/images/")) {
                    type = "image/png";
                    body = placeholder;
                } else if (!target.matches("[\\w\\-.~%!$&'()*+,;=:@/?]*")) {
                    status = "400 Bad Request";
                    body = new byte[0];
                } else if (target.startsWith("/android/webservice.php?")) {
                    body = answer(query(target.substring(target.indexOf('?') + 1))).toString().getBytes(StandardCharsets.UTF_8);
                } else {
                    status = "404 Not Found";
                    body = new byte[0];
                }
                OutputStream out = client.getOutputStream();
                out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(body);
                out.flush();
            } catch (Exception e) {
                if (!socket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static Map<String, String> query(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            params.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            param.setValue(URLDecoder.decode(param.getValue(), StandardCharsets.UTF_8));
        }
        return params;
    }

    private synchronized JsonObject answer(Map<String, String> params) {
        String action = String.valueOf(params.get("action"));
        String userId = params.get("user_id");
        switch (action) {
            case "catlist": {
                JsonArray list = new JsonArray();
                for (JsonElement category : categories) {
                    JsonObject cat = category.getAsJsonObject().deepCopy();
                    cat.addProperty("cat_image", host + "/images/cat_" + cat.get("cat_id").getAsString() + ".png");
                    list.add(cat);
                }
                return listAnswer("catList", list, "No category found");
            }
            case "productListByCatID": {
                JsonArray list = new JsonArray();
                for (JsonElement product : products) {
                    JsonObject item = product.getAsJsonObject();
                    if (item.get("cat_id").getAsString().equals(params.get("cat_id"))) {
                        list.add(withImage(item));
                    }
                }
                return listAnswer("productList", list, "No product found in this category");
            }
            case "getAll_orders":
            case "pending_orders": {
                JsonArray list = new JsonArray();
                for (JsonObject order : ordersOf(userId)) {
                    if (action.equals("getAll_orders") || !offStatusList.contains(order.get("order_id").getAsString())) {
                        list.add(shown(order));
                    }
                }
                return listAnswer("orderList", list, "No order found");
            }
            case "orderDelete": {
                for (JsonObject order : ordersOf(userId)) {
                    String orderId = order.get("order_id").getAsString();
                    if (orderId.equals(params.get("order_id")) && !offStatusList.contains(orderId)
                            && order.get("order_status").getAsString().equalsIgnoreCase("Closed")) {
                        offStatusList.add(orderId);
                        return result(true, "Order " + orderId + " deleted");
                    }
                }
                return result(false, "No closed order " + params.get("order_id") + " of this user");
            }
            case "newOrder":
                return newOrder(params.get("orderData"));
            default:
                return result(false, "Unknown action " + action);
        }
    }

    private JsonObject newOrder(String orderData) {
        List<JsonObject> received = new ArrayList<>();
        try {
            int nextId = 1;
            for (JsonObject order : orders) {
                nextId = Math.max(nextId, Integer.parseInt(order.get("order_id").getAsString()) + 1);
            }
            for (JsonElement element : JsonParser.parseString(orderData).getAsJsonArray()) {
                JsonObject sent = element.getAsJsonObject();
                JsonObject order = new JsonObject();
                order.addProperty("order_id", String.valueOf(nextId++));
                order.addProperty("user_id", sent.get("user_id").getAsString());
                order.addProperty("product_id", product(sent.get("product_id").getAsString()).get("product_id").getAsString());
                order.addProperty("qty", String.valueOf(Integer.parseInt(sent.get("product_qty").getAsString())));
                order.addProperty("order_created", LocalDate.now().toString());
                order.addProperty("order_status", sent.get("order_status").getAsString());
                order.addProperty("status_comment", "Received");
                received.add(order);
            }
        } catch (RuntimeException e) {
            return result(false, "Order data is unreadable");
        }
        if (received.isEmpty()) {
            return result(false, "Order data is empty");
        }
        orders.addAll(received);
        return result(true, received.size() + " order(s) placed");
    }

    private JsonObject product(String productId) {
        for (JsonElement product : products) {
            if (product.getAsJsonObject().get("product_id").getAsString().equals(productId)) {
                return product.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException("unknown product " + productId);
    }

    private JsonObject withImage(JsonObject product) {
        JsonObject copy = product.deepCopy();
        if (product.has("image")) {
            copy.addProperty("image", host + "/images/" + product.get("image").getAsString());
        }
        return copy;
    }

    /** An order as the lists show it: with its product's name and image, and price x quantity. */
    private JsonObject shown(JsonObject order) {
        JsonObject product = withImage(product(order.get("product_id").getAsString()));
        JsonObject copy = order.deepCopy();
        copy.addProperty("product_name", product.get("product_name").getAsString());
        copy.add("image", product.get("image"));
        copy.addProperty("price_total", String.valueOf(Integer.parseInt(product.get("price").getAsString())
                * Integer.parseInt(order.get("qty").getAsString())));
        return copy;
    }

    private static JsonObject listAnswer(String name, JsonArray list, String emptyMessage) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", list.isEmpty() ? "false" : "true");
        answer.addProperty("message", list.isEmpty() ? emptyMessage : list.size() + " found");
        if (!list.isEmpty()) {
            answer.add(name, list);
        }
        return answer;
    }

    private static JsonObject result(boolean status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }
}
