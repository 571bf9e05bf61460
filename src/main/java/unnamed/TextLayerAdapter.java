/*
 * Lists text layer captions in a RecyclerView and marks entries through each OverlayItem's locked
 * flag. Bound rows whose item is locked get the outline style and scroll the activity's lists
 * toward the end; unlocked rows with text get the plain style. Taps, scrollToItem and caption
 * matches in syncWithSticker all change the selection the same way: lock every item, unlock the
 * chosen one, then refresh. The context must be LogoMakerActivity, whose views, layer list and
 * callbacks the adapter uses directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valteza.mobilogomaker.LogoMakerActivity;
import com.valteza.mobilogomaker.R;

import java.util.ArrayList;

public class TextLayerAdapter extends RecyclerView.Adapter {

    private ArrayList<OverlayItem> items;
    private Context context;
    /**
     * Stays 0 until the delayed sync in syncWithSticker has run once since the last caption match.
     * It is set to 1 after that run and back to 0 on each match.
     */
    private int autoScrollDone = 0;

    public TextLayerAdapter(Context context, ArrayList<OverlayItem> items) {
        this.context = context;
        this.items = items;
        // The initial state only unlocks the second-to-last item and leaves the other items' flags
        // as they were given.
        this.updateItemStates(0);
    }

    /**
     * State 0 unlocks only index size-2 (index 2 of 4 items, for example) and changes nothing with
     * fewer than two items. Any other state locks every item.
     */
    private void updateItemStates(int state) {
        if (state == 0) {
            for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
                if (itemIndex == (items.size() - 2)) {
                    items.get(itemIndex).setLocked(false);
                }
            }
        } else {
            for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
                items.get(itemIndex).setLocked(true);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTextViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        bindItem((TextItemViewHolder) viewHolder, index);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public TextItemViewHolder createTextViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.text_layer_list_row, parent, false);
        return new TextItemViewHolder(itemView);
    }

    public void bindItem(TextItemViewHolder viewHolder, int index) {
        // The display font is loaded from assets on every bind.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "BaarAntroposDisplay.ttf");
        viewHolder.textView.setText(items.get(index).getCaption());
        viewHolder.textView.setTypeface(font);
        // A locked row also scrolls both the activity's text list and its color layout manager
        // toward position items.size().
        if (items.get(index).isLocked()) {
            viewHolder.textView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.white_outline_bg));
            viewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.logo_selected_color));
            ((LogoMakerActivity) context).addTextRecyclerView.smoothScrollToPosition(items.size());
            ((LogoMakerActivity) context).colorLayoutManager.scrollToPosition(items.size());
        } else {
            // Rows with an empty caption skip this styling.
            if (items.get(index).getCaption().length() > 0) {
                viewHolder.textView.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.white_bg));
                viewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.logo_tab_text_color));
            }
        }

        viewHolder.container.setTag(index);
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = (Integer) view.getTag();
                // The last row starts text editing instead of selecting: with 5 items, tapping
                // index 4 calls startTextEdit(true, 4).
                if ((items.size() - 1) == position) {
                    ((LogoMakerActivity) context).startTextEdit(true, position);
                } else {
                    // Locking all and then unlocking the tapped item leaves exactly that item
                    // unlocked. The rebind happens before the activity selects the layer by its
                    // caption.
                    updateItemStates(1);
                    items.get(position).setLocked(false);
                    notifyDataSetChanged();
                    ((LogoMakerActivity) context).selectTextLayer(items.get(position).getCaption(), position);
                }
            }
        });
    }

    /**
     * Selects position the same way as a tap, and the rebind and scroll wait 200 ms on the
     * recycler's queue. An out-of-range position still leaves every item locked, and nothing is
     * rebound.
     */
    public void scrollToItem(int position, final RecyclerView recycler) {
        try {
            updateItemStates(1);
            if (position < items.size()) {
                items.get(position).setLocked(false);
                recycler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TextLayerAdapter.this.notifyDataSetChanged();
                        recycler.scrollToPosition(items.size());
                    }
                }, 200);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void syncWithSticker(Sticker sticker) {
        if (sticker != null) {
            if (items != null && items.size() > 0) {
                for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
                    // For a text sticker, its trimmed text is matched case-insensitively against
                    // each caption. Each match reselects that item, passes its index to
                    // setEditIndex and clears autoScrollDone, so if several captions match, the
                    // last one stays unlocked.
                    if (sticker instanceof TextSticker) {
                        if (((TextSticker) sticker).getText() != null && ((TextSticker) sticker).getText().length() > 0) {
                            String stickerName = ((TextSticker) sticker).getText().trim();
                            if (stickerName != null && stickerName.length() > 0) {
                                if (items.get(itemIndex).getCaption() != null) {
                                    if (stickerName.equalsIgnoreCase(items.get(itemIndex).getCaption())) {
                                        updateItemStates(1);
                                        items.get(itemIndex).setLocked(false);
                                        ((LogoMakerActivity) context).setEditIndex(itemIndex);
                                        notifyDataSetChanged();
                                        autoScrollDone = 0;
                                    }
                                }
                            }
                        }
                    } else {
                        // For a drawable sticker, the sticker's index in the activity's sticker
                        // list picks an entry in layerItems. If that layer is locked, drawable
                        // level 2 calls onStickerSelected(1) and refreshes the sticker view, and
                        // any other level calls onStickerSelected(2).
                        if (sticker instanceof DrawableSticker) {
                            if (((LogoMakerActivity) context).layerItems.size() > ((LogoMakerActivity) context).stickerView.stickers.indexOf(sticker)) {
                                if (((LogoMakerActivity) context).layerItems.get(((LogoMakerActivity) context).stickerView.stickers.indexOf(sticker)) != null) {
                                    if (((LogoMakerActivity) context).layerItems.get(((LogoMakerActivity) context).stickerView.stickers.indexOf(sticker)).isLocked()) {
                                        if (sticker.getDrawable().getLevel() == 2) {
                                            ((LogoMakerActivity) context).onStickerSelected(1);
                                            ((LogoMakerActivity) context).stickerView.refresh();
                                        } else {
                                            ((LogoMakerActivity) context).onStickerSelected(2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // After 180 ms the activity syncs its selected sticker once. Later runnables find
                // autoScrollDone at 1 and do nothing until a caption match resets it. The
                // no-argument Handler posts to the calling thread's Looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (autoScrollDone == 0) {
                            ((LogoMakerActivity) context).syncSelectedSticker(true);
                            autoScrollDone = 1;
                        }
                    }
                }, 180);
            }
        }
    }

    /**
     * Holds one row's caption text view and its clickable container.
     */
    class TextItemViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private RelativeLayout container;

        TextItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.textItemTitle);
            container = (RelativeLayout) itemView.findViewById(R.id.textItemContainer);
        }
    }
}
