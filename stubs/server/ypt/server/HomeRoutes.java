// Part of the server's replacement (see ReplacementServer): the home tab, the auction tab's header and lists' extras, notices (issue 5).
package ypt.server;

public class HomeRoutes {

    static void register(ReplacementServer server) {
        Store store = server.store;
    }
}
