/*
 * Supplies five intro pages to a ViewPager. Each page is inflated from one layout holding an icon,
 * a title and a description, all in a bundled display font. Page 0 shows its text in the
 * description field, while the others show it as the title. Tapping page 0 launches another app,
 * or opens its store page if that app is absent. Tapping pages 1 to 4 starts an in-app purchase
 * unless PurchaseStore already records it, in which case a toast says so. The purchase calls cast
 * the context to ChangedHomeActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.valteza.mobilogomaker.ChangedHomeActivity;
import com.valteza.mobilogomaker.R;

public class IntroPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * imageIds and descriptions are read in parallel by position, and imageIds' length sets the
     * page count, so both arrays must stay the same length.
     */
    private int[] imageIds = {R.drawable.ic_slide_fist, R.drawable.ic_font_compressor, R.drawable.ic_font_logo, R.drawable.ic_watermark, R.drawable.ic_wash_ad};
    private String[] descriptions = {"An Application to overlay text and other media over videos.", "Unlock unique \nFonts", "Access to millions \nof stock logos", "Remove Watermark", "Remove ADS"};

    /**
     * Overwritten by each instantiateItem, so it refers to the video view of the most recently
     * created page.
     */
    private VideoView videoView;

    public IntroPagerAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Depends on instantiateItem returning the inflated root, which must be a RelativeLayout
        // for this cast and the one in destroyItem.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.item_pager_image, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.iconImageView);
        videoView = (VideoView) itemView.findViewById(R.id.videoView);
        TextView title = (TextView) itemView.findViewById(R.id.text);
        TextView description = (TextView) itemView.findViewById(R.id.description);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "BaarAntroposDisplay.ttf");
        // The icon is loaded only when ImageHelper reports a network connection. The resource id
        // is boxed as an Integer so Glide loads it as a drawable resource.
        if (ImageHelper.isNetworkConnected(context)) {

            Glide.with(context).load(Integer.valueOf(imageIds[position]))
                    .asBitmap().centerCrop().override(200, 200)
                    .into(imageView);
        }

        if (position == 0) {
            description.setVisibility(View.VISIBLE);
            description.setText(descriptions[0]);
        } else {
            description.setVisibility(View.GONE);
            title.setText(descriptions[position]);
        }
        title.setTypeface(typeface);
        description.setTypeface(typeface);
        // The position tag tells the shared click handler which page was tapped.
        itemView.setTag(position);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = (Integer) view.getTag();

                if (tag > 0) {
                    onPageSelected();
                }

                // Each purchase case pairs a PurchaseStore flag with a product id: page 1 checks
                // flag 3, page 2 checks flag 4, page 3 checks flag 2 and page 4 checks flag 5.
                switch (tag) {
                    case 0:
                        openIntroApp();
                        break;
                    case 1:
                        if (PurchaseStore.getInstance(context).isPurchased(3) == false) {
                            InAppController.getInstance().getBillingProcessor().purchase((ChangedHomeActivity) context, "com.logomaker.mobile.remove.fontsid.product.id");
                        } else {
                            ImageHelper.showToast(context, "You have already purchased.").show();
                        }
                        break;
                    case 2:
                        if (PurchaseStore.getInstance(context).isPurchased(4) == false) {
                            InAppController.getInstance().getBillingProcessor().purchase((ChangedHomeActivity) context, "com.logomaker.mobile.remove.logosid.product.id");
                        } else {
                            ImageHelper.showToast(context, "You have already purchased.").show();
                        }
                        break;
                    case 3:
                        if (PurchaseStore.getInstance(context).isPurchased(2) == false) {
                            InAppController.getInstance().getBillingProcessor().purchase((ChangedHomeActivity) context, "com.logomaker.mobile.remove.watermarksid.product.id");
                        } else {
                            ImageHelper.showToast(context, "You have already purchased.").show();
                        }
                        break;
                    case 4:
                        if (PurchaseStore.getInstance(context).isPurchased(5) == false) {
                            InAppController.getInstance().getBillingProcessor().purchase((ChangedHomeActivity) context, "com.logomaker.mobile.removeadsid.product.id");
                        } else {
                            ImageHelper.showToast(context, "You have already purchased.").show();
                        }
                        break;
                }
            }
        });
        container.addView(itemView);
        return itemView;
    }

    private void onPageSelected() {
    }

    /**
     * Starts the other app through its launch intent when it is installed; otherwise a view intent
     * opens its store page in the browser or store app.
     */
    private void openIntroApp() {
        if (isPackageInstalled(context, "com.mobile.intromaker")) {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage("com.mobile.intromaker"));
        } else {
            Intent viewIntent =
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.mobile.intromaker&hl=en"));
            context.startActivity(viewIntent);
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, which is turned into
     * false; GET_ACTIVITIES only adds activity details to the returned info.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        try {
            PackageManager packageManager = context.getPackageManager();
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned for this position.
        container.removeView((RelativeLayout) object);
    }
}
