/*
 * Checks that HttpApi's JSON handler runs its callbacks on the main looper and passes on what the
 * replacement server answers, in three cases: a successful system-time call, an error answer from
 * the server, and a call to a server that has already stopped. Each test enqueues a request with
 * the recording handler and then lets waitFor run the main looper until the handler has appended a
 * line to the shared buffer.
 */
package com.ixtalio.yptauction.httpclint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import com.ixtalio.yptauction.httpclint.response.JsonResponseHandler;
import com.ixtalio.yptauction.support.AppTestSupport;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ypt.server.ReplacementServer;
import ypt.server.Store;

@RunWith(RobolectricTestRunner.class)
public class HttpApiTest extends AppTestSupport {
    /**
     * JUnit builds a new test object for each test, so each test starts with an empty buffer. The
     * buffer stays empty until a callback fires, and the tests wait on exactly that.
     */
    private final StringBuilder result = new StringBuilder();

    private JsonResponseHandler recorder() {
        return new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Checks that the answer is handed over on the main looper, which waitFor is
                // idling, and not on the HTTP thread.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                result.append("success ").append(response.optLong("data"));
            }

            @Override
            public void onFailure(int statusCode, String message) {
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                result.append("failure ").append(statusCode).append(' ').append(message);
            }
        };
    }

    @Test
    public void systemTimeArrivesOnTheMainThread() throws Exception {
        long before = store.now();
        HttpApi.getSystemTime(recorder());
        waitFor(() -> result.length() > 0);
        // Strips the prefix, so "success 12345" yields 12345.
        long serverNow = Long.parseLong(result.toString().replace("success ", ""));
        // The server's time must lie between the store clock read before the call and the store
        // clock read after the answer.
        assertTrue(serverNow >= before && serverNow <= store.now());
    }

    @Test
    public void anErrorAnswerReachesOnFailureWithTheServersMessage() throws Exception {
        // Calls an unknown path through the shared client directly. The expected text shows that
        // the server's 404 message reaches onFailure unchanged, and that auctionUrl ends in
        // "auction/example2009/".
        HttpApi.timiOkHttp.get().url(HttpApi.auctionUrl + "noSuchCall").enqueue(recorder());
        waitFor(() -> result.length() > 0);
        assertEquals("failure 404 没有这个接口: auction/example2009/noSuchCall", result.toString());
    }

    @Test
    public void aStoppedServerReachesOnFailure() throws Exception {
        // Port 0 lets the system pick a free port. The url is kept and the server stopped, so the
        // later call finds nothing listening.
        ReplacementServer stopped = new ReplacementServer(new Store(new com.google.gson.JsonObject())).start(0);
        String url = stopped.url();
        stopped.stop();
        HttpApi.timiOkHttp.get().url(url + ReplacementServer.AUCTION_PREFIX + "getServerNowDateLong").enqueue(recorder());
        waitFor(() -> result.length() > 0);
        // Status 0 comes with a failure that has no HTTP answer. The message after it depends on
        // the I/O error, so only the prefix is checked.
        assertTrue(result.toString(), result.toString().startsWith("failure 0 "));
    }
}
