/*
 * Encrypts a string with Triple DES in ECB mode under a key fixed in the class and returns the
 * ciphertext as uppercase hex. Null or empty input, or any exception, returns null.
 */
package com.torrizo.safebox.crypto;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public final class TripleDesUtils
{
  /**
   * Each byte is masked with 0xFF to avoid sign extension and padded to two digits, so -1 becomes
   * "FF" and 10 becomes "0A".
   */
  private static String bytesToHex(byte[] bytes)
  {
    String hex = "";
    int i = 0;
    while (i < bytes.length)
    {
      String digits = Integer.toHexString(bytes[i] & 0xFF).toUpperCase(Locale.US);
      if (digits.length() == 1) {
        digits = "0" + digits;
      }
      hex = hex + digits;
      i += 1;
    }
    return hex;
  }
  
  public static String encrypt(String plainText)
  {
    String str = null;
    if (!TextUtils.isEmpty(plainText))
    {
      try
      {
        byte[] keyBytes = "PLACEHOLDER_3DES_KEY_24B".getBytes("UTF-8");
        byte[] inputBytes = plainText.getBytes("UTF-8");
        // DESedeKeySpec uses the first 24 key bytes and throws if there are fewer.
        DESedeKeySpec keySpec = new DESedeKeySpec(keyBytes);
        SecretKey key = SecretKeyFactory.getInstance("desede").generateSecret(keySpec);
        Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // With ECB and a fixed key there is no IV, so the same plaintext always produces the same
        // hex.
        str = bytesToHex(cipher.doFinal(inputBytes));
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    return str;
  }
}
