// Stand-in for the Crisp chat SDK's ConfigurationException (SDK not served).
package im.crisp.client.internal.error;

public class ConfigurationException extends Exception {
    public ConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
