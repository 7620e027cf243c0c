// Stand-in for RxHttp's CookieStore: an OkHttp cookie jar that keeps each host's cookies in a file of the given folder.
package rxhttp.wrapper.cookie;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class CookieStore implements CookieJar {
    private final File dir;
    private final Map<String, List<Cookie>> byHost = new HashMap<>();

    public CookieStore(File dir) {
        this.dir = dir;
    }

    @Override
    public synchronized void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {
        List<Cookie> list = load(url);
        for (Cookie cookie : cookies) {
            for (int i = list.size() - 1; i >= 0; i--) {
                Cookie old = list.get(i);
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                    list.remove(i);
                }
            }
            list.add(cookie);
        }
        StringBuilder text = new StringBuilder();
        for (Cookie cookie : list) {
            if (cookie.persistent()) text.append(cookie).append('\n');
        }
        dir.mkdirs();
        try (BufferedSink sink = Okio.buffer(Okio.sink(new File(dir, url.host())))) {
            sink.writeUtf8(text.toString());
        } catch (IOException ignored) {
            // Kept in memory only.
        }
    }

    @NonNull
    @Override
    public synchronized List<Cookie> loadForRequest(@NonNull HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> list = load(url);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).expiresAt() < System.currentTimeMillis()) {
                list.remove(i);
            } else if (list.get(i).matches(url)) {
                result.add(list.get(i));
            }
        }
        return result;
    }

    private List<Cookie> load(HttpUrl url) {
        List<Cookie> list = byHost.get(url.host());
        if (list == null) {
            list = new ArrayList<>();
            File file = new File(dir, url.host());
            if (file.isFile()) {
                try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                    for (String line; (line = source.readUtf8Line()) != null; ) {
                        Cookie cookie = Cookie.parse(url, line);
                        if (cookie != null) list.add(cookie);
                    }
                } catch (IOException ignored) {
                    // Starts without the saved cookies.
                }
            }
            byHost.put(url.host(), list);
        }
        return list;
    }
}
