/*
 * Provides hex encoding and password-based AES encryption and decryption of strings. a(String)
 * builds a key spec whose 16-byte salt is filled by a reflectively invoked generator, and b()
 * supplies the IV. a(key, content) prepends the salt to the cipher text and hex-encodes the
 * result. b(key, hex) reads that salt back from the first 16 bytes to rebuild the same key. Any
 * failure yields null.
 */
package com.alipay.sdk.m.y;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import app.text.StringBuilderHelper;

public final class c_2 {
  /**
   * Packed source read by a(); only every fourth character carries data.
   */
  public static String a = "";

  // Keeps every fourth character of the packed string.
  public static String a() {
    String result = new String();
    // The bound stops one short of the end: with length 9, indices 0 and 4 are taken, but index 8
    // is not.
    for (int i = 0; i < a.length() - 1; i += 4) {
      result = StringBuilderHelper.of(result).append(a.charAt(i)).toString();
    }
    return result;
  }

  public static String b(String key, String contentRaw) {
    String content = null;
    try {
      PBEKeySpec keySpec = a(key);
      // Each pair of hex digits becomes one byte, so "FF" gives -1; an odd trailing digit is
      // dropped, and a non-hex pair throws, which ends in a null return.
      byte[] data = new byte[contentRaw.length() / 2];
      for (int i = 0; i < data.length; i++) {
        int offset = i * 2;
        data[i] = Integer.valueOf(contentRaw.substring(offset, offset + 2), 16)
                .byteValue();
      }
      byte[] iv = b();
      byte[] decrypted = null;
      // Input of 16 bytes or fewer holds only salt, so decrypted stays null and the method returns
      // null.
      if (data.length > 16) {
        // The salt is the first 16 bytes written by a(key, content); 10 iterations and 128 bits
        // must match a(String) or the derived key differs.
        PBEKeySpec saltedKeySpec = new PBEKeySpec(
                keySpec.getPassword(),
                Arrays.copyOf(data, 16),
                10,
                128);
        byte[] secret = SecretKeyFactory.getInstance("").generateSecret(saltedKeySpec).getEncoded();
        SecretKeySpec secretKeySpec = new SecretKeySpec(secret, "AES");
        Cipher instance = Cipher.getInstance("");
        // Mode 2 is Cipher.DECRYPT_MODE; the IV must equal the one used to encrypt.
        instance.init(2, secretKeySpec, new IvParameterSpec(iv));
        // Skips the salt prefix and decrypts only the cipher text.
        decrypted = instance.doFinal(data, 16, data.length - 16);
      }
      if (decrypted == null) {
        throw new Exception();
      }
      String str = new String(decrypted);
      // The text is kept only if z.a_2.c accepts it; otherwise null is returned.
      if (com.alipay.sdk.m.z.a_2.c(str)) {
        content = str;
      }
    } catch (Exception e) {
    }
    return content;
  }

  public static byte[] b() {
    try {
      StringBuilder stringBuilder = new StringBuilder();
      // Takes the characters at 0, 2, ..., 46, which gives 24 characters.
      for (int i = 0; i < 48; i += 2) {
        stringBuilder.append("".charAt(i));
      }
      return a_2.a(stringBuilder.toString());
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  public static String a(String key, String content) {
    try {
      PBEKeySpec keySpec = a(key);
      byte[] plainBytes = content.getBytes();
      byte[] iv = b();
      byte[] secret = SecretKeyFactory.getInstance("").generateSecret(keySpec).getEncoded();
      SecretKeySpec secretKeySpec = new SecretKeySpec(secret, "AES");
      Cipher instance = Cipher.getInstance("");
      // Mode 1 is Cipher.ENCRYPT_MODE; the key is derived with the salt that a(key) placed in the
      // spec.
      instance.init(1, secretKeySpec, new IvParameterSpec(iv));
      byte[] salt = keySpec.getSalt();
      // Output layout: salt followed by the cipher text.
      ByteBuffer buffer = ByteBuffer.allocate(salt.length + instance.getOutputSize(plainBytes.length));
      buffer.put(salt);
      instance.doFinal(ByteBuffer.wrap(plainBytes), buffer);
      // Hex-encodes the whole backing array, salt first.
      return a(buffer.array());
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Uppercase hex, two characters per byte; null gives "".
   */
  public static String a(byte[] buf) {
    if (buf == null) {
      return "";
    }
    int i = 0;
    StringBuffer result = new StringBuffer(buf.length * 2);
    while (i < buf.length) {
      // The mask is needed because >> sign-extends negatives: byte -89 (0xA7) gives (-89>>4)&15 =
      // 10, which is 'A', then -89&15 = 7, which is '7'.
      result.append(
              "0123456789ABCDEF".charAt((buf[i] >> 4) & 15));
      result.append(
              "0123456789ABCDEF".charAt(buf[i] & 15));
      i++;
    }
    return result.toString();
  }

  // Builds the key spec with a 16-byte salt filled in by a reflectively loaded generator.
  public static PBEKeySpec a(String keyPlain) throws UnsupportedEncodingException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
    // The generator class name comes from a_2.a, and the class is created through its no-argument
    // constructor.
    Class<?> cls = Class.forName(new String(a_2.a("")));
    Object inst = cls.newInstance();
    Object[] args = new Object[1];
    Class[] paramTypes = new Class[1];
    byte[] salt = new byte[16];
    paramTypes[0] = salt.getClass();
    args[0] = salt;
    // The method takes a single byte[] and fills the salt array in place, so salt holds its output
    // after invoke.
    Method method = cls.getMethod("", paramTypes);
    method.setAccessible(true);
    method.invoke(inst, args);
    return new PBEKeySpec(
            keyPlain.toCharArray(),
            salt,
            10,
            128);
  }
}
