// Stand-in (app.rallelor.DispatchTask only, which must compile whole): the widget whose pending drawable state kind 17 applies.
package views;

import android.content.Context;
import android.view.View;

public class StateView extends View {
    public Object pendingState;

    public StateView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
