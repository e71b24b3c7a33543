package crypto;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.logging.Logger2;

import model.EncryptedData;

/**
 * Hybrid request encryption: every call makes a fresh AES-128 key and iv, encrypts the text with
 * AES/CBC/PKCS5Padding and seals the key with RSA/ECB/PKCS1Padding under the backend's public key.
 */
public final class Encryptor {
    private final String publicKey;
    private final SecureRandom random = new SecureRandom();

    public Encryptor(String publicKey) {
        this.publicKey = publicKey;
    }

    /**
     * A null text still gives a key and iv (data stays null), so the answer can be decrypted. Returns
     * null when encryption fails, and the request then goes out as it was.
     */
    public EncryptedData encrypt(String plainText) {
        try {
            byte[] aesKey = new byte[16];
            byte[] aesIv = new byte[16];
            random.nextBytes(aesKey);
            random.nextBytes(aesIv);
            PublicKey rsaKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, rsaKey);
            Base64.Encoder base64 = Base64.getEncoder();
            String data = null;
            if (plainText != null) {
                Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
                aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(aesIv));
                data = base64.encodeToString(aes.doFinal(plainText.getBytes(StandardCharsets.UTF_8)));
            }
            return new EncryptedData(base64.encodeToString(rsa.doFinal(aesKey)), base64.encodeToString(aesIv), data,
                    aesKey, aesIv);
        } catch (Exception e) {
            Logger2.log("encrypt error: " + e.getMessage());
            return null;
        }
    }
}
