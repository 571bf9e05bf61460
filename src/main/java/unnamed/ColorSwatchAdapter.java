/*
 * Backs a horizontal list of swatches built from an integer list. In mode 1 each entry is painted
 * as a background color; in any other mode it is loaded as an image into the row's ImageView. Rows
 * are recycled through a view holder kept as the view's tag. Tapping a swatch that is not already
 * selected records it, asks the hosting LogoMakerActivity to center its scroll views, and centers
 * the scroll view on it. It then hands the raw value to one of the activity's apply methods,
 * chosen by ImageHelper.selectedIndex. Both inflation and click handling cast the context, so it
 * must be that activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valteza.mobilogomaker.LogoMakerActivity;
import com.valteza.mobilogomaker.R;
import com.valteza.mobilogomaker.utils.CenterLockHorizontalScrollview;

import java.util.ArrayList;

public class ColorSwatchAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Integer> values;
    private LayoutInflater inflater;
    /**
     * Points at the holder of the row bound most recently; getView reassigns it on every call, so
     * it is only meaningful during that call.
     */
    private SwatchViewHolder holder;
    /**
     * Index of the last tapped swatch. Starting at -1 means the first tap on any index, including
     * 0, passes the change check.
     */
    private int selectedPosition = -1;
    private CenterLockHorizontalScrollview scrollView;
    /**
     * 1 renders colors and other values render images; a click changes 3 to 2, and that value
     * stays for later binds and clicks.
     */
    private int mode;

    public ColorSwatchAdapter(Context context, ArrayList<Integer> values, CenterLockHorizontalScrollview scrollView, int mode) {
        this.context = context;
        this.values = values;
        this.mode = mode;
        this.scrollView = scrollView;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the stored value; code that needs the value reads
        // values directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            try {
                // The cast requires an Activity context, and any exception in this block is only
                // printed.
                inflater = ((Activity) context).getLayoutInflater();
                holder = new SwatchViewHolder();
                convertView = inflater.inflate(R.layout.color_blot, parent, false);
                holder.swatchView = convertView.findViewById(R.id.colorBlotSwatch);
                holder.swatchImage = (ImageView) convertView.findViewById(R.id.colorBlotImage);
                // Storing the holder as the tag lets a recycled row skip the findViewById lookups.
                convertView.setTag(holder);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            holder = (SwatchViewHolder) convertView.getTag();
        }
        // Mode 1 treats each value as a color. Every other mode loads the value through
        // Glide as a 100x100 center-cropped bitmap, with memory and disk caching off.
        if (mode == 1) {
            holder.swatchView.setVisibility(View.VISIBLE);
            holder.swatchImage.setVisibility(View.GONE);
            holder.swatchView.setBackgroundColor(values.get(position));
        } else {
            if (mode == 3) {
                holder.swatchView.setVisibility(View.GONE);
                holder.swatchImage.setVisibility(View.VISIBLE);
                    Glide
                            .with(context)
                            .load(values.get(position))
                            .asBitmap()
                            .centerCrop()
                            .override(100, 100)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(holder.swatchImage);
            } else {
                holder.swatchView.setVisibility(View.GONE);
                holder.swatchImage.setVisibility(View.VISIBLE);
                    Glide
                            .with(context)
                            .load(values.get(position))
                            .asBitmap()
                            .centerCrop()
                            .override(100, 100)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(holder.swatchImage);
            }
        }
        // The tag is then replaced with the position so the click listener can tell which swatch
        // was tapped.
        convertView.setTag(position);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int color_index = (int) view.getTag();
                // A second tap on the selected swatch returns early without applying anything; for
                // example, tapping index 4 twice applies its value once.
                if (selectedPosition != color_index) {
                    selectedPosition = color_index;
                    ((LogoMakerActivity) context).centerScrollViews();

                    if (mode == 3) {
                        // The scroll view receives 2 instead of 3, and the field keeps 2 from now
                        // on.
                        mode = 2;
                    }
                    scrollView.setCenter(context, color_index, mode);
                } else {
                    return;
                }

                // selectedIndex 0 applies a fill color, or an image resource while
                // isRefreshPending is set. 1 sets the shadow color, 3 sets fill color, and any other
                // value sets text color. Each receives the raw swatch value.
                if (color_index < values.size()) {
                    if (ImageHelper.selectedIndex == 0) {
                        // isRefreshPending decides whether the value is used as a fill color,
                        // passed with the current mode, or as an image resource.
                        if (((LogoMakerActivity) context).isRefreshPending == false) {
                            ((LogoMakerActivity) context).applyColorFill(values.get(color_index), mode);
                        } else {
                            ((LogoMakerActivity) context).applyImageResource(values.get(color_index));
                        }
                    } else if (ImageHelper.selectedIndex == 1) {
                        ((LogoMakerActivity) context).applyShadowColor(values.get(color_index));
                    } else if (ImageHelper.selectedIndex == 3) {
                        ((LogoMakerActivity) context).applyFillColor(values.get(color_index));
                    } else {
                        ((LogoMakerActivity) context).applyTextColor(values.get(color_index));
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Caches a swatch row's two child views: the plain view used for colors and the image view
     * used for images. getView shows one and hides the other.
     */
    class SwatchViewHolder {
        private View swatchView;
        private ImageView swatchImage;

        private SwatchViewHolder() {}
    }
}
