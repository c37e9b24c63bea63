// Part of the server's replacement (see ReplacementServer): auction detail, bidding, live price, records, ranking, PP tickets, private rooms (issue 6).
package ypt.server;

public class AuctionRoutes {

    static void register(ReplacementServer server) {
        Store store = server.store;
    }
}
