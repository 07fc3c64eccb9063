/*
 * Passes a response string straight to the given response callback.
 */
package com.lantevan.apkhub.service;

public abstract class CallbackRunner {

    public static void runCallback(Http.ResponseCallback callback, String response) {
        callback.run(response);
    }

}
