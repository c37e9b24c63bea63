// Part of the server's replacement (see ReplacementServer): settings, passwords, addresses, profile and avatar, promotion (issue 10).
package ypt.server;

public class SettingRoutes {

    static void register(ReplacementServer server) {
        Store store = server.store;
    }
}
