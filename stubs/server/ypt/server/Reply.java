// Part of the server's replacement (see ReplacementServer): the JSON envelope the app reads
// (code, message, data).
package ypt.server;

import java.util.LinkedHashMap;
import java.util.Map;

public class Reply {
    public static final String OK = "成功";

    /** An answer that is not JSON (images, the APK): sent as these bytes. */
    public static class Raw {
        public final String contentType;
        public final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static Map<String, Object> of(int code, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("message", message);
        reply.put("data", data);
        return reply;
    }

    /** code 0, message "成功". */
    public static Map<String, Object> ok(Object data) {
        return of(0, OK, data);
    }

    /** A paged list: data and total_count. */
    public static Map<String, Object> page(java.util.List<?> all, int pageNumber, int dataCount) {
        int from = Math.max(0, (pageNumber - 1) * dataCount);
        int to = Math.min(all.size(), from + dataCount);
        Map<String, Object> reply = ok(from < to ? all.subList(from, to) : java.util.List.of());
        reply.put("total_count", all.size());
        return reply;
    }
}
