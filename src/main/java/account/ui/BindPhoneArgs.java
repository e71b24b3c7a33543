/*
 * Holds the phone-binding screen's openId and unionId arguments in a raw map, and compares
 * instances by whether each key is present and by its value.
 */
package account.ui;

import java.util.HashMap;

public final class BindPhoneArgs {

    /**
     * Only the keys "openId" and "unionId" are read. Values are cast to String on read, so a value
     * of another type makes the getters throw ClassCastException.
     */
    public final HashMap arguments;

    public BindPhoneArgs() {
        this.arguments = new HashMap();
    }

    public final String getOpenId() {
        return (String) this.arguments.get("openId");
    }

    public final String getUnionId() {
        return (String) this.arguments.get("unionId");
    }

    /**
     * A key that is absent in one map but mapped to null in the other counts as unequal, even
     * though both getters return null.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && BindPhoneArgs.class == obj.getClass()) {
            BindPhoneArgs bindPhoneArgs = (BindPhoneArgs) obj;
            HashMap hashMap = this.arguments;
            if (hashMap.containsKey("openId") != bindPhoneArgs.arguments.containsKey("openId")) {
                return false;
            }
            if (getOpenId() != null ? !getOpenId().equals(bindPhoneArgs.getOpenId()) : bindPhoneArgs.getOpenId() != null) {
                return false;
            }
            if (hashMap.containsKey("unionId") != bindPhoneArgs.arguments.containsKey("unionId")) {
                return false;
            }
            return getUnionId() == null ? bindPhoneArgs.getUnionId() == null : getUnionId().equals(bindPhoneArgs.getUnionId());
        }
        return false;
    }

    /**
     * Example: with both values null the hash is (0 + 31) * 31 + 0 = 961.
     */
    @Override
    public final int hashCode() {
        return (((getOpenId() != null ? getOpenId().hashCode() : 0) + 31) * 31) + (getUnionId() != null ? getUnionId().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "BindPhoneFragmentArgs{openId=" + getOpenId() + ", unionId=" + getUnionId() + "}";
    }
}
