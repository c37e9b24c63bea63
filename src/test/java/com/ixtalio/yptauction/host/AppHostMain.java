package com.ixtalio.yptauction.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The app's start: a plain main() that boots the app in Robolectric outside Maven/Surefire.
 * Robolectric has no public non-JUnit entry point, so this drives JUnit's runner on one
 * Robolectric-hosted method ({@link AppHostSession#session}), which reads commands from stdin.
 */
public class AppHostMain {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(Request.method(AppHostSession.class, "session"));
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
