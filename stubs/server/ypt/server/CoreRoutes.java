// Part of the server's replacement (see ReplacementServer): the calls every screen rests on.
package ypt.server;

public class CoreRoutes {

    static void register(ReplacementServer server) {
        Store store = server.store;
        // TimeManager: the server's "now" in milliseconds
        server.auction("getServerNowDateLong", call -> Reply.ok(store.now()));
    }
}
