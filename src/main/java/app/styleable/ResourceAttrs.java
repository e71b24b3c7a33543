/*
 * Five fixed arrays of resource attribute ids, grouped by kind. The id 16842960 appears in both
 * colorAttrs and textAttrs, so it is read under both groups.
 */
package app.styleable;

public abstract class ResourceAttrs {
    public static final int[] colorAttrs = {16842960, 2130969070, 2130969146, 2130969160, 2130969491, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895, 2130969961};
    public static final int[] dimenAttrs = {16842755, 16843245, 2130968649, 2130969785};
    public static final int[] sizeAttrs = {16844014, 2130968579, 2130969707, 2130970409};
    public static final int[] flagAttrs = {2130970129};
    public static final int[] textAttrs = {16842753, 16842960, 2130969970};
}
