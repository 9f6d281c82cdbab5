package com.base.net.callback;

/**
 * Receives the outcome of a network task on the main thread.
 */
public interface NetCallback {

    /**
     * @param what  the task's success or failure code
     * @param obj   the parsed result; null on failure
     * @param msg   null on success; the server's message or the network-error text on failure
     * @param other the request's tag, or null
     */
    void OnBack(int what, Object obj, String msg, String other);
}
