package app.ui;

import f3.v;
import f3.z_2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import t2.e_2;

/** Adds a Basic Authorization header to every request. */
public final class AuthInterceptor implements f3.q_2 {
    public final String authHeader;

    public AuthInterceptor() {
        Charset charset = StandardCharsets.ISO_8859_1;
        e_2.d(charset, "ISO_8859_1");
        byte[] bytes = "API_USER:API_PASSWORD".getBytes(charset);
        e_2.d(bytes, "(this as java.lang.String).getBytes(charset)");
        this.authHeader = a3.c.j("Basic ", new s3.j_2(bytes).a());
    }

    @Override
    public final z_2 a(k3.f_2 chain) {
        v request = chain.f;
        request.getClass();
        v.a_2 builder = new v.a_2(request);
        builder.b("Authorization", this.authHeader);
        return chain.b(builder.a());
    }
}
