// Stand-in for the app's backend: the private half of the RSA key pair made for the stand-in backend
// (the public half is http.HttpConfig.RSA_PUBLIC_KEY in the app).
package backend;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

final class BackendKeys {
    /** PKCS#8, Base64 (RSA 2048). */
    static final String RSA_PRIVATE_KEY = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQD7aav0tz290yYEPINHYfaz4ogLthVwxkgD9iMRgTLh1AgbWc8H15a+D+zXpOmszCsUqQ70KEs6L6m6Y9H2nlWj0/N39YRW9SAjDKtSp+81C6FmCZKPG616Od1AjlKA167jyuDGNPuiNrg1Rt5u6r5K+NbL5C5TH4r/nP+gMwEpnhv0ZxS1VhkZb2LRvyzjZiMMIuM8E1VNcUCsB3I567UiC7Nf7oQM1xwiuzRUKqHe3w2Gv+thGlgs/J5hGiA/4e1RB0YtoRykCcWtimOzS2syuFH02zCagHYqMFI9bjI+XeuyqfGmDPnpxaRMXglvjN3yNNsvGVPEPfASPhUkODzfAgMBAAECggEAIwDc6JbkmTu/JMLaEkOw6e2lvF+vD4MDvs1zp3nCAFAZitlPqktZWP/1nTaANEc+zkMVamf7xU+ihWllb70utj8JvE9qDANX5JlcdwcbllqWr5KwnY0gc45/3/+QvBCLcHqsHdx9lmGg9wX1bSLwuJZ5rWyJCJixLRKKQp8nT8hFfjIebgoBmutr0duZhT0jJCg03nZC/vBat55PmWDbHbN1IL5Qu+Hfxm+/PHP/YH4iXmel9w8zRa1g/doOLHuGIyqHsvS6GXPsY8X3mIyNN2WCFdCzc5YNe6QFKZ39v3Z4yWgVU4mS28y+L489EOTiqrncJ4A+Dzt7hyiodETwDQKBgQD8qnpPT1Kx1PoZefme1em1NNA5o3qNq6eVF21f60OWex515y4JDYSFFXbcS/2kaVIx0JVzsWChp4t73sxZYT/lntb3eam/y0mAdzdM4b0UTQlQzH5ykyEv9IaP3CVujwJ/PsI4beZ30XJpuEpsAjwCVBUpc3cN04TjQ5z6OBpySwKBgQD+uvXxJd1BuulHV9DoN1sPNn6HH8hWI3RN8XeusByU7ANsZ3+y8z3IJ90eqkdW+SJVDdsAacMonaLjUdXOp3uPvGHqMQsgduPSeGa33Ikym5g1kmSljj0kTFGKq5nkn9mO0z6F9QAaG5dAdjZ4rvupwilSKbc+XaZ/W3BXEChjPQKBgQCfiXFDRL3dZbIphfgUz9MKxPc5fbzzWVCudiVsrFt31/Oq1LcfpjZn5d6wSRc1yf7JT4AelgCC8gzDwTFcumgjL8Fib6K8ZLrbb+suE1dVSzM3nne1Fquc4RRaH9JO1ePovpLaGKKuQ0Sv9lqfimWjvr3B95NT2pwM9/NVlzkzswKBgBpGXqgJJ9Fn3jglrr7FNvdSv6pgdOGttolzpsy2Dbyuu4urAVkMDgtfUUegeMtX11q+myBnyGGgIPUhs9QlInGpFNB7TpKCsO08zhuY++3kbsbX2tnY2iWsWZzcJnuWoXJCB+j5ZJFM10Um7Gd2ZS8Vf/2hn+0m682nOOdCG2hhAoGASRCV+X3Y33yci/TBxFgJk/EwTbpJENUZ1qUkO5kOjc8msFrpwC5b60kV8eLQDtoFUnVgWmtb3qRqjehyGen+n80rf4rJ1eNaW0IsEniLmBjt9znLGBWo99vFR9C6PjH7KFWPdzySi3+tYBOpCu/PnZwp6baRw688t2AFbGkr8xI=";

    private static PrivateKey privateKey;

    static synchronized PrivateKey privateKey() throws Exception {
        if (privateKey == null) {
            privateKey = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(RSA_PRIVATE_KEY)));
        }
        return privateKey;
    }

    private BackendKeys() {
    }
}
