// Part of the server's replacement (see ReplacementServer): the wallet: bank card, pay password, balance, recharge, cash out, transfers (issue 8).
package ypt.server;

public class WalletRoutes {

    static void register(ReplacementServer server) {
        Store store = server.store;
    }
}
