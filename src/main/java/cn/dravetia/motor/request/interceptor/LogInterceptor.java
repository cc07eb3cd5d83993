/*
 * OkHttp interceptor that writes request and response details to a supplied Logger, with the
 * amount set by a Level that can change at any time. intercept reads the level once and logs the
 * request line, headers and body as that level allows. It then times the call to the next link and
 * logs the status line, headers and up to 1 MiB of the response body.
 */
package cn.dravetia.motor.request.interceptor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * 网络请求日志拦截器：请求行、请求头、请求体与响应
 */
public class LogInterceptor implements Interceptor {

    public enum Level {
        /**
         * 不打印
         */
        NONE,
        /**
         * 请求行与响应行
         */
        BASIC,
        /**
         * 另加请求头与响应头
         */
        HEADERS,
        /**
         * 另加请求体与响应体
         */
        BODY
    }

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;
    /**
     * volatile so a setLevel call from another thread is seen by later requests; it starts at
     * NONE, so nothing is logged until a level is set.
     */
    private volatile Level level = Level.NONE;

    public LogInterceptor(Logger logger) {
        this.logger = logger;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Copied to a local so one request is logged at a single level even if setLevel runs
        // partway through.
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        // Levels are cumulative: HEADERS adds headers, and BODY adds both headers and bodies.
        boolean logHeaders = level == Level.HEADERS || level == Level.BODY;
        boolean logBody = level == Level.BODY;

        logger.log("--> " + request.method() + " " + request.url());
        if (logHeaders) {
            logHeaders(request.headers());
        }
        RequestBody requestBody = request.body();
        if (logBody && requestBody != null) {
            Buffer buffer = new Buffer();
            // Writes the body into a separate buffer for logging; the bytes are decoded as UTF-8
            // whatever the content type.
            requestBody.writeTo(buffer);
            logger.log(buffer.readString(StandardCharsets.UTF_8));
        }

        // Timing starts after the request is logged, so only the downstream chain is measured.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // The failure is logged and rethrown unchanged, so callers see the same exception.
            logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        // Uses response.request().url(), which can differ from the original URL when later links
        // in the chain followed a redirect.
        logger.log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (logHeaders) {
            logHeaders(response.headers());
        }
        if (logBody && response.body() != null) {
            // peekBody copies at most 1 MiB (1048576 bytes) without consuming the body, so the
            // caller can still read it; longer bodies are logged truncated.
            logger.log(response.peekBody(1024 * 1024).string());
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            logger.log(headers.name(i) + ": " + headers.value(i));
        }
    }
}
