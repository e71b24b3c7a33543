/*
 * Carries the two required string navigation arguments, openId and unionId, read from a Bundle.
 * The constructor is private, so fromBundle is the only way to get an instance. It rejects a
 * bundle in which either key is absent or maps to null, then stores both values in a map that the
 * getters read back. equals, hashCode and toString are built from the same two values, so two
 * instances holding equal strings compare equal.
 */
package com.torroro.rag.view.login;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BindPhoneFragmentArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; the getters cast its values back to String.
     */
    public final HashMap arguments = new HashMap();

    private BindPhoneFragmentArgs() {
    }

    @NonNull
    public static BindPhoneFragmentArgs fromBundle(@NonNull Bundle bundle) {
        BindPhoneFragmentArgs __result = new BindPhoneFragmentArgs();
        // Sets the class loader before any read so the bundle's contents are unparcelled with this
        // app's classes.
        bundle.setClassLoader(BindPhoneFragmentArgs.class.getClassLoader());
        // openId is checked first, so a bundle missing both keys reports openId.
        if (bundle.containsKey("openId")) {
            String openId;
            openId = bundle.getString("openId");
            // getString also returns null for a key that is present but holds null, so that case
            // gets its own message, separate from a missing key.
            if (openId == null) {
                throw new IllegalArgumentException("Argument \"openId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("openId", openId);
        } else {
            throw new IllegalArgumentException("Required argument \"openId\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("unionId")) {
            String unionId;
            unionId = bundle.getString("unionId");
            if (unionId == null) {
                throw new IllegalArgumentException("Argument \"unionId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("unionId", unionId);
        } else {
            throw new IllegalArgumentException("Required argument \"unionId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public final String getOpenId() {
        return (String) arguments.get("openId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public final String getUnionId() {
        return (String) arguments.get("unionId");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        BindPhoneFragmentArgs that = (BindPhoneFragmentArgs) object;
        // For instances made by fromBundle both keys are always present, so this check passes and
        // the value comparison below decides.
        if (arguments.containsKey("openId") != that.arguments.containsKey("openId")) {
            return false;
        }
        if (getOpenId() != null ? !getOpenId().equals(that.getOpenId()) : that.getOpenId() != null) {
            return false;
        }
        if (arguments.containsKey("unionId") != that.arguments.containsKey("unionId")) {
            return false;
        }
        if (getUnionId() != null ? !getUnionId().equals(that.getUnionId()) : that.getUnionId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Standard 31-multiplier combination; with both values null the result is 31 * (31 * 1 +
        // 0) + 0 = 961.
        result = 31 * result + (getOpenId() != null ? getOpenId().hashCode() : 0);
        result = 31 * result + (getUnionId() != null ? getUnionId().hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Example output: BindPhoneFragmentArgs{openId=a, unionId=b}.
        return "BindPhoneFragmentArgs{"
                + "openId=" + getOpenId()
                + ", unionId=" + getUnionId()
                + "}";
    }
}
