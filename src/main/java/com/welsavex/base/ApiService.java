/*
 * Declares the Retrofit GET calls, each taking its full URL as a @Url argument rather than a
 * relative path. Responses are converted by Gson and wrapped in RxJava2 types: Single for IP info,
 * Observable for the rest.
 */
package com.welsavex.base;

import com.welsavex.toolbox.module.clock.model.Quote;
import com.welsavex.toolbox.module.geoip.model.IPInfo;
import com.welsavex.toolbox.module.poety.model.PoetySentence;
import com.welsavex.toolbox.module.poety.model.Token;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiService {

	@GET
	public Observable<Token> getToken(@Url String url);

	@GET
	public Single<IPInfo> getIpInfo(@Url String url);

	@GET
	public Observable<List<Quote>> getQuotes(@Url String url);

	@GET
	public Observable<PoetySentence> getPoetySentence(@Url String url);
}
