// Part of the server's replacement (see ReplacementServer): the me tab, points, shop coin, ticket money, shops, messages (issue 9).
package ypt.server;

public class MemberRoutes {

    static void register(ReplacementServer server) {
        Store store = server.store;
    }
}
