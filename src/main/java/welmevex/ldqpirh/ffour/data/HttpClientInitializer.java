package welmevex.ldqpirh.ffour.data;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class HttpClientInitializer {
    public static void init(Application app) {
        // Both folders sit under the external cache directory, so clearing app cache drops cookies
        // and cached responses.
        final File cacheFolder = new File(app.getExternalCacheDir(), "RxHttpCookie");
        //初始化RxHttp并添加一些配置
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(cacheFolder))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        // Hands the configured client to RxHttp, so later requests share these timeouts and the cookie
        // folder.
        RxHttp.init(okHttpClient);

        RxHttp.setDebug(true, true);
        // Caches responses under RxHttpCache with a limit of 100000; the mode name says the cache
        // is read when the network request fails.
        RxHttpPlugins.setCache(new File(app.getExternalCacheDir(),
                "RxHttpCache"), 100000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        // Leaves the "time" parameter out of cache keys.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }
}
