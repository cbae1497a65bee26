// Replacement for the app's backend, which can't be had (stubs/server): the chat page with a seller (BASE_URL/Chat).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The web page the product page opens to chat with the seller: /Chat?userId=…&toUserId=…&dGoodsId=… shows the two
 * users' messages about the product and a form; posting the form (text) adds a message from userId and shows the page
 * again. Messages are kept in memory (State.chats).
 */
class ChatPage {
    static void register(StubServer s, HttpServer http) {
        http.createContext("/Chat", ex -> serve(s.st, ex));
    }

    private static void serve(State st, HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        StubServer.parseForm(ex.getRequestURI().getRawQuery(), p);
        StubServer.parseForm(new String(StubServer.readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
        String me = p.getOrDefault("userId", ""), other = p.getOrDefault("toUserId", ""), goodsId = p.getOrDefault("dGoodsId", "");
        StringBuilder html = new StringBuilder();
        synchronized (st) {
            if ("POST".equals(ex.getRequestMethod()) && !p.getOrDefault("text", "").trim().isEmpty() && st.users.containsKey(me)) {
                State.Chat c = new State.Chat();
                c.from = me;
                c.to = other;
                c.goodsId = goodsId;
                c.text = p.get("text").trim();
                st.chats.add(c);
            }
            State.User seller = st.users.get(other);
            State.Goods goods = st.goods.get(goodsId);
            html.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>联系")
                    .append(esc(seller == null ? "商家" : seller.username)).append("</title></head><body>");
            if (goods != null) html.append("<p>咨询商品：").append(esc(goods.name)).append("</p>");
            for (State.Chat c : st.chats)
                if (goodsId.equals(c.goodsId) && (me.equals(c.from) && other.equals(c.to) || other.equals(c.from) && me.equals(c.to)))
                    html.append("<p>").append(me.equals(c.from) ? "我" : "商家").append("：").append(esc(c.text)).append("</p>");
        }
        html.append("<form method=\"post\"><input name=\"text\"><button>发送</button></form></body></html>");
        byte[] out = html.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        System.out.println("[stub] " + ex.getRequestMethod() + " /Chat " + p + " -> 200 page");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
