/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, passing ciphertext around
 * as Base64 text. Both directions use the default-charset bytes of the key and IV strings
 * directly, so decrypting needs the same key and IV strings that encrypt used.
 */
package com.Telnelio.TunnelSdk.utils.encryption;

import android.util.Base64;

import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Aes
{

    public static boolean initialized = false;
    public static String KEY_ALGORITHM = "AES";
    public static String algorithmStr = "AES/CBC/PKCS5Padding";

    public static String decrypt(String encrypt, String key, String initHexStr)
    {
        try
        {
            // Base64.DEFAULT also accepts input containing line breaks, so it decodes the NO_WRAP
            // output of encrypt.
            byte[] encrypted = Base64.decode(encrypt, Base64.DEFAULT);

            Cipher decryptCipher = Cipher.getInstance(algorithmStr);
            // The key string's bytes must number 16, 24 or 32; otherwise init fails and the error
            // is rethrown as a RuntimeException.
            Key keySpec = new SecretKeySpec(key.getBytes(), "AES");
            AlgorithmParameters algorithmParameters = generateIV(initHexStr.getBytes());
            decryptCipher.init(Cipher.DECRYPT_MODE, keySpec, algorithmParameters);
            byte[] bytes = decryptCipher.doFinal(encrypted);

            return new String(bytes);
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public static String encrypt(String content, String key, String initHexStr)
    {
        try
        {
            Cipher encryptCipher = Cipher.getInstance(algorithmStr);
            Key keySpec = new SecretKeySpec(key.getBytes(), "AES");
            encryptCipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(initHexStr.getBytes()));
            byte[] bytes = encryptCipher.doFinal(content.getBytes());
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }


    /**
     * Wraps the raw IV bytes, which are not hex-decoded, in AES parameters for decrypt. CBC needs
     * exactly 16 bytes, for example a 16-character ASCII string.
     */
    public static AlgorithmParameters generateIV(byte[] iv) throws NoSuchAlgorithmException,
            InvalidParameterSpecException
    {
        AlgorithmParameters params = AlgorithmParameters.getInstance("AES");
        params.init(new IvParameterSpec(iv));
        return params;
    }
}
