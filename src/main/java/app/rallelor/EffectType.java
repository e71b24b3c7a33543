/*
 * Lists the four effects an EffectStyleItem can carry.
 */
package app.rallelor;

public enum EffectType {
    NO,
    MOSAIC,
    BLUR,
    PICTURE
}
