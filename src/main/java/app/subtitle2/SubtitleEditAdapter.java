/*
 * The host object is cast according to mode: to EditSubtitleActivity in mode 0 and to
 * SubtitleStyleSheet otherwise, so a mismatched host fails with a ClassCastException on first use.
 * Item count, view type, holder creation and binding all switch on the same mode. selectedIndex,
 * where -1 means none, marks one row for highlighting in either mode.
 */
package app.subtitle2;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.download.list.OptionClickListener;

import com.torroro.rag.R;
import com.torroro.rag.view.subtitle.edit.EditSubtitleActivity;

// mode 0 lists the subtitle lines of an EditSubtitleActivity, any other mode the colors of a SubtitleStyleSheet
public final class SubtitleEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    public final Object host;
    public final int mode;
    public int selectedIndex = -1;

    public SubtitleEditAdapter(Object host, int mode){
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position1) {
        switch(mode){
            case 0:
                int position2 = position1;
                SubtitleViewHolder  itemHolder = (SubtitleViewHolder ) holder;
                SubtitleLine line = (SubtitleLine) ((EditSubtitleActivity)host).events.get(position2);
                boolean isSelected = (position2 == this. selectedIndex);
                itemHolder.event = line;
                itemHolder.position = position2;
                itemHolder.timeView.setText(line.displayText);
                // The pattern matches a literal backslash followed by n or N, two characters in
                // the text, and turns it into a real line break; for example, Hello\NWorld shows
                // on two lines. The translated text is shown instead whenever useTranslation is
                // set.
                itemHolder.editText.setText((line.useTranslation ? line.translatedText : line.originalText).replaceAll("\\\\n|\\\\N", "\n"));
                // Only the selected row gets the grey background and is editable, so after
                // selectedIndex changes the old row must be rebound to lose its highlight.
                if(isSelected) {
                    itemHolder. container.setBackgroundColor(Color.parseColor("#E0D9D9"));
                    itemHolder.setEditable(true);
                } else {
                    itemHolder. container.setBackgroundColor(Color.WHITE);
                    itemHolder.setEditable(false);
                }
                itemHolder.timeView.setOnClickListener(new OptionClickListener(itemHolder, line, position2));
                return;
            default:
                int position3 = position1;
                ColorViewHolder colorHolder = (ColorViewHolder)holder;
                int[] colors = ((SubtitleStyleSheet)host).colors;
                // The modulo keeps the index inside the array; since the item count equals
                // colors.length, positions already fall in range.
                int color = colors[position3 % colors.length];
                colorHolder. colorValue = color;
                colorHolder. card.setCardBackgroundColor(color);
                // Selection is compared against the holder's current adapter position, and black
                // swatches are additionally shown as pressed.
                colorHolder. selectView.setSelected(colorHolder.adapter.selectedIndex == colorHolder.getAbsoluteAdapterPosition());
                colorHolder. selectView.setPressed(color == Color.BLACK);
                return;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch(mode){
            case 0:
                if (position == ((EditSubtitleActivity)host).events.size() - 1) {
                    return 2;
                }
                return 1;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final int getItemCount() {
        switch(mode){
            case 0:
                return ((EditSubtitleActivity)host).events.size();
            default:
                return ((SubtitleStyleSheet)host).colors.length;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        switch(mode){
            case 0:
                return new SubtitleViewHolder(this, viewType,((EditSubtitleActivity)host).getLayoutInflater().inflate(R.layout.video_subtitle_line, group, false));
            default:
                return new ColorViewHolder(this, View.inflate(((SubtitleStyleSheet)host).getContext(), R.layout.video_subtitle_stylesheet_i, null));
        }
    }

}
