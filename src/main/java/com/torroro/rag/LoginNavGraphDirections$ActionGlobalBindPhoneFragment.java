/*
 * Describes a navigation action to the bind-phone destination that carries two string arguments,
 * openId and unionId. The constructor checks both arguments and stores them in the arguments map.
 * getArguments copies them into a Bundle for the navigation library, while equals, hashCode and
 * toString read the same map through the getters, so two instances match when their values and
 * action id match.
 */
package com.torroro.rag;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public class LoginNavGraphDirections$ActionGlobalBindPhoneFragment implements NavDirections {
    /**
     * Keyed by argument name. The constructor puts both keys, so the getters and getArguments find
     * them unless the public map is changed afterwards.
     */
    public final HashMap arguments = new HashMap();

    public LoginNavGraphDirections$ActionGlobalBindPhoneFragment(String openId, String unionId) {
        // Each argument is checked just before it is stored, so a null openId throws before
        // anything is put, while a null unionId throws after openId is already in the map.
        if (openId == null) {
            throw new IllegalArgumentException("Argument \"openId\" is marked as non-null but was passed a null value.");
        }
        arguments.put("openId", openId);
        if (unionId == null) {
            throw new IllegalArgumentException("Argument \"unionId\" is marked as non-null but was passed a null value.");
        }
        arguments.put("unionId", unionId);
    }

    @Override
    public final int getActionId() {
        return R.id.action_global_bindPhoneFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        // Only keys present in the map become Bundle entries, under the same names.
        if (arguments.containsKey("openId")) {
            String openId = (String) arguments.get("openId");
            result.putString("openId", openId);
        }
        if (arguments.containsKey("unionId")) {
            String unionId = (String) arguments.get("unionId");
            result.putString("unionId", unionId);
        }
        return result;
    }

    public final String getOpenId() {
        return (String) arguments.get("openId");
    }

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
        LoginNavGraphDirections$ActionGlobalBindPhoneFragment that = (LoginNavGraphDirections$ActionGlobalBindPhoneFragment) object;
        // A key present on one side and missing on the other makes the two unequal, even when both
        // getters return null.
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
        if (getActionId() != that.getActionId()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Folds with multiplier 31: with openId hash a, unionId hash b and action id c, the result
        // is 31*(31*(31+a)+b)+c, and a null value adds 0.
        result = 31 * result + (getOpenId() != null ? getOpenId().hashCode() : 0);
        result = 31 * result + (getUnionId() != null ? getUnionId().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public final String toString() {
        // For openId "x" and unionId "y" this gives
        // ActionGlobalBindPhoneFragment(actionId=<id>){openId=x, unionId=y}.
        return "ActionGlobalBindPhoneFragment(actionId=" + getActionId() + "){"
            + "openId=" + getOpenId()
            + ", unionId=" + getUnionId()
            + "}";
    }
}
