/*
 * Builds a one-block IV from 7-bit seed characters ANDed with SecureRandom bytes; a null or empty
 * seed becomes a random double's string.
 */
package com.my.imagecutout;

import android.text.TextUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;

public class CipherIvGenerator {

  public static byte[] generateIv(Cipher cipher, String text) {
    SecureRandom secureRandom = new SecureRandom();
    int blockSize = cipher.getBlockSize();
    text = TextUtils.isEmpty(text) ? String.valueOf(secureRandom.nextDouble()) : text;
    byte[] textBytes = new byte[blockSize * 2];
    byte[] cache = new byte[blockSize];
    secureRandom.nextBytes(cache);
    for (int i = 1, length = textBytes.length; i < length; i++) {
      textBytes[i] = (byte) (text.codePointAt(i % text.length()) & 0x7f);
      // For block size 16, result byte k is the seed's char at (16+k) mod its length, masked to 7
      // bits, ANDed with random byte k.
      if (i >= blockSize) {
        textBytes[i] = (byte) (textBytes[i] & cache[i - blockSize]);
      }
    }
    System.arraycopy(textBytes, blockSize, cache, 0, blockSize);
    return cache;
  }
}
