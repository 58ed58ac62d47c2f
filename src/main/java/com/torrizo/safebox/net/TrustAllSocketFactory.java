/*
 * Subclasses the Apache SSLSocketFactory but creates its sockets from its own TLS SSLContext,
 * while the keyStore goes only to the superclass constructor.
 */
package com.torrizo.safebox.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;

import org.apache.http.conn.ssl.SSLSocketFactory;

public final class TrustAllSocketFactory extends SSLSocketFactory {
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public TrustAllSocketFactory(final KeyStore keyStore) throws KeyManagementException, KeyStoreException,
			NoSuchAlgorithmException, UnrecoverableKeyException {
		super(keyStore);
		// Null key managers, trust managers and random source make the context use the platform
		// default for each.
		sslContext.init(null, null, null);
	}

	@Override
	public final Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public final Socket createSocket(final Socket socket, final String host, final int port, final boolean autoClose)
			throws IOException {
		// Layers TLS over a socket that is already connected; autoClose decides whether closing
		// the TLS socket also closes the inner one.
		return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}
}
