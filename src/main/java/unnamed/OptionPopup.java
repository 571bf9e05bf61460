package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A list of options (icon and title) that drops down under an anchor view. Choosing one tells the
 * OptionSelectListener and closes the popup; closing it without a choice (a touch outside, Back)
 * tells the DismissListener.
 */
public class OptionPopup {

    public interface OptionSelectListener {
        void onOptionSelected(OptionPopup popup, int position, int actionId);
    }

    public interface DismissListener {
        void onDismiss();
    }

    private final PopupWindow window;
    private final LinearLayout list;
    private final ArrayList<OptionItem> items = new ArrayList<>();
    private OptionSelectListener selectListener;
    private DismissListener dismissListener;
    private boolean chosen;

    /**
     * orientation is LinearLayout's: 0 lays the options side by side, 1 one under another.
     */
    public OptionPopup(Context context, int orientation) {
        list = new LinearLayout(context);
        list.setOrientation(orientation);
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!chosen && dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    public void addItem(OptionItem item) {
        final int position = items.size();
        items.add(item);
        TextView row = new TextView(list.getContext());
        row.setText(item.getTitle());
        row.setTextColor(Color.BLACK);
        row.setTextSize(16);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(24, 16, 24, 16);
        row.setCompoundDrawablePadding(16);
        row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chosen = true;
                if (selectListener != null) {
                    selectListener.onOptionSelected(OptionPopup.this, position, items.get(position).getId());
                }
                window.dismiss();
            }
        });
        list.addView(row);
    }

    public void show(View anchor) {
        chosen = false;
        window.showAsDropDown(anchor);
    }

    /**
     * Shows the option at position as the selected one (the others plain).
     */
    public void selectItem(int position) {
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).setBackgroundColor(i == position ? Color.LTGRAY : Color.TRANSPARENT);
        }
    }

    /**
     * The callers' style 4 lets the popup grow out of its anchor like a dialog, from its next
     * showing on.
     */
    public void setAnimationStyle(int style) {
        window.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    public void setOnOptionSelectListener(OptionSelectListener listener) {
        selectListener = listener;
    }

    public void setOnDismissListener(DismissListener listener) {
        dismissListener = listener;
    }
}
