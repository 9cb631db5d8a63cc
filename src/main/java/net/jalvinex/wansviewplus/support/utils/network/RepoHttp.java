/*
 * Runs the app's HTTP requests through chainable builders and reports results to the older
 * callback types on the main thread. The POST, raw POST, GET and upload builders each collect a
 * URL and options. Callers then either call run or execute on the current thread, or call enqueue,
 * which runs that same work on a shared cached thread pool; callback methods from those paths are
 * posted through a main-looper Handler so listeners run on the UI thread. JSON POSTs go through
 * the repository layer, and its NetworkResult is turned back into a ResponseBean envelope. GET,
 * upload and the synchronous JSON post build OkHttp requests directly against a client chosen by
 * resolveClient, and tagged calls can be cancelled through the client's dispatcher.
 */
package net.jalvinex.wansviewplus.support.utils.network;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.jalvinex.network2.bootstrap.Network2;
import net.jalvinex.network2.call.NetworkCall;
import net.jalvinex.network2.model.ApiBusinessException;
import net.jalvinex.network2.model.NetworkResult;
import net.jalvinex.network2.provider.RequestBodyBuilder;
import net.jalvinex.network2.repository.NetworkRepositories;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.network.beans.ResponseBean;
import net.jalvinex.wansviewplus.support.core.okgo.callback.BitmapCallback;
import net.jalvinex.wansviewplus.support.core.okgo.callback.FileCallback;
import net.jalvinex.wansviewplus.support.core.okgo.callback.JsonCallback;
import net.jalvinex.wansviewplus.support.core.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import net.jalvinex.wansviewplus.support.core.okgo.convert.Converter;
import net.jalvinex.wansviewplus.support.tools.ErrorReporter;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.support.core.okgo.callback.Callback;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;

/**
 * Static helpers that build HTTP requests on top of the repository network layer and deliver the
 * results to the legacy callbacks on the main thread.
 */
public abstract class RepoHttp {

    /**
     * Every builder posts its callbacks here, so onSuccess or onError and then onFinish run on the
     * main thread in the order they were posted.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * A cached pool reuses idle threads or starts new ones, so concurrent enqueued requests don't
     * queue behind each other.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static ExecutorService executor() {
        return EXECUTOR;
    }

    public static Handler mainHandler() {
        return MAIN_HANDLER;
    }

    /**
     * Only transport failures are retried by PostBuilder.run; errors reported by the API itself
     * are delivered on the first attempt.
     */
    public static boolean shouldRetry(NetworkResult.Error err) {
        return isTransportError(err);
    }

    public static OkHttpClient clientFor(OkHttpClient client) {
        return resolveClient(client);
    }

    public static ResponseBean<?> responseBeanOf(NetworkResult<?> result) {
        return toResponseBean(result);
    }

    // ------------------------------------------------------------------
    // Entry points
    // ------------------------------------------------------------------

    public static void cancelClient(OkHttpClient client) {
        // Cancels every queued and running call on that client's dispatcher, tagged or not; a null
        // client is ignored.
        if (client != null) client.dispatcher().cancelAll();
    }

    /** Cancels the calls carrying {@code tag} on the application's client. */
    public static void cancelByTag(Object tag) {
        // Uses the application's shared client, which is where the builders' tagged requests
        // normally run when no client is supplied.
        cancelCallsByTag(MainApplication.getInstance().okHttpClient, tag);
    }

