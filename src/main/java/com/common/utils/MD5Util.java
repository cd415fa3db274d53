/*
 * Hashes a string's UTF-8 bytes with MD5 and writes each digest byte as two lowercase hex digits,
 * high nibble first; str must not be null.
 */
package com.common.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 功能说明 : MD5加密工具
 */
public class MD5Util {

	/**
	 * @return 字符串UTF-8字节的MD5，32位小写十六进制
	 */
	public static String getMD5Str(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(32);
			for (byte b : digest) {
				// The & 0xf masks away sign extension: byte -1 shifted right is -1, and masked it
				// gives 15, written as f.
				sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
