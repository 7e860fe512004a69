/*
 * Parses headers of a Coil cached response only when invoked. Kind 0 turns the whole header set
 * into an OkHttp CacheControl, and any other kind reads the Content-Type header and parses it into
 * a MediaType.
 */
package app.network.cache;

import coil.network.CacheResponse;

import kotlin.jvm.functions.Function0;

import okhttp3.CacheControl;
import okhttp3.MediaType;

public final class CacheHeaderParser implements Function0 {
    public final int kind;
    public final CacheResponse response;

    public CacheHeaderParser(CacheResponse cacheResponse, int kind) {
        this.kind = kind;
        this.response = cacheResponse;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CacheControl.Companion.parse(this.response.getResponseHeaders());
            default:
                // A missing Content-Type header gives null instead of a parse attempt. A value
                // that is present goes to MediaType.Companion.parse as it is.
                String contentType = this.response.getResponseHeaders().get("Content-Type");
                if (contentType != null) {
                    return MediaType.Companion.parse(contentType);
                }
                return null;
        }
    }
}
