package com.ixtalio.yptauction.widght;

import com.ixtalio.yptauction.httpclint.HttpApi;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;

import org.json.JSONObject;

/**
 * 服务器时间: keeps the offset between the server clock and the local clock, so countdowns run
 * on server time. getServiceTime() returns the server "now" in seconds; until the first answer
 * it is the local time.
 */
public class TimeManager {

    // At most one sync request per minute, answered or not.
    private static final long SYNC_INTERVAL = 60 * 1000;

    private static TimeManager instance;

    // server millis - local millis
    private volatile long offset = 0;
    // local millis of the last sync request, 0 = never asked
    private volatile long lastRequestTime = 0;

    private TimeManager() {
    }

    public static synchronized TimeManager getInstance() {
        if (instance == null) {
            instance = new TimeManager();
        }
        return instance;
    }

    /**
     * Server now in seconds. Starts a sync on the first call and whenever the last request is
     * older than a minute; the value returned meanwhile uses the offset known so far.
     */
    public long getServiceTime() {
        long now = System.currentTimeMillis();
        if (lastRequestTime == 0 || now - lastRequestTime > SYNC_INTERVAL) {
            syncServiceTime(now);
        }
        return (now + offset) / 1000;
    }

    private void syncServiceTime(final long requestTime) {
        lastRequestTime = requestTime;
        HttpApi.getSystemTime(new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                // {"code":0,"message":"成功","data":<server now in ms>}
                long serverTime = response.optLong("data", 0);
                if (response.optInt("code", -1) == 0 && serverTime > 0) {
                    long responseTime = System.currentTimeMillis();
                    // The server read its clock about halfway through the round trip.
                    offset = serverTime - (requestTime + responseTime) / 2;
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // Keeps the last known offset; the next request goes out a minute later.
            }
        });
    }
}
