/*
 * Configures RxHttp once at startup. init gives it an OkHttpClient with a file-backed cookie store
 * and 10-second connect, read and write timeouts, turns on request logging, and sets a response
 * cache. The static simpleClient is a separate client with OkHttp defaults and none of this setup.
 */
package welmevex.ldqpirh.ffour.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

public class RxHttpManager {
    public static OkHttpClient simpleClient = new OkHttpClient.Builder()
            .build();

    public static void init(Application application) {
        //设置全局默认配置(可选)，会应用到每一个请求

        File file = new File(application.getCacheDir(), "RxHttpCookie");
        // Cookies persist in the app's own cache dir, which other apps can't read.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .cookieJar(new CookieStore(file))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        RxHttp.init(httpClient);

        //设置调试模式,可以输出整个请求过程的log信息
        RxHttp.setDebug(true, true);

        //设置缓存目录及缓存大小
        RxHttpPlugins.setCache(new File(application.getExternalCacheDir(), "RxHttpCache"), 100 * 1000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        //生成缓存key时排除time参数
        RxHttpPlugins.setExcludeCacheKeys("time");
    }

}
