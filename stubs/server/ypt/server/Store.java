// Part of the server's replacement (see ReplacementServer): its state, in memory, seeded from
// seed.json (articles, app version; later issues add goods, shops, auctions, banks, notices).
package ypt.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    public static class Member {
        public int id;
        public String mobile;
        /** As the app sends it: RxTool.Md5 of the typed password. */
        public String password;
        public String nickname = "";
        public String face = "";
        public BigDecimal balance = BigDecimal.ZERO;
        public BigDecimal frozen = BigDecimal.ZERO;
        public int rewardPoints;
        /** Ticket money (购票金). */
        public int specialPoints;
        /** The member who invited this one, 0 for none. */
        public int referrerId;
    }

    private final SecureRandom random = new SecureRandom();
    public final JsonObject seed;
    public final List<Member> members = new ArrayList<>();
    private final Map<String, Member> tokens = new LinkedHashMap<>();
    /** The last SMS code "sent" to each mobile. */
    private final Map<String, String> smsOutbox = new LinkedHashMap<>();
    /** Moves the server's clock (tests let auctions start and end). */
    private volatile long clockOffset;

    public Store(JsonObject seed) {
        this.seed = seed;
    }

    public static Store seeded() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(in).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
    }

    /** The server's clock, in milliseconds. */
    public long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    public void advance(long millis) {
        clockOffset += millis;
    }

    public synchronized Member addMember(String mobile, String password) {
        Member m = new Member();
        m.id = members.size() + 1;
        m.mobile = mobile;
        m.password = password;
        members.add(m);
        return m;
    }

    public synchronized Member byMobile(String mobile) {
        for (Member m : members) {
            if (m.mobile.equals(mobile)) {
                return m;
            }
        }
        return null;
    }

    public synchronized Member byId(int id) {
        return id >= 1 && id <= members.size() ? members.get(id - 1) : null;
    }

    public synchronized Member byToken(String token) {
        return tokens.get(token);
    }

    public synchronized String login(Member m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, m);
        return token;
    }

    /** "Sends" a 6-digit code: printed on the console and kept for the check (and for tests). */
    public synchronized String sendSms(String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsOutbox.put(mobile, code);
        System.out.println("server> sms to " + mobile + ": " + code);
        return code;
    }

    public synchronized String lastSms(String mobile) {
        return smsOutbox.get(mobile);
    }

    /** True once per sent code: a used code is gone. */
    public synchronized boolean checkSms(String mobile, String code) {
        if (code != null && code.equals(smsOutbox.get(mobile))) {
            smsOutbox.remove(mobile);
            return true;
        }
        return false;
    }
}
