/*
 * Signs a UTF-8 message with SHA1withRSA, using a Base64 PKCS#8 private key, and returns the
 * signature as Base64.
 */
package com.telmelia.dw.pay.ali;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

	public static String sign(String msg, String privateKey) {
		String signStr = null;
		try {
			// If the key text is malformed, decode returns null and the key spec constructor
			// throws, so sign prints the trace and returns null.
			byte[] keyBytes = Base64Codec.decode(privateKey);
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
			KeyFactory keyFactory;
			keyFactory = KeyFactory.getInstance("RSA");
			PrivateKey signingKey = keyFactory.generatePrivate(keySpec);
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(signingKey);
			signature.update(msg.getBytes("UTF-8"));

			byte[] signed = signature.sign();

			signStr = Base64Codec.encode(signed);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return signStr;
	}
}
