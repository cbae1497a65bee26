// Replacement for the app's backend, which can't be had (stubs/server): the chat page with a seller (BASE_URL/Chat).
package stubserver;

/**
 * The web page the product page opens to chat with the seller: /Chat?userId=…&toUserId=…&dGoodsId=… shows the two
 * users' messages about the product and a form; posting the form (text) adds a message from userId and shows the page
 * again. Messages are kept in memory (State.chats).
 */
class ChatPage {
    static void register(StubServer s) {
        s.on("/Chat", ChatPage::page);
    }

    private static Object page(Req r) {
        String me = r.p("userId"), other = r.p("toUserId"), goodsId = r.p("dGoodsId");
        StringBuilder html = new StringBuilder();
        if ("POST".equals(r.method) && r.has("text") && r.st.users.containsKey(me)) {
            State.Chat c = new State.Chat();
            c.from = me;
            c.to = other;
            c.goodsId = goodsId;
            c.text = r.p("text");
            r.st.chats.add(c);
        }
        State.User seller = r.st.users.get(other);
        State.Goods goods = r.st.goods.get(goodsId);
        html.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>联系")
                .append(esc(seller == null ? "商家" : seller.username)).append("</title></head><body>");
        if (goods != null) html.append("<p>咨询商品：").append(esc(goods.name)).append("</p>");
        for (State.Chat c : r.st.chats)
            if (goodsId.equals(c.goodsId) && (me.equals(c.from) && other.equals(c.to) || other.equals(c.from) && me.equals(c.to)))
                html.append("<p>").append(me.equals(c.from) ? "我" : "商家").append("：").append(esc(c.text)).append("</p>");
        return html.append("<form method=\"post\"><input name=\"text\"><button>发送</button></form></body></html>").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
