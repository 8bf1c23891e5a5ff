/*
 * Computes one Basic credential string when the interceptor is built and stamps it on each
 * outgoing request, so later changes to the system property do not affect an existing instance.
 */
package app.ui;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.ByteString;

/**
 * Adds a Basic Authorization header to every request, for the account (user:password) that the
 * system property splendi.apiCredentials sets.
 */
public final class AuthInterceptor implements Interceptor {
    public final String authHeader;

    public AuthInterceptor() {
        Charset charset = StandardCharsets.ISO_8859_1;
        Intrinsics.checkNotNullExpressionValue(charset, "ISO_8859_1");
        // The user:password pair is encoded as ISO-8859-1 and then Base64, so a:b becomes Basic
        // YTpi.
        byte[] bytes = System.getProperty("splendi.apiCredentials", "API_USER:API_PASSWORD").getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        this.authHeader = "Basic " + ByteString.of(bytes).base64();
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        request.getClass();
        Request.Builder builder = request.newBuilder();
        // header replaces any Authorization value the request already had instead of adding a
        // second one.
        builder.header("Authorization", this.authHeader);
        return chain.proceed(builder.build());
    }
}
