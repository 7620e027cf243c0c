package welmevex.ldqpirh.ffour.data;

import android.app.Application;

import h.f.i.p;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientInitializer {
    static {
        OkHttpClient build = new OkHttpClient.Builder().build();
    }
    public static void init(Application app) {
        // Both folders sit under the external cache directory, so clearing app cache drops cookies
        // and cached responses.
        final File cacheFolder = new File(app.getExternalCacheDir(), "RxHttpCookie");
        //初始化RxHttp并添加一些配置
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new h.f.e.a(cacheFolder))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        // Hands the configured client to p, so later requests share these timeouts and the cookie
        // folder.
        p.m(okHttpClient);

        p.p(true, true);
        // Caches responses under RxHttpCache with a limit of 100000; the mode name says the cache
        // is read when the network request fails.
        h.e_2.h(new File(app.getExternalCacheDir(),
                "RxHttpCache"), 100000L, h.f.b.b.REQUEST_NETWORK_FAILED_READ_CACHE);

        // Passes the name "time" to h.e_2.j.
        h.e_2.j("time");
    }
}
