/*
 * Encrypts and decrypts with AES/CBC/PKCS7Padding under a key derived from a password. buildKey
 * turns the password into a 32-byte key, and every method builds the same zero-filled 16-byte IV.
 * Because of this, output from encrypt or encryptBytes only decrypts with decrypt or decryptBytes
 * and the same password. The string methods use UTF-8 and Base64, while the byte methods work on
 * raw arrays. Caught exceptions are printed and turned into an empty string, null, the unchanged
 * input, or a DecryptResult status.
 */
package com.torrizo.safebox.crypto;

import android.util.Base64;

import com.torrizo.safebox.data.model.decrypt.DecryptResult;
import com.torrizo.safebox.data.model.decrypt.DecryptStatus;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipherUtils
{
  /**
   * Returns Base64 with DEFAULT flags, so a trailing line break is included. For example, "hello"
   * (5 bytes) pads to one 16-byte block, which gives 24 Base64 characters plus a newline. A null
   * or empty password or message returns "".
   */
  public static String encrypt(String password, String message)
  {
    String str;
    if ((password != null) && (password.length() != 0))
    {
      if ((message != null) && (message.length() != 0))
      {
        try
        {
          SecretKeySpec keySpec = buildKey(password);
          byte[] data = message.getBytes("UTF8");
          byte[] buf = new byte[16];
          Arrays.fill(buf, (byte)0);
          IvParameterSpec iv = new IvParameterSpec(buf);
          Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
          cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
          str = Base64.encodeToString(cipher.doFinal(data), Base64.DEFAULT);
          return str;
        }
        catch (InvalidKeyException e)
        {
          e.printStackTrace();
        }
        catch (UnsupportedEncodingException e)
        {
          e.printStackTrace();
        }
        catch (NoSuchAlgorithmException e)
        {
          e.printStackTrace();
        }
        catch (BadPaddingException e)
        {
          e.printStackTrace();
        }
        catch (NoSuchPaddingException e)
        {
          e.printStackTrace();
        }
        catch (IllegalBlockSizeException e)
        {
          e.printStackTrace();
        }
        catch (InvalidAlgorithmParameterException e)
        {
          e.printStackTrace();
        }
        // Reached only after one of the catches above has run, so a failure also returns "".
        str = "";
      }
      else
      {
        str = "";
      }
    }
    else
    {
      str = "";
    }
    return str;
  }
  
  // Pads with zeros or truncates the UTF-8 password to a 32-byte AES key
  private static SecretKeySpec buildKey(String password)
    throws UnsupportedEncodingException
  {
    // For example, "abc" fills bytes 0–2 and leaves the other 29 bytes zero, while a 40-byte
    // password keeps only its first 32 bytes.
    byte[] keyBytes = new byte[32];
    Arrays.fill(keyBytes, (byte)0);
    byte[] passwordBytes = password.getBytes("UTF-8");
    // The copy length is the smaller of the two lengths, so the key is always 32 bytes, i.e.
    // AES-256. Length is counted in UTF-8 bytes, so a multi-byte character can be cut at the
    // boundary.
    System.arraycopy(passwordBytes, 0, keyBytes, 0, passwordBytes.length < keyBytes.length ? passwordBytes.length : keyBytes.length);
    return new SecretKeySpec(keyBytes, "AES");
  }
  
  /**
   * A null or empty password or data returns null. If an exception is caught, data is never
   * reassigned, so the original input array is returned unchanged.
   */
  public static byte[] encryptBytes(String password, byte[] data)
  {
    if ((password != null) && (password.length() != 0))
    {
      if ((data != null) && (data.length != 0))
      {
        try
        {
          SecretKeySpec keySpec = buildKey(password);
          byte[] buf = new byte[16];
          Arrays.fill(buf, (byte)0);
          IvParameterSpec iv = new IvParameterSpec(buf);
          Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
          cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
          data = cipher.doFinal(data);
        }
        catch (InvalidKeyException e)
        {
          e.printStackTrace();
        }
        catch (UnsupportedEncodingException e)
        {
          e.printStackTrace();
        }
        catch (NoSuchAlgorithmException e)
        {
          e.printStackTrace();
        }
        catch (BadPaddingException e)
        {
          e.printStackTrace();
        }
        catch (NoSuchPaddingException e)
        {
          e.printStackTrace();
        }
        catch (IllegalBlockSizeException e)
        {
          e.printStackTrace();
        }
        catch (InvalidAlgorithmParameterException e)
        {
          e.printStackTrace();
        }
      }
      else
      {
        data = null;
      }
    }
    else
    {
      data = null;
    }
    return data;
  }
  
  /**
   * Always returns a non-null result. It is SUCCESS with the text, or KEYERROR when the key is
   * rejected or the padding does not verify, which is what a wrong password usually causes.
   * Anything else gives OTHERERROR, including empty input and malformed Base64.
   */
  public static DecryptResult decrypt(String password, String encryptedMsg)
  {
    DecryptResult result = null;
    if ((password != null) && (password.length() != 0))
    {
      if ((encryptedMsg != null) && (encryptedMsg.length() != 0))
      {
        try
        {
          SecretKeySpec keySpec = buildKey(password);
          byte[] buf = new byte[16];
          Arrays.fill(buf, (byte)0);
          IvParameterSpec iv = new IvParameterSpec(buf);
          byte[] bytes = Base64.decode(encryptedMsg, Base64.DEFAULT);
          Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
          cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
          byte[] message = cipher.doFinal(bytes);
          // Decodes with the platform default charset, which is UTF-8 on Android and matches the
          // UTF-8 bytes written by encrypt.
          String text = new String(message);
          result = new DecryptResult();
          result.setStatus(DecryptStatus.SUCCESS);
          result.setText(text);
          return result;
        }
        catch (InvalidKeyException e)
        {
          e.printStackTrace();
          result = new DecryptResult();
          result.setStatus(DecryptStatus.KEYERROR);
        }
        catch (UnsupportedEncodingException e)
        {
          e.printStackTrace();
        }
        catch (NoSuchAlgorithmException e)
        {
          e.printStackTrace();
        }
        catch (BadPaddingException e)
        {
          e.printStackTrace();
          result = new DecryptResult();
          result.setStatus(DecryptStatus.KEYERROR);
        }
        catch (NoSuchPaddingException e)
        {
          e.printStackTrace();
        }
        catch (IllegalBlockSizeException e)
        {
          e.printStackTrace();
        }
        catch (InvalidAlgorithmParameterException e)
        {
          e.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
          e.printStackTrace();
        }
        // A null result here means a catch ran that did not set KEYERROR.
        if (result == null)
        {
          result = new DecryptResult();
          result.setStatus(DecryptStatus.OTHERERROR);
        }
      }
      else
      {
        result = new DecryptResult();
        result.setStatus(DecryptStatus.OTHERERROR);
      }
    }
    else
    {
      result = new DecryptResult();
      result.setStatus(DecryptStatus.OTHERERROR);
    }
    return result;
  }
  
  /**
   * Returns null for empty input, a padding failure, or a length that is not a multiple of 16; for
   * example, a 20-byte input gives null. Other caught exceptions return the input array unchanged.
   */
  public static byte[] decryptBytes(String password, byte[] data)
  {
    if ((password != null) && (password.length() != 0))
    {
      if ((data != null) && (data.length != 0))
      {
        try
        {
          SecretKeySpec keySpec = buildKey(password);
          byte[] buf = new byte[16];
          Arrays.fill(buf, (byte)0);
          IvParameterSpec iv = new IvParameterSpec(buf);
          Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
          cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
          data = cipher.doFinal(data);
        }
        catch (InvalidKeyException e)
        {
          e.printStackTrace();
        }
        catch (UnsupportedEncodingException e)
        {
          e.printStackTrace();
        }
        catch (NoSuchAlgorithmException e)
        {
          e.printStackTrace();
        }
        catch (BadPaddingException e)
        {
          e.printStackTrace();
          data = null;
        }
        catch (NoSuchPaddingException e)
        {
          e.printStackTrace();
        }
        catch (IllegalBlockSizeException e)
        {
          e.printStackTrace();
          data = null;
        }
        catch (InvalidAlgorithmParameterException e)
        {
          e.printStackTrace();
        }
      }
      else
      {
        data = null;
      }
    }
    else
    {
      data = null;
    }
    return data;
  }
}
