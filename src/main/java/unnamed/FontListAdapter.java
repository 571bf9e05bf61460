/*
 * Fills a list with font names, each row drawn in its own typeface loaded from the asset path at
 * the same index. Rows from index 9 onward are premium: a pro icon marks them unless PurchaseStore
 * records purchase 3. Tapping a marked row opens ProActivity for a result instead of applying the
 * font. Any other tap passes the typeface and its path to LogoMakerActivity.applyFont and centers
 * the scroll view on the row's container. fontNames must have at least as many entries as
 * fontPaths, whose size sets the count.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valteza.mobilogomaker.LogoMakerActivity;
import com.valteza.mobilogomaker.ProActivity;
import com.valteza.mobilogomaker.R;
import com.valteza.mobilogomaker.utils.CenterLockHorizontalScrollview;

import java.util.ArrayList;

public class FontListAdapter extends BaseAdapter{

	private Context context;
	private String[] fontNames;
	private ArrayList<String> fontPaths;
	private LayoutInflater inflater;
	private FontViewHolder holder;
	private CenterLockHorizontalScrollview scrollView;

	public FontListAdapter(Context context, String[] fontNames, ArrayList<String> fontPaths, CenterLockHorizontalScrollview scrollView) {
		this.context = context;
		this.fontNames = fontNames;
		this.fontPaths = fontPaths;
		this.scrollView = scrollView;
	}
	@Override
	public int getCount() {
		// The count comes from fontPaths, and fontNames is indexed by the same position.
		return fontPaths.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			try {
				inflater = ((Activity) context).getLayoutInflater();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			holder = new FontViewHolder();
			convertView = inflater.inflate(R.layout.font_row, parent, false);
			holder.textView = (TextView) convertView.findViewById(R.id.textItemTitle);
			holder.imageView = (ImageView) convertView.findViewById(R.id.proIcon);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.mainContainer);
			convertView.setTag(holder);
		} else {
			holder = (FontViewHolder) convertView.getTag();
		}
		// Icon visibility is set on every branch because recycled rows keep their last value. For
		// example, position 12 with only purchase 6 recorded shows the icon, position 12 with
		// purchase 3 hides it, and positions 0 to 8 never show it.
		if (position >= 9) {
			if (PurchaseStore.getInstance(context).isPurchased(6) ||
					PurchaseStore.getInstance(context).isPurchased(3)) {

				if (PurchaseStore.getInstance(context).isPurchased(3) == false) {
					holder.imageView.setVisibility(View.VISIBLE);
				}
				else {
					holder.imageView.setVisibility(View.GONE);
				}

			}
			else
			{
				holder.imageView.setVisibility(View.VISIBLE);
			}
		} else {
			holder.imageView.setVisibility(View.GONE);
		}
		holder.textView.setText(fontNames[position]);
		// A Typeface is created from the asset on each bind, and again when the row is tapped.
		Typeface font = Typeface.createFromAsset(context.getAssets(), fontPaths.get(position));
		holder.textView.setTypeface(font);
		if (position == 0) {
			holder.textView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
		}
		// the click must use this row's views, not the holder bound last
		final FontViewHolder rowHolder = holder;
		holder.textView.setTag(position);
		holder.textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				int font_index = (Integer) view.getTag();
				Typeface customFont = Typeface.createFromAsset(context.getAssets(), fontPaths.get(font_index).toString());
				if (font_index >= 9) {
					// The icon's visibility, set during binding, serves as the lock state, so this
					// check follows the same purchase rule as binding.
					if (rowHolder.imageView.getVisibility() == View.VISIBLE) {
						// Request code 200 identifies the return from ProActivity in the
						// activity's result handling; slide_up and hold replace the default
						// transition.
						Intent intent = new Intent(context, ProActivity.class);
						((LogoMakerActivity) context).startActivityForResult(intent, 200);
						((LogoMakerActivity) context).overridePendingTransition(R.anim.slide_up, R.anim.hold);
					} else
					{
						((LogoMakerActivity) context).applyFont(customFont, fontPaths.get(font_index));
						scrollView.setCenterFont(context, font_index, rowHolder.container);
					}
				} else {
					((LogoMakerActivity) context).applyFont(customFont, fontPaths.get(font_index));
					scrollView.setCenterFont(context, font_index, rowHolder.container);
				}
			}
		});
		return convertView;
	}

	class FontViewHolder {
		private TextView textView;
		private ImageView imageView;
		private RelativeLayout container;

		private FontViewHolder() {}
	}
}
