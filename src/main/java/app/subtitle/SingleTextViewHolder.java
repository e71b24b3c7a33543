package app.subtitle;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.J0_2;

import com.torroro.rag.R;

public final class SingleTextViewHolder extends J0_2 {
    public final TextView titleView;

    /**
     * The row layout must contain a TextView with id text, or binding fails later.
     */
    public SingleTextViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.text);
        this.titleView = (TextView) findViewById;
    }
}
