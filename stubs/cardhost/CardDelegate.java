// Stand-in for cardview's CardViewDelegate (package-private in androidx.cardview.widget): the members app.media.MediaHelper uses.
package cardhost;

public class CardDelegate {
    public Object background;
    public Object cardView;

    public void setShadowPadding(int left, int top, int right, int bottom) {
        if (cardView instanceof android.view.View) {
            ((android.view.View) cardView).setPadding(left, top, right, bottom);
        }
    }
}
