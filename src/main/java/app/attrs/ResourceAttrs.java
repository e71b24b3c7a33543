/*
 * Public attribute-id arrays; the first two both hold only android.R.attr.name.
 */
package app.attrs;

public abstract class ResourceAttrs {
    public static final int[] themeAttrsA = {android.R.attr.name};
    public static final int[] themeAttrsB = {android.R.attr.name};
    public static final int[] customAttrs = {2130969055};
}
