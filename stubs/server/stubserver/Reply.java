// Replacement for the app's backend, which can't be had (stubs/server): JSON reply helpers.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A JSON reply object. Conventions: success is code "1" (a string: the app's Gson beans and org.json
 * getInt both read it) and code 1 (a number) where the caller's bean holds a number; errors are code "0"
 * with the server's message. Lists come as data[] or page{list[], totalCount, totalPage, currPage, pageSize}.
 */
public class Reply extends LinkedHashMap<String, Object> {
    static final int PAGE_SIZE = 10;

    static Reply ok() { return new Reply().with("code", "1").with("message", "成功"); }

    static Reply okNum() { return new Reply().with("code", 1).with("message", "成功"); }

    static Reply fail(String msg) { return new Reply().with("code", "0").with("message", msg); }

    static Reply failNum(String msg) { return new Reply().with("code", 0).with("message", msg); }

    Reply with(String k, Object v) { put(k, v); return this; }

    Reply msg(String m) { return with("message", m); }

    /** One page (1-based) of a list, in the page{list, …} shape. */
    static <T> Reply page(List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE), to = Math.min(all.size(), from + PAGE_SIZE);
        return new Reply().with("list", new ArrayList<>(all.subList(from, to))).with("totalCount", all.size())
                .with("pageSize", PAGE_SIZE).with("totalPage", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE).with("currPage", page);
    }

    /** A number as JSON shows it: whole values without ".0". */
    static Object num(double d) { return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : (Object) d; }
}
