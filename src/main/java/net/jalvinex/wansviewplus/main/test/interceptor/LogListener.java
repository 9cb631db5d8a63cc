package net.jalvinex.wansviewplus.main.test.interceptor;

/**
 * Receives each line the diagnosis HTTP log writes.
 */
public interface LogListener {
    void log(String message);
}
