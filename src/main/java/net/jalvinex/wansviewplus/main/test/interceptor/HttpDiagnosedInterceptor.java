package net.jalvinex.wansviewplus.main.test.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs the requests of the network diagnosis and their replies, as much as the print level asks:
 * the request and status lines (BASIC), the headers too (HEADERS), and the reply body (BODY).
 * Each line goes to the java.util.logging logger of the tag at the colour level, and to the
 * listener, which keeps the lines for the report the user can send.
 */
public class HttpDiagnosedInterceptor implements Interceptor {
    private static final long MAX_BODY = 64 * 1024;

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private final Logger logger;
    private Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;
    private LogListener logListener;

    public HttpDiagnosedInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    public void setLogListener(LogListener listener) {
        logListener = listener;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
        if (logListener != null) {
            logListener.log(message);
        }
    }

    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            log("\t" + headers.name(i) + ": " + headers.value(i));
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        log("--> " + request.method() + ' ' + request.url());
        if (printLevel != Level.BASIC) {
            logHeaders(request.headers());
        }
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        log("<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url() + " (" + tookMs + "ms)");
        if (printLevel != Level.BASIC) {
            logHeaders(response.headers());
        }
        if (printLevel == Level.BODY) {
            log("\tbody:" + response.peekBody(MAX_BODY).string());
        }
        log("<-- END HTTP");
        return response;
    }
}
