// Stands in for the vendor's server (its HTTP API and WebSocket push), which is not available here.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The WebSocket side. The handshake carries the login token ("auth-token" or "token"); a missing
 * or stale token gets {"code":401} and the socket is closed, also later on any message. The app
 * uploads health records as {"cmd":108,"name":"WSSleepBody","value":[...],"extraParams":
 * {"series":"1"}}; each upload is stored and acknowledged with {"code":1000,"cmd":109,"name":...,
 * "dayTimestamp":newest record's time,"series":...,"latest":...}. The server pushes
 * {"code":1000,"cmd":106,"name":"WATCH_OTA_INFO"} when newer firmware exists for the user's watch.
 */
final class SocketServer extends WebSocketServer {
    static final int CMD_UPLOAD = 108;
    static final int CMD_UPLOAD_ACK = 109;
    static final int CMD_WATCH_OTA_INFO = 106;

    private final StandInServer server;
    private final CountDownLatch started = new CountDownLatch(1);

    private static final class Session {
        final String token;
        final int userId;

        Session(String token, int userId) {
            this.token = token;
            this.userId = userId;
        }
    }

    SocketServer(StandInServer server, InetSocketAddress address) {
        super(address);
        this.server = server;
        setReuseAddr(true);
    }

    void startAndWait() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("WebSocket server did not start");
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String token = handshake.getFieldValue("auth-token");
        if (token == null || token.isEmpty()) {
            token = handshake.getFieldValue("token");
        }
        Api.Account user;
        synchronized (server) {
            user = server.api.userForToken(token);
        }
        if (user == null) {
            refuse(conn);
            return;
        }
        conn.setAttachment(new Session(token, user.id));
        StandInServer.log("socket open for user " + user.id + ", watch " + handshake.getFieldValue("watch-id"));
    }

    private static void refuse(WebSocket conn) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 401);
        reply.addProperty("msg", "login expired, please log in again");
        conn.send(reply.toString());
        conn.close(1008, "token invalid");
        StandInServer.log("socket refused: token invalid");
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Session session = conn.getAttachment();
        if (session == null) {
            return;
        }
        synchronized (server) {
            if (server.api.userForToken(session.token) == null) {
                refuse(conn);
                return;
            }
        }
        int cmd = 0;
        JsonObject reply = new JsonObject();
        try {
            JsonObject m = JsonParser.parseString(message).getAsJsonObject();
            cmd = m.has("cmd") ? m.get("cmd").getAsInt() : 0;
            if (cmd != CMD_UPLOAD) {
                throw new StandInServer.ApiError("2000", "unsupported command " + cmd);
            }
            String name = m.has("name") && !m.get("name").isJsonNull() ? m.get("name").getAsString() : null;
            JsonArray value = m.has("value") && m.get("value").isJsonArray() ? m.getAsJsonArray("value") : new JsonArray();
            JsonObject extra = m.has("extraParams") && m.get("extraParams").isJsonObject() ? m.getAsJsonObject("extraParams") : null;
            long newest;
            synchronized (server) {
                newest = server.health.add(session.userId, name, value, extra);
            }
            reply.addProperty("code", 1000);
            reply.addProperty("cmd", CMD_UPLOAD_ACK);
            reply.addProperty("name", name);
            reply.addProperty("dayTimestamp", newest);
            reply.addProperty("series", extra != null && extra.has("series") ? extra.get("series").getAsInt() : 0);
            JsonElement first = value.size() > 0 ? value.get(0) : null;
            reply.addProperty("latest", first != null && first.isJsonObject() && first.getAsJsonObject().has("latest")
                    ? first.getAsJsonObject().get("latest").getAsInt() : 0);
            reply.addProperty("msg", "success");
            StandInServer.log("socket upload " + name + " x" + value.size() + " from user " + session.userId);
        } catch (StandInServer.ApiError e) {
            reply.addProperty("code", Integer.parseInt(e.code));
            reply.addProperty("cmd", cmd);
            reply.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("code", 2000);
            reply.addProperty("cmd", cmd);
            reply.addProperty("msg", "malformed message");
        }
        conn.send(reply.toString());
    }

    /**
     * Sends a message to every open socket of the user.
     */
    void push(int userId, JsonObject message) {
        for (WebSocket conn : getConnections()) {
            Session session = conn.getAttachment();
            if (session != null && session.userId == userId && conn.isOpen()) {
                conn.send(message.toString());
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        StandInServer.log("socket closed: " + code + " " + reason);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        StandInServer.log("socket error: " + ex);
    }
}
