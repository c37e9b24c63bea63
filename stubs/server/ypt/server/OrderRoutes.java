// Part of the server's replacement (see ReplacementServer): goods orders: cart, confirm, pay, order list and detail, logistics (issue 7).
package ypt.server;

public class OrderRoutes {

    static void register(ReplacementServer server) {
        Store store = server.store;
    }
}
