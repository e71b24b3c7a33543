package http;

import crypto.Encryptor;

/**
 * The backend's keys as the app holds them: the RSA public key that request encryption seals each
 * request's AES key with, and the app's fixed AES key and iv that an answer marked rsaFlag=false is
 * decrypted with.
 */
public final class HttpConfig {
    /** X.509 SubjectPublicKeyInfo, Base64 (RSA 2048). */
    public static final String RSA_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA+2mr9Lc9vdMmBDyDR2H2s+KIC7YVcMZIA/YjEYEy4dQIG1nPB9eWvg/s16TprMwrFKkO9ChLOi+pumPR9p5Vo9Pzd/WEVvUgIwyrUqfvNQuhZgmSjxutejndQI5SgNeu48rgxjT7oja4NUbebuq+SvjWy+QuUx+K/5z/oDMBKZ4b9GcUtVYZGW9i0b8s42YjDCLjPBNVTXFArAdyOeu1IguzX+6EDNccIrs0VCqh3t8Nhr/rYRpYLPyeYRogP+HtUQdGLaEcpAnFrYpjs0trMrhR9NswmoB2KjBSPW4yPl3rsqnxpgz56cWkTF4Jb4zd8jTbLxlTxD3wEj4VJDg83wIDAQAB";
    /** AES-128 key and iv, Base64, for answers that do not use the request's own key. */
    public static final String AES_KEY = "GIlywvyeW6YDOS1W1ORVHQ==";
    public static final String AES_IV = "wjMvKrZT7GsDptoGQKyyUg==";

    public static final Encryptor encryptor = new Encryptor(RSA_PUBLIC_KEY);

    private HttpConfig() {
    }
}