    /**
     * Tags are compared with equals against the Object-keyed request tag that GetBuilder and
     * SyncPostBuilder set. Queued and running calls are both scanned, so a matching call is
     * cancelled whichever state it is in. A null client or tag returns without doing anything.
     */
    public static void cancelCallsByTag(OkHttpClient client, Object tag) {
        if (client == null || tag == null) return;
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag(Object.class))) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag(Object.class))) call.cancel();
        }
    }

    /** Chainable {@link PostBuilder}. */
    public static PostBuilder post(String url) {
        return new PostBuilder(url);
    }

    /** POST whose raw response string is passed to a {@link StringCallback}. */
    public static RawPostBuilder postRaw(String url) {
        return new RawPostBuilder(url);
    }

    /** Chainable {@link GetBuilder}. */
    public static GetBuilder get(String url) {
        return new GetBuilder(url);
    }

    /** Octet-stream file upload. */
    public static UploadBuilder upload(String url) {
        // The file is sent as the whole raw request body, not as a multipart form.
        return new UploadBuilder(url);
    }

    /**
     * Downloads {@code url} into {@code dirPath/filename} and passes the file to {@code listener}.
     */
    public static void downloadFile(String url,
                                    String dirPath,
                                    String filename,
                                    DownloadListener listener) {
        get(url).withClient(MainApplication.getInstance().okHttpClient).enqueue(new FileCallback(dirPath, filename) {
            // Only onSuccess is overridden, so the listener receives the file that FileCallback
            // wrote; errors and onFinish follow FileCallback's own behaviour.
            @Override
            public void onSuccess(Response<File> response) {
                listener.onSuccess(response.body());
            }
        });
    }

    // ------------------------------------------------------------------
    // PostBuilder — chainable
    // ------------------------------------------------------------------

    public static final class PostBuilder {
        public final String url;
        /**
         * Counts attempts after the first one, so run makes retryCount + 1 attempts.
         */
        public int retryCount = 0;
        /**
         * Sent as the request data; parseBody replaces the whole object.
         */
        public JSONObject params = new JSONObject();
        public String deviceId;
        /**
         * When set, buildCall uses the deviceType overload for single-object calls and ignores
         * client there.
         */
        public Integer deviceType;
        public Object tag;
        /**
         * When null, buildCall uses the repository calls that take no explicit client.
         */
        public OkHttpClient client;

        public PostBuilder(String url) { this.url = url; }

        public PostBuilder retry(int count) {
            // A negative count is logged and null is returned in place of the builder, leaving
            // retryCount unchanged.
            if (count < 0) {
                Logger.error("retryCount must >= 0");
                return null;
            }
            this.retryCount = count;
            return this;
        }

        public PostBuilder withTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public PostBuilder withClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        /**
         * Dispatches on a worker thread pool, operates on the unwrapped {@code data} payload, and
         * reconstructs a {@code ResponseBean<T>} before invoking the callback on the main thread.
         */
        public void enqueue(JsonCallback cb) {
            // Returns at once; run, with its retries and callback posting, happens on EXECUTOR.
            executor().execute(() -> run(cb));
        }

        /** Synchronous; wraps the raw body in a synthetic 200 response, or returns null on failure. */
        public okhttp3.Response executeRaw() {
            try {
                // The builder's client is passed to Network2 as given, without going through
                // resolveClient.
                OkHttpClient effectiveClient = client;
                String body = Network2.getClient().postRawString(
                        url,
                        RequestBodyBuilder.buildRequestBody(params, deviceId, deviceType, null),
                        effectiveClient);
                // Code, message and protocol are fixed values, not those of the real exchange; any
                // exception is sent to ErrorReporter and the method returns null.
                return new okhttp3.Response.Builder()
                        .code(200)
                        .message("OK")
                        .protocol(okhttp3.Protocol.HTTP_1_1)
                        .request(new okhttp3.Request.Builder().url(url).build())
                        .body(okhttp3.ResponseBody.create(body,
                                okhttp3.MediaType.parse("application/json; charset=utf-8")))
                        .build();
            } catch (Exception e) {
                ErrorReporter.report(e);
                return null;
            }
        }

        @SuppressWarnings("unchecked")
        public final void run(JsonCallback cb) {
            // Math.max keeps at least one attempt: retryCount 2 gives 3 attempts, and a negative
            // value written straight into the public field still gives 1.
            int total = Math.max(1, retryCount + 1);
            for (int attempt = 0; attempt < total; attempt++) {
                try {
                    // Another attempt happens when this throws or returns a transport error. Any
                    // other result, or a transport error on the last attempt, is delivered and ends
                    // the loop.
                    NetworkResult<?> result = buildCall(ResponseSpec.fromCallback(cb)).executeBlocking();
                    if (result instanceof NetworkResult.Error && shouldRetry((NetworkResult.Error) result)) {
                        // With retryCount 2, transport errors on attempts 0 and 1 continue the
                        // loop, and on attempt 2 they fall through to onError.
                        if (attempt < total - 1) continue;
                        // Transport failures go to onError; other results are wrapped in a ResponseBean.
                        NetworkResult.Error err = (NetworkResult.Error) result;
                        Throwable t = err.getThrowable();
                        // A throwable that is not an Exception is wrapped in one carrying the
                        // error's message, because Response.error needs an Exception here.
                        Response<Object> errResp = Response.error(
                                false, null, null,
                                t instanceof Exception ? (Exception) t : new Exception(err.getMessage(), t));
                        mainHandler().post(() -> cb.onError(errResp));
                        mainHandler().post(cb::onFinish);
                    } else {
                        // Rebuild ResponseBean envelope so the callback contract stays stable.
                        Response<Object> wrapped = Response.success(
                                false, responseBeanOf(result), null, null);
                        mainHandler().post(() -> cb.onSuccess(wrapped));
                        mainHandler().post(cb::onFinish);
                    }
                    // Returning skips the onFinish after the loop, which is reached only when
                    // every attempt threw.
                    return;
                } catch (Exception e) {
                    // Exceptions on earlier attempts are dropped and the loop tries again. Only
                    // the last one reaches onError, and onFinish is then posted by the line after
                    // the loop.
                    if (attempt == total - 1) {
                        Response<Object> errResp = Response.error(
                                false, null, null, e);
                        mainHandler().post(() -> cb.onError(errResp));
                    }
                }
            }
            mainHandler().post(cb::onFinish);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public final NetworkCall<?> buildCall(ResponseSpec spec) {
            boolean hasClient = client != null;
            // The kind comes from the callback's generic type. LIST ignores both client and
            // deviceType, VOID ignores deviceType, and SINGLE uses the deviceType overload
            // whenever deviceType is set, without client.
            switch (spec.kind) {
                case LIST:
                    return NetworkRepositories.postList(url, params, deviceId, spec.elementClass);
                case VOID:
                    return hasClient
                            ? NetworkRepositories.postVoidWithClient(client, url, params, deviceId)
                            : NetworkRepositories.postVoid(url, params, deviceId);
                case SINGLE:
                default:
                    if (deviceType != null) {
                        return NetworkRepositories.post(url, params, deviceId, deviceType,
                                (Class<Object>) (Class) spec.responseClass);
                    }
                    return hasClient
                            ? NetworkRepositories.postWithClient(client, url, params, deviceId,
                                    (Class<Object>) (Class) spec.responseClass)
                            : NetworkRepositories.post(url, params, deviceId,
                                    (Class<Object>) (Class) spec.responseClass);
            }
        }

        /** Pulls out {@code data}, {@code meta.deviceId} and {@code meta.deviceType}. */
        public PostBuilder parseBody(String body) {
            try {
                // Malformed JSON throws here before any field changes; the stack trace is printed
                // and the builder is returned unchanged.
                JSONObject json = new JSONObject(body);
                JSONObject data = json.optJSONObject("data");
                // A missing or non-object data resets params to an empty object, discarding any
                // params set earlier.
                this.params = data == null ? new JSONObject() : data;
                JSONObject meta = json.optJSONObject("meta");
                if (meta != null) {
                    if (meta.has("deviceId")) {
                        String id = meta.optString("deviceId");
                        // An empty deviceId leaves the previous value in place.
                        if (id != null && !id.isEmpty()) this.deviceId = id;
                    }
                    if (meta.has("deviceType")) {
                        // optInt yields 0 when the value cannot be read as a number.
                        this.deviceType = meta.optInt("deviceType");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }
    }

    // ------------------------------------------------------------------
    // RawPostBuilder – POST returning the raw response string
    // ------------------------------------------------------------------

    public static final class RawPostBuilder {
        public final String url;
        public JSONObject params = new JSONObject();
        public String deviceId;
        /**
         * parseBody here never sets this, so it is only sent when assigned directly.
         */
        public Integer deviceType;
        public Object tag;

        public RawPostBuilder(String url) { this.url = url; }

        public RawPostBuilder withTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public void enqueue(StringCallback cb) {
            executor().execute(() -> run(cb));
        }

        public final void run(StringCallback cb) {
            // Makes a single attempt with no retries. Either outcome is posted before the finally
            // block posts onFinish, so onFinish always comes last.
            try {
                String body = Network2.getClient().postRawString(
                        url,
                        RequestBodyBuilder.buildRequestBody(params, deviceId, deviceType, null),
                        null);
                Response<String> response = Response.success(
                        false, body, null, null);
                mainHandler().post(() -> cb.onSuccess(response));
            } catch (Exception e) {
                Response<String> errResp = Response.error(
                        false, null, null, e);
                mainHandler().post(() -> cb.onError(errResp));
            } finally {
                mainHandler().post(cb::onFinish);
            }
        }

        /**
         * Same parsing as PostBuilder.parseBody, except that meta.deviceType is not read.
         */
        public RawPostBuilder parseBody(String body) {
            try {
                JSONObject json = new JSONObject(body);
                JSONObject data = json.optJSONObject("data");
                this.params = data == null ? new JSONObject() : data;
                JSONObject meta = json.optJSONObject("meta");
                if (meta != null && meta.has("deviceId")) {
                    String id = meta.optString("deviceId");
                    if (id != null && !id.isEmpty()) this.deviceId = id;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }
    }

    // ------------------------------------------------------------------
    // GetBuilder
    // ------------------------------------------------------------------

    public static final class GetBuilder {
        public final String url;
        public Object tag;
        public int retryCount = 0;
        public OkHttpClient client;
        /**
         * When set, deliver and LiveViewState convert with this instead of the callback's own
         * convertResponse.
         */
        public Converter converter;

        public GetBuilder(String url) { this.url = url; }

        /**
         * Static accessors that LiveViewState uses to reach the converter and the synchronous
         * response.
         */
        public static Converter converterOf(GetBuilder builder) {
            return builder.converter;
        }

        public static okhttp3.Response responseOf(GetBuilder builder) {
            return builder.execute();
        }

        public GetBuilder withTag(Object tag) { this.tag = tag; return this; }

        public GetBuilder withClient(OkHttpClient client) { this.client = client; return this; }

        /**
         * Unlike PostBuilder.retry, a negative count is stored as is; execute still makes one
         * attempt.
         */
        public GetBuilder withRetry(int count) { this.retryCount = count; return this; }

        /** Returns a copy of this builder that uses {@code converter}. */
        public GetBuilder withConverter(Converter converter) {
            // Builds a new instance so the original keeps its own converter. The copy shares the
            // same client and tag references.
            GetBuilder copy = new GetBuilder(url);
            copy.client = this.client;
            copy.tag = this.tag;
            copy.retryCount = this.retryCount;
            copy.converter = converter;
            return copy;
        }

        public void enqueue(BitmapCallback cb) { executor().execute(() -> runBitmap(cb)); }

        public void enqueue(FileCallback cb) { executor().execute(() -> runFile(cb)); }

        public void enqueue(StringCallback cb) { executor().execute(() -> runString(cb)); }

        /** Synchronous execution wrapper. */
        public LiveViewState asLiveView() { return new LiveViewState(this); }

        public final void runString(StringCallback cb) { deliver(cb); }
        public final void runFile(FileCallback cb)    { deliver(cb); }
        public final void runBitmap(BitmapCallback cb) { deliver(cb); }

        public final void deliver(Callback cb) {
            try {
                okhttp3.Response response = execute();
                // A converter set through withConverter takes precedence over the callback's
                // conversion.
                Object body = converter != null
                        ? converter.convertResponse(response)
                        : cb.convertResponse(response);
                Response<Object> resp = Response.success(
                        false, body, null, response);
                mainHandler().post(() -> cb.onSuccess(resp));
            } catch (Throwable t) {
                Response<Object> errResp = Response.error(
                        false, null, null, t);
                mainHandler().post(() -> cb.onError(errResp));
            } finally {
                mainHandler().post(cb::onFinish);
            }
        }

        public final okhttp3.Response execute() {
            try {
                OkHttpClient okClient = httpClient();
                Request.Builder rb = new Request.Builder().url(url).get();
                // Keyed by Object.class so that cancelCallsByTag can match it.
                if (tag != null) rb.tag(Object.class, tag);
                // Only IOException starts another attempt. For example, retryCount 1 makes two
                // calls and, if both fail, throws the second IOException. Other throwables leave
                // on their first occurrence.
                int total = Math.max(1, retryCount + 1);
                IOException failure = null;
                for (int attempt = 0; attempt < total; attempt++) {
                    try {
                        return okClient.newCall(rb.build()).execute();
                    } catch (IOException ex) {
                        failure = ex;
                    }
                }
                throw failure != null ? failure : new IOException("GET failed: " + url);
            } catch (Throwable t) {
                // rethrow lets a checked IOException leave this method without a throws clause, so
                // callers get the original exception object rather than a wrapper.
                throw rethrow(t);
            }
        }

        public final OkHttpClient httpClient() {
            return clientFor(client);
        }

        /** Rethrows a checked throwable without declaring it. */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the original throwable is thrown unchanged.
            // The declared RuntimeException is never returned; it only lets call sites write throw
            // rethrow(t).
            throw (T) thrown;
        }
    }

    // ------------------------------------------------------------------
    // UploadBuilder
    // ------------------------------------------------------------------

    public static final class UploadBuilder {
        public final String url;
        /**
         * Header values are added with addHeader in HashMap iteration order, which is unspecified;
         * the map keeps one value per name.
         */
        public final Map<String, String> headers = new HashMap<>();
        /**
         * Sent as the whole octet-stream request body.
         */
        public File file;
        public Object tag;
        public OkHttpClient client;

        public UploadBuilder(String url) { this.url = url; }

        public UploadBuilder withFile(File file) {
            this.file = file;
            return this;
        }

        public UploadBuilder header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public UploadBuilder withTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public UploadBuilder withClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public void enqueue(StringCallback cb) {
            executor().execute(() -> run(cb));
        }

        public final void run(StringCallback cb) {
            try {
                OkHttpClient okClient = clientFor(client);
                MediaType octetStream = MediaType.parse("application/octet-stream");
                RequestBody body = RequestBody.create(file, octetStream);
                Request.Builder rb = new Request.Builder().url(url).post(body);
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    rb.addHeader(header.getKey(), header.getValue());
                }
                // Try-with-resources closes the response once its body has been read into a
                // string, and a missing body becomes an empty string. Any HTTP status reaches
                // onSuccess; only exceptions reach onError.
                try (okhttp3.Response response = okClient.newCall(rb.build()).execute()) {
                    String json = response.body() != null ? response.body().string() : "";
                    Response<String> http = Response.success(
                            false, json, null, response);
                    mainHandler().post(() -> cb.onSuccess(http));
                }
            } catch (Exception e) {
                Response<String> errResp = Response.error(
                        false, null, null, e);
                mainHandler().post(() -> cb.onError(errResp));
            } finally {
                mainHandler().post(cb::onFinish);
            }
        }
    }

    // ------------------------------------------------------------------
    // Shared helpers
    // ------------------------------------------------------------------

    /**
     * Prefer the caller-supplied client, fall back to the app's client, and let {@code Network2}
     * resolve it when initialized.
     */
    public static OkHttpClient resolveClient(OkHttpClient supplied) {
        // For example, if no client is supplied and the app client is set, the app client goes
        // through Network2.resolveHttpClient when Network2 is initialized, and is returned
        // directly otherwise.
        OkHttpClient base = supplied;
        if (base == null) {
            base = MainApplication.getInstance().okHttpClient;
        }
        // When both the supplied client and the app client are null, the result is null.
        if (base == null) return null;
        return Network2.isInitialized() ? Network2.resolveHttpClient(base) : base;
    }

    public static boolean isTransportError(NetworkResult.Error err) {
        Throwable t = err.getThrowable();
        // An error without a throwable counts as a response-level error and is not retried.
        if (t == null) return false;
        // Business errors reported by the API are not transport failures.
        if (t instanceof ApiBusinessException) return false;
        return true;
    }

    /**
     * Bridge a repository {@link NetworkResult} back into the old {@link ResponseBean} envelope so
     * call-site callbacks keep their existing signature.
     */
    @SuppressWarnings("unchecked")
    public static ResponseBean<?> toResponseBean(NetworkResult<?> result) {
        // A Success becomes status ok with code 0 and its data as result; anything else is treated
        // as an Error.
        if (result instanceof NetworkResult.Success) {
            Object data = ((NetworkResult.Success<?>) result).getData();
            ResponseBean<Object> bean = new ResponseBean<>();
            bean.status = "ok";
            bean.code = "0";
            bean.result = data;
            return bean;
        }
        NetworkResult.Error err = (NetworkResult.Error) result;
        ResponseBean<Object> bean = new ResponseBean<>();
        bean.status = "error";
        // The error's code is stored as a string, so code 404 becomes "404".
        bean.code = String.valueOf(err.getCode());
        bean.message = err.getMessage();
        return bean;
    }

    public static final class ResponseSpec {
        /**
         * Chooses which repository call buildCall makes.
         */
        public final ResponseKind kind;
        /**
         * The class the repository parses a single result into; LIST specs use List.class here.
         */
        public final Class<?> responseClass;
        /**
         * For LIST specs, the class of each list element; other kinds repeat responseClass or
         * Object.
         */
        public final Class<?> elementClass;

        public ResponseSpec(ResponseKind kind, Class<?> responseClass, Class<?> elementClass) {
            this.kind = kind;
            this.responseClass = responseClass;
            this.elementClass = elementClass;
        }

        public static ResponseSpec fromCallback(JsonCallback<?> cb) {
            // Inspect the callback's generic type argument to choose between single, list and void calls.
            Type superType = cb.getClass().getGenericSuperclass();
            // Anonymous subclasses such as new JsonCallback<ResponseBean<Foo>>() {} keep their
            // type argument on the generic superclass. A callback whose direct superclass is not
            // parameterized falls back to VOID.
            if (!(superType instanceof ParameterizedType)) {
                return new ResponseSpec(ResponseKind.VOID, Object.class, Object.class);
            }
            // Only the first type argument is read.
            Type first = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (!(first instanceof ParameterizedType)) {
                return new ResponseSpec(ResponseKind.VOID, Object.class, Object.class);
            }
            ParameterizedType outer = (ParameterizedType) first;
            // Any first argument other than ResponseBean<...>, for example String or Map<K, V>, is
            // treated as VOID.
            if (outer.getRawType() != ResponseBean.class) {
                return new ResponseSpec(ResponseKind.VOID, Object.class, Object.class);
            }
            Type inner = outer.getActualTypeArguments()[0];
            // ResponseBean<Foo> gives SINGLE with Foo, while ResponseBean<Object> gives VOID.
            if (inner instanceof Class<?>) {
                Class<?> cls = (Class<?>) inner;
                if (cls == Object.class) return new ResponseSpec(ResponseKind.VOID, Object.class, Object.class);
                return new ResponseSpec(ResponseKind.SINGLE, cls, cls);
            }
            // ResponseBean<List<Foo>> gives LIST with element Foo. An element that is not a plain
            // class, such as List<List<Foo>> or a wildcard, falls back to Object.
            if (inner instanceof ParameterizedType && ((ParameterizedType) inner).getRawType() == List.class) {
                Type e = ((ParameterizedType) inner).getActualTypeArguments()[0];
                Class<?> elementCls = (e instanceof Class<?>) ? (Class<?>) e : Object.class;
                return new ResponseSpec(ResponseKind.LIST, List.class, elementCls);
            }
            // Other inner types, for example Map<String, Foo>, a wildcard or a type variable,
            // become SINGLE parsed as Object.
            return new ResponseSpec(ResponseKind.SINGLE, Object.class, Object.class);
        }
    }

    /**
     * Chooses between the single-object, list and no-payload repository calls in buildCall.
     */
    public enum ResponseKind { SINGLE, LIST, VOID }

    /** Synchronously executes a {@link GetBuilder} and converts the response with its converter. */
    public static final class LiveViewState {
        public final GetBuilder builder;

        public LiveViewState(GetBuilder builder) { this.builder = builder; }

        /**
         * Runs on the caller's thread and needs the builder's converter to be set, as
         * GetBuilder.withConverter does.
         */
        public Response execute() {
            try {
                try {
                    okhttp3.Response resp = GetBuilder.responseOf(builder);
                    return Response.success(
                            false, GetBuilder.converterOf(builder).convertResponse(resp), null,
                            resp);
                } catch (Throwable t) {
                    // Exceptions pass through unchanged, while an Error is wrapped so that callers
                    // see an Exception whose cause is that Error.
                    if (t instanceof Exception) throw (Exception) t;
                    throw new Exception(t);
                }
            } catch (Throwable t) {
                // Thrown unchecked, so the method needs no throws clause.
                throw rethrow(t);
            }
        }

        /** Rethrows a checked throwable without declaring it. */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Erasure makes the cast a no-op, so the throwable is thrown as is and nothing is ever
            // returned.
            throw (T) thrown;
        }
    }

    /** A JSON POST run on the caller's thread: request(url).tag(t).body(json).execute(). */
    public static SyncPostBuilder request(String url) {
        return new SyncPostBuilder(url);
    }

    public static final class SyncPostBuilder {
        private final String url;
        private Object tag;
        /**
         * Defaults to an empty JSON object when body() is not called.
         */
        private String body = "{}";

        SyncPostBuilder(String url) { this.url = url; }

        public SyncPostBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public SyncPostBuilder body(String json) {
            this.body = json;
            return this;
        }

        /** The raw response; the caller reads and closes its body. */
        public okhttp3.Response execute() throws IOException {
            // A single attempt with no retries; the body is sent as UTF-8 JSON.
            Request.Builder rb = new Request.Builder().url(url)
                    .post(RequestBody.create(body, MediaType.parse("application/json; charset=utf-8")));
            if (tag != null) rb.tag(Object.class, tag);
            // Always resolves the app's client through resolveClient and blocks the calling thread
            // until the response headers arrive.
            return resolveClient(null).newCall(rb.build()).execute();
        }
    }
}
