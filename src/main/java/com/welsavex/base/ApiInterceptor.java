package com.welsavex.base;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs on every API call: once the poetry API has handed out a token (TokenStore), its requests
 * carry it in the X-User-Token header. With the system property {@value #SERVER} set (e.g.
 * http://127.0.0.1:8090/), each request goes to that server instead, path and query kept; without
 * it the URLs are used as written.
 */
public final class ApiInterceptor implements Interceptor {
    public static final String SERVER = "api.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String token = TokenStore.getToken();
        if (token != null && token.length() != 0 && request.url().host().endsWith("jinrishici.com")) {
            builder.header("X-User-Token", token);
        }
        String server = System.getProperty(SERVER);
        if (server != null && server.length() != 0) {
            HttpUrl target = HttpUrl.get(server);
            builder.url(request.url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build());
        }
        return chain.proceed(builder.build());
    }
}
