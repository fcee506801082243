// Stand-in for OkGo 2.x (com.lzy.okgo.cache.CacheMode): how a request uses the response cache.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Network only; nothing is cached. */
    NO_CACHE,
    /** Network first; when it fails, the cached response (if any) is delivered through onCacheSuccess. */
    REQUEST_FAILED_READ_CACHE,
    /** A cached response that has not expired is delivered and no request is made; otherwise network. */
    IF_NONE_CACHE_REQUEST,
    /** The cached response (if any) is delivered first, then the network response. */
    FIRST_CACHE_THEN_REQUEST
}
