package com.welsavex.base;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide client built once, when Holder is first loaded.
 */
public final class ApiClient {

	/**
	 * Holder idiom: the JVM's class initialization makes creating the single instance thread-safe
	 * without locking.
	 */
	public static final class Holder {
		private static final ApiClient instance = new ApiClient();

		public static ApiClient getInstance() {
			return instance;
		}
	}

	public final ApiService apiService;
	public final ffb gson;
	private final gfq httpClient;

	private ApiClient() {
		gfq.a builder = new gfq.a();
		// Three 20-second timeouts on the HTTP client.
		builder.b(20L, TimeUnit.SECONDS)
				.a(20L, TimeUnit.SECONDS)
				.c(20L, TimeUnit.SECONDS);
		// Responses are cached in a "HttpResponseCache" folder under the cache dir; with no cache
		// dir the client runs uncached.
		File cacheDir = App.get().getCacheDir();
		File cacheFile = cacheDir != null ? new File(cacheDir, "HttpResponseCache") : null;
		if (cacheFile != null) {
			builder.j = new gew(cacheFile);
			builder.k = null;
		}

		ApiInterceptor interceptor = new ApiInterceptor();
		builder.e.add(interceptor);
		httpClient = builder.a();

		ffc gsonBuilder = new ffc();
		// Date fields are read and written in this pattern.
		gsonBuilder.b = "yyyy-MM-dd HH:mm:ss";
		gson = gsonBuilder.a();

		gfq client = httpClient;
		ffb gson = this.gson;
		gpo.a builder2 = new gpo.a();
		if (gson == null) {
			throw new NullPointerException("gson == null");
		} else {
			gqa testHostFactory = new gqa(gson);
			builder2.d.add(gps.a(testHostFactory, "factory == null"));

			gpz complexHostFactory = new gpz();
			builder2.e.add(gps.a(complexHostFactory, "factory == null"));

			// The same httpClient is reused, so its timeouts, cache and ApiInterceptor apply to
			// every service call.
			builder2.b = (gey.a) gps.a(gps.a(client, "client == null"), "factory == null");

			String url = "https://api.example/server/";
			gps.a(url, "baseUrl == null");
			gfm parsed = gfm.e(url);
			gps.a(parsed, "baseUrl == null");
			List<String> pathSegments = parsed.d;
			// A trailing empty path segment means the base URL ends with "/"; otherwise
			// construction throws.
			if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
				throw new IllegalArgumentException("baseUrl must end in /: ".concat(String.valueOf(parsed)));
			} else {
				builder2.c = parsed;
				if (builder2.c == null) {
					throw new IllegalStateException("Base URL required.");
				} else {
					gey.a httpClient = builder2.b;
					if (httpClient == null) {
						httpClient = new gfq();
					}

					Executor callbackExecutor = builder2.f;
					if (callbackExecutor == null) {
						callbackExecutor = builder2.a.b();
					}

					List adapterFactories = new ArrayList<>(builder2.e);
					adapterFactories.addAll(builder2.a.a(callbackExecutor));
					// List order matters: the built-in converter, then the gson factory added
					// above, then platform defaults.
					List converterFactories = new ArrayList<>(1 + builder2.d.size() + builder2.a.d());
					converterFactories.add(new gox());
					converterFactories.addAll(builder2.d);
					converterFactories.addAll(builder2.a.c());
					gpo retrofit = new gpo(httpClient, builder2.c, Collections.unmodifiableList(converterFactories),
							Collections.unmodifiableList(adapterFactories), callbackExecutor, builder2.g);
					Class<ApiService> serviceInterface = ApiService.class;
					gps.a(serviceInterface);
					if (retrofit.f) {
						retrofit.a(serviceInterface);
					}
					// Every apiService call is routed through this proxy to the retrofit instance.
					apiService = (ApiService) Proxy.newProxyInstance(serviceInterface.getClassLoader(), new Class[]{serviceInterface}, new gpo$1(retrofit, serviceInterface));
				}
			}
		}
	}
}
