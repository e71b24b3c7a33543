// Stand-in for cardview's RoundRectDrawableWithShadow padding math (package-private in androidx.cardview.widget): the members app.media.MediaHelper uses.
package card;

public final class ShadowMath {
    private static final double COS_45 = Math.cos(Math.toRadians(45));

    private ShadowMath() {
    }

    public static float verticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (maxShadowSize * 1.5f + (1 - COS_45) * cornerRadius) : maxShadowSize * 1.5f;
    }

    public static float horizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (maxShadowSize + (1 - COS_45) * cornerRadius) : maxShadowSize;
    }
}
