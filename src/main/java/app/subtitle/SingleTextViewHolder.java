/*
 * Looks up the row's R.id.text TextView once at construction so binding code can set its text
 * directly; a missing id leaves titleView null.
 */
package app.subtitle;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.rag.R;

public final class SingleTextViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public SingleTextViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.text);
        this.titleView = (TextView) findViewById;
    }
}
