package model;

/**
 * A request's parameters as RequestInterceptor sends them: key (the AES key sealed with the
 * backend's RSA public key), iv and data (the parameters' JSON under AES/CBC), all Base64. The
 * request carries it as its tag, so ResponseObserver decrypts the answer with the raw aesKey and
 * aesIv.
 */
public final class EncryptedData {
    public final String key;
    public final String iv;
    /** Null when there was nothing to encrypt. */
    public final String data;
    public final byte[] aesKey;
    public final byte[] aesIv;

    public EncryptedData(String key, String iv, String data, byte[] aesKey, byte[] aesIv) {
        this.key = key;
        this.iv = iv;
        this.data = data;
        this.aesKey = aesKey;
        this.aesIv = aesIv;
    }
}
