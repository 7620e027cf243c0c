// Stand-in for RxHttp's CacheMode: how a request uses the answer cache.
package rxhttp.wrapper.cahce;

/**
 * Only one mode exists here, while RxHttp's CacheMode has several.
 */
public enum CacheMode {
    /** Ask the network; when that fails, answer from the cache. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
