/*
 * Implements X509TrustManager with empty client and server checks and a null accepted-issuer list,
 * and keeps the TrustAllSocketFactory passed at construction in a package-visible field.
 */
package com.torrizo.safebox.net;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {
	TrustAllManager(final TrustAllSocketFactory factory) {
		this.factory = factory;
	}

	@Override
	public final void checkClientTrusted(final X509Certificate[] chain, final String authType) {
		// do nothing
	}

	@Override
	public final void checkServerTrusted(final X509Certificate[] chain, final String authType) {
		// do nothing
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return null;
	}

	final TrustAllSocketFactory factory;
}
