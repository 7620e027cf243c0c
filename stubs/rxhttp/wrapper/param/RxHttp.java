// Stand-in for the RxHttp class that RxHttp generates for the app's default domain: form POSTs with OkHttp, JSON answers read with Gson.
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;
import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import welmevex.ldqpirh.ffour.entity.ApiConfig;

public class RxHttp {
    private static OkHttpClient client = new OkHttpClient();
    private static boolean debug;

    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    private RxHttp(String path) {
        // The system property api.baseUrl, when set, takes the place of the app's domain.
        String base = System.getProperty("api.baseUrl", ApiConfig.baseUrl);
        url = HttpUrl.get(base.endsWith("/") ? base : base + "/").resolve(path).toString();
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /**
     * The segmentPrint flag is ignored, so a long answer goes out in one Log.d call, which Logcat
     * may cut short. RxHttp prints long logs in segments when that flag is set.
     */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
    }

    public static RxHttp postForm(String path) {
        return new RxHttp(path);
    }

    public RxHttp add(String key, Object value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.<T>create(emitter -> {
            try {
                emitter.onNext(new Gson().fromJson(fetch(), type));
                emitter.onComplete();
            } catch (Exception e) {
                // A request whose subscriber has gone (its screen closed) fails quietly.
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    private String fetch() throws IOException {
        File cache = null;
        if (RxHttpPlugins.getCacheMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE && RxHttpPlugins.getCacheDir() != null) {
            StringBuilder key = new StringBuilder(url);
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (!RxHttpPlugins.getExcludeCacheKeys().contains(e.getKey())) {
                    key.append('&').append(e.getKey()).append('=').append(e.getValue());
                }
            }
            cache = new File(RxHttpPlugins.getCacheDir(), ByteString.encodeUtf8(key.toString()).md5().hex());
        }
        String body;
        try {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            try (Response response = client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + url);
                }
                body = response.body().string();
            }
        } catch (IOException e) {
            if (debug) Log.d("RxHttp", url + " " + params + " failed: " + e);
            if (cache != null && cache.isFile()) {
                try (BufferedSource source = Okio.buffer(Okio.source(cache))) {
                    return source.readUtf8();
                }
            }
            throw e;
        }
        if (debug) Log.d("RxHttp", url + " " + params + " -> " + body);
        if (cache != null) {
            save(cache, body);
        }
        return body;
    }

    /** Writes the answer to the cache, then drops the oldest answers while the folder is over its size. */
    private static synchronized void save(File cache, String body) {
        File dir = cache.getParentFile();
        try {
            dir.mkdirs();
            try (BufferedSink sink = Okio.buffer(Okio.sink(cache))) {
                sink.writeUtf8(body);
            }
        } catch (IOException e) {
            return;
        }
        File[] files = dir.listFiles();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : files) total += f.length();
        for (int i = 0; i < files.length && total > RxHttpPlugins.getCacheMaxSize(); i++) {
            if (!files[i].equals(cache)) {
                total -= files[i].length();
                files[i].delete();
            }
        }
    }
}
