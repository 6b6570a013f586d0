/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a key and an IV
 * held as strings in a lazily created singleton. encrypt Base64-encodes the ciphertext and then
 * replaces each '+' with "_Q". The public decrypt undoes that replacement before Base64 decoding.
 * Every failure returns null instead of throwing.
 */
package com.telmelia.dw.util;

import com.telmelia.dw.pay.ali.Base64Codec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
	private static AESUtil instance = null;

	private AESUtil() {
	}

	public static AESUtil getInstance() {
		if (instance == null) {
			instance = new AESUtil();
		}
		return instance;
	}

	/**
	 * AES accepts key lengths of 16, 24 or 32 bytes, and CBC needs a 16-byte IV; other lengths
	 * make init throw, so the methods return null.
	 */
	private String sKey = "YOUR_AES_KEY_16B";
	private String ivParameter = "9500950095009500";

	// 加密
	public String encrypt(String sSrc) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			byte[] raw = sKey.getBytes();
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());// 使用CBC模式，需要一个向量iv
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
			byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));
			// Base64 output never contains '_', so decrypt can turn every "_Q" back into '+'
			// without ambiguity.
			return Base64Codec.encode(encrypted).replace("+", "_Q");// 此处使用BASE64做转码功能
		} catch (Exception e) {
			return null;
		}
	}

	// 解密
	public String decrypt(String sSrc) {
		try {
			byte[] raw = sKey.getBytes("ASCII");
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
			// This must come before decoding, because decode rejects '_' and would return null.
			sSrc = sSrc.replace("_Q", "+");
			byte[] encrypted = Base64Codec.decode(sSrc);// 先用base64解码
			String decrypted = new String(cipher.doFinal(encrypted), "utf-8");
			return decrypted;
		} catch (Exception ex) {
			return null;
		}
	}

	//用给定的key和Iv解密
	private String decrypt(String sSrc, String Key, String IvPara) {
		try {
			byte[] raw = Key.getBytes("ASCII");
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			IvParameterSpec iv = new IvParameterSpec(IvPara.getBytes());
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
			byte[] encrypted = Base64Codec.decode(sSrc);// 先用base64解码
			String decrypted = new String(cipher.doFinal(encrypted), "utf-8");
			return decrypted;
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * Writes each byte as two letters 'a'..'p', high nibble first; 0x3C becomes "dm".
	 */
	@SuppressWarnings("unused")
	private static String encodeBytes(byte[] bytes) {
		StringBuffer strBuf = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			strBuf.append((char) (((bytes[i] >> 4) & 0xF) + 'a'));
			strBuf.append((char) (((bytes[i]) & 0xF) + 'a'));
		}
		return strBuf.toString();
	}

}
