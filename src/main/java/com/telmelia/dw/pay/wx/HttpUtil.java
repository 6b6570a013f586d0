/*
 * Supplies an SSLSocketFactory for payment requests. It builds its own TLS context, in which
 * SystemTrustManager decides whether server certificates are accepted, and passes every call
 * through to that context's factory. Construction throws GeneralSecurityException when a TLS
 * context cannot be made.
 */
package com.telmelia.dw.pay.wx;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * 微信支付网络工具
 */
public class HttpUtil {

	/**
	 * SSL连接工厂，证书由SystemTrustManager按系统默认信任库校验
	 */
	public static class CustomSslSocketFactory extends SSLSocketFactory {
		private final SSLSocketFactory factory;

		public CustomSslSocketFactory() throws GeneralSecurityException {
			SSLContext context = SSLContext.getInstance("TLS");
			// Null key managers mean no client certificate is offered, and a null SecureRandom
			// makes the context use the default source.
			context.init(null, new TrustManager[] { new SystemTrustManager(this) }, null);
			factory = context.getSocketFactory();
		}

		@Override
		public String[] getDefaultCipherSuites() {
			return factory.getDefaultCipherSuites();
		}

		@Override
		public String[] getSupportedCipherSuites() {
			return factory.getSupportedCipherSuites();
		}

		@Override
		public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
			// Layers TLS over an already connected socket s; with autoClose true, closing the TLS
			// socket also closes s.
			return factory.createSocket(s, host, port, autoClose);
		}

		@Override
		public Socket createSocket(String host, int port) throws IOException {
			return factory.createSocket(host, port);
		}

		@Override
		public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
			return factory.createSocket(host, port, localHost, localPort);
		}

		@Override
		public Socket createSocket(InetAddress host, int port) throws IOException {
			return factory.createSocket(host, port);
		}

		@Override
		public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
			return factory.createSocket(address, port, localAddress, localPort);
		}
	}
}
