/*
 * Builds one shared HTTP stack. It sets up an OkHttpClient with 20-second timeouts, a disk cache
 * and ApiInterceptor, and a Gson with a fixed date pattern. A Retrofit ApiService is bound to
 * both. Callers reach it through Holder.getInstance() and use the public apiService and gson
 * fields.
 */
package com.welsavex.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {

	/**
	 * The instance is built when Holder is first initialized, which the JVM does once and under a
	 * lock. The constructor calls App.get(), so that must already work by the first getInstance()
	 * call.
	 */
	public static final class Holder {
		private static final ApiClient instance = new ApiClient();

		public static ApiClient getInstance() {
			return instance;
		}
	}

	public final ApiService apiService;
	public final Gson gson;
	private final OkHttpClient httpClient;

	private ApiClient() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.connectTimeout(20L, TimeUnit.SECONDS)
				.readTimeout(20L, TimeUnit.SECONDS)
				.writeTimeout(20L, TimeUnit.SECONDS);
		File cacheDir = App.get().getCacheDir();
		// Without a cache directory no Cache is added, and responses are not cached on disk.
		File cacheFile = cacheDir != null ? new File(cacheDir, "HttpResponseCache") : null;
		if (cacheFile != null) {
			// 10L * 1024 * 1024 = 10,485,760 bytes is the cache size limit; the long literal keeps
			// the product in long.
			builder.cache(new Cache(cacheFile, 10L * 1024 * 1024));
		}

		ApiInterceptor interceptor = new ApiInterceptor();
		builder.addInterceptor(interceptor);
		httpClient = builder.build();

		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
		gson = gsonBuilder.create();

		// The same httpClient is reused, so its timeouts, cache and ApiInterceptor apply to
		// every service call. Each call gives a full URL, which replaces the base URL.
		Retrofit retrofit = new Retrofit.Builder()
				.client(httpClient)
				.baseUrl("https://api.example/server/")
				.addConverterFactory(GsonConverterFactory.create(gson))
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build();
		apiService = retrofit.create(ApiService.class);
	}
}
