package com.welsavex.base;

import com.welsavex.toolbox.module.clock.model.Quote;
import com.welsavex.toolbox.module.geoip.model.IPInfo;
import com.welsavex.toolbox.module.poety.model.PoetySentence;
import com.welsavex.toolbox.module.poety.model.Token;

import java.util.List;

/**
 * Implemented at runtime by the dynamic proxy built in ApiClient; each call takes its URL as an
 * argument.
 */
public interface ApiService {

	@gqi
	public fxc<Token> getToken(@grb String url);

	@gqi
	public fxh<IPInfo> getIpInfo(@grb String url);

	@gqi
	public fxc<List<Quote>> getQuotes(@grb String url);

	@gqi
	public fxc<PoetySentence> getPoetySentence(@grb String url);
}
