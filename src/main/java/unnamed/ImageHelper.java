/*
 * Holds the app's process-wide static state (intent extra keys, editor indices and flags, pending
 * image bytes) together with stateless helpers. The helpers cover bitmap decoding with
 * power-of-two sampling, colour-matrix adjustments, a two-pass box blur, gallery reading and
 * writing, and keyboard control. Because the statics live as long as the process, a value set by
 * one screen is seen by every other until something resets it. The save dialog ties several pieces
 * together: it hides overlays, renders the canvas to PNG, stores the picture through
 * FavoritesStore and the stickers through StickerDatabase, then finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valteza.mobilogomaker.ChangedHomeActivity;
import com.valteza.mobilogomaker.LogoMakerActivity;
import com.valteza.mobilogomaker.sticker.StickerView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * The app's shared statics (intent keys, editor state) and its small image, font, dialog and
 * device helpers.
 */
public class ImageHelper {

    public static final String positionKey = "positionKey";
    public static final String currentImageName = "currentImageName";
    public static final String idKey = "idKey";
    public static final String itemNameKey = "itemNameKey";
    public static final String firstTitleKey = "firstTitleKey";
    public static final String savePathKey = "savePathKey";
    /**
     * Unlike the keys above it is not final, so any code may reassign it, and every later reader
     * sees the new value.
     */
    public static String saveIdKey = "saveIdKey";

    public static byte[] pendingImageData;
    public static byte[] pendingOverlayData;

    public static int fontIndex;
    public static int frameIndex;
    public static int logoCounter;
    public static int colorIndex;
    public static int selectedIndex;
    public static int sizeIndex;
    public static int lastPage;
    public static int pickMode;
    public static int elementIndex;
    public static int currentTabIndex;
    /**
     * Starts at -1 rather than the default 0, a value that no list position takes.
     */
    public static int currentItemIndex = -1;
    public static int pageIndex;
    public static int loadState;
    public static int loadMode;
    public static String currentLogoId = "";
    public static boolean isDialogShowing;
    public static boolean isLogoSaved;
    public static boolean isEditing;

    /**
     * Records only what showKeyboard and hideKeyboard last requested, not whether the keyboard is
     * actually on screen; a keyboard opened or closed any other way leaves it unchanged.
     */
    private static boolean keyboardVisible;

    public static Display getScreenDisplay(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public static boolean isNetworkConnected(Context context) {
        // A missing ConnectivityManager and no active network both give false, as does a network
        // that exists but is not yet connected.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isActivityAlive(Context context) {
        // Any context that is not an Activity counts as alive; an Activity counts as alive only
        // while it is neither finishing nor destroyed.
        return !(context instanceof Activity) || !(((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    public static boolean isValidString(String value) {
        // The null-word check runs on the untrimmed value, so "Null" fails while " null " passes;
        // blank and whitespace-only text fail.
        return value != null && value.trim().length() > 0 && !value.equalsIgnoreCase("null");
    }

    public static Toast showToast(Context context, String message) {
        // Only builds the toast; the caller must call show() for it to appear.
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static AlertDialog createAlertDialog(Context context, String message, String button) {
        // The positive button has no listener, so pressing it only dismisses the dialog; the
        // caller must show it.
        return new AlertDialog.Builder(context).setMessage(message).setPositiveButton(button, null).create();
    }

    public static Typeface loadFortuneFont(Context context) {
        // Each call loads the asset again with no caching here, and createFromAsset throws if the
        // font file is not in the assets.
        return Typeface.createFromAsset(context.getAssets(), "Fortune.ttf");
    }

    public static Typeface loadAnitaFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "Anita.ttf");
    }

    public static Typeface loadArialFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "Arial.ttf");
    }

    /**
     * Paths of the device gallery's pictures, newest first.
     */
    public static ArrayList<String> getGalleryImagePaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        // Asks only for the DATA column, newest first by DATE_ADDED; a null cursor yields an empty
        // list rather than an error.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        return paths;
    }

    public static void saveBitmapToGallery(Context context, String name, Bitmap bitmap, String description, int index) throws IOException {
        ContentValues values = new ContentValues();
        // Name "logo" and index 3 give the display name logo_3.png.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + "_" + index + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert returns null when the provider refuses the row; turning this into an IOException
        // gives the caller a single failure type.
        if (uri == null) {
            throw new IOException("No gallery to save " + name);
        }
        // try-with-resources closes the stream even when compress fails or throws; PNG is
        // lossless, so the quality 100 is ignored.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Could not write " + name);
            }
        }
    }

    public static Bitmap decodeSampledResource(Resources resources, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        options.inSampleSize = 1;
        // Doubles the sample size while one more halving would still meet the request on both
        // sides. Example: 2000x1000 with 400x300 requested goes to 2 (1000 and 500 fit), then
        // stops because 1000/4 = 250 < 300, so the image decodes at about 1000x500.
        while (options.outWidth / (options.inSampleSize * 2) >= reqWidth && options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // The second pass decodes the pixels at the chosen power-of-two sample size.
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    /**
     * A drawable decoded at 1/sampleSize of its size.
     */
    public static Drawable loadLargeDrawable(Context context, int resId, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 decodes a 1200x800 image at about 300x200; BitmapFactory treats
        // values below 1 as 1.
        options.inSampleSize = sampleSize;
        return new BitmapDrawable(context.getResources(), BitmapFactory.decodeResource(context.getResources(), resId, options));
    }

    public static Drawable loadThumbnailDrawable(Context context, int resId, int sampleSize) {
        return loadLargeDrawable(context, resId, sampleSize);
    }

    public static void showKeyboard(Context context, View view) {
        // Focus comes first because showSoftInput acts on the focused view. SHOW_IMPLICIT is a
        // request the system may decline, yet the flag below is set either way.
        view.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        keyboardVisible = true;
    }

    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        keyboardVisible = false;
    }

    public static boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    /**
     * Draws the drawable at the sticker's size.
     */
    public static Bitmap drawableToBitmap(Sticker sticker, Drawable drawable) {
        // Sized from the sticker rather than the drawable, with each side at least 1 because
        // createBitmap rejects zero. The drawable is stretched to fill the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, sticker.getWidth()), Math.max(1, sticker.getHeight()), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The base multiplied by the overlay stretched over it, so the overlay shows only inside the
     * base's shape.
     */
    public static Bitmap applyMultiplyOverlay(Sticker sticker, Bitmap base, Bitmap overlay) {
        // Works on a mutable copy so the base bitmap is unchanged. Multiply sets alpha to overlay
        // alpha times base alpha, so transparent parts of the base stay transparent; a white
        // overlay pixel keeps the base colour and black gives black.
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        new Canvas(result).drawBitmap(overlay, null, new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
        return result;
    }

    /**
     * value is the effects slider's 0..255: 125, where it starts, leaves the colours as they are;
     * less darkens them, more brightens them.
     */
    public static Bitmap adjustBrightness(Bitmap bitmap, float value) {
        // Subtracting 125 makes the slider's start an offset of 0. A value of 200 adds 75 to red,
        // green and blue, 50 subtracts 75, and alpha is untouched; the filter clamps each result
        // to 0..255.
        value -= 125;
        return applyColorMatrix(bitmap, new ColorMatrix(new float[]{1, 0, 0, 0, value, 0, 1, 0, 0, value, 0, 0, 1, 0, value, 0, 0, 0, 1, 0}));
    }

    /**
     * progress 100 leaves the colours as they are; 0 turns them grey.
     */
    public static Bitmap adjustSaturation(Bitmap bitmap, int progress) {
        ColorMatrix matrix = new ColorMatrix();
        // setSaturation takes 1 for unchanged and 0 for grey, hence the division; a progress of
        // 150 gives 1.5, more saturated than the source.
        matrix.setSaturation(progress / 100f);
        return applyColorMatrix(bitmap, matrix);
    }

    /**
     * Stretches the colours away from mid-grey by progress / max.
     */
    public static Bitmap adjustContrast(Bitmap bitmap, int progress, float max) {
        // Each channel c becomes scale*c + (1 - scale)*127.5, which keeps 127.5 fixed. Example:
        // progress 50 with max 100 gives scale 1.5 and shift -63.75, so 200 becomes 236.25 and 50
        // becomes 11.25; negative progress lowers contrast.
        float scale = 1 + progress / max;
        float shift = (1 - scale) * 127.5f;
        return applyColorMatrix(bitmap, new ColorMatrix(new float[]{scale, 0, 0, 0, shift, 0, scale, 0, 0, shift, 0, 0, scale, 0, shift, 0, 0, 0, 1, 0}));
    }

    private static Bitmap applyColorMatrix(Bitmap bitmap, ColorMatrix matrix) {
        // Draws into a new bitmap, so the input is never modified and each call allocates a
        // full-size result.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /**
     * A box blur of the given radius, run horizontally then vertically, on a copy scaled by
     * 1/scale.
     */
    public static Bitmap stackBlur(Bitmap bitmap, int scale, int radius) {
        // Shrinking by scale before blurring cuts the work, with each side kept at least 1. The
        // result stays at the reduced size and is not scaled back up.
        Bitmap copy = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / scale), Math.max(1, bitmap.getHeight() / scale), false);
        int w = copy.getWidth();
        int h = copy.getHeight();
        int[] pixels = new int[w * h];
        copy.getPixels(pixels, 0, w, 0, 0, w, h);
        pixels = boxBlur(boxBlur(pixels, w, h, radius, 1, w), h, w, radius, w, 1);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        // A radius below 1 is raised to 1, so interior pixels always average at least 3 pixels in
        // each direction.
        return stackBlur(bitmap, 1, Math.max(1, radius));
    }

    /**
     * Averages each pixel with its radius neighbours along one direction: lines of length count
     * whose pixels lie step apart, the lines themselves lineStep apart.
     */
    private static int[] boxBlur(int[] in, int count, int lines, int radius, int step, int lineStep) {
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < count; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the line ends and n counts only the pixels summed, so
                // edge pixels average fewer neighbours. With radius 2, pixel 0 averages pixels
                // 0..2 (n = 3) while pixel 5 averages 3..7 (n = 5).
                for (int k = Math.max(0, i - radius); k <= Math.min(count - 1, i + radius); k++, n++) {
                    int c = in[start + k * step];
                    // The unsigned shift keeps alpha from sign-extending out of the top bit; the
                    // other channels are masked instead.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                // n is at least 1 because the window always includes pixel i; integer division
                // truncates each average.
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
        return out;
    }

    /**
     * Asks whether to keep the project before the editor closes: yes captures the canvas (with the
     * watermark unless saveOption is 2, bought) as a My Creations card (a new one, or the reopened
     * one's) and stores the stickers under that card's position, so that the card reopens them; no
     * leaves without storing.
     */
    public static void showSaveDialog(final Activity activity, boolean cancelable, final List<Sticker> stickers, final StickerDatabase database,
                                      final StickerView stickerView, final Timer timer, int saveOption, final RelativeLayout canvas,
                                      ImageView tutorial, RelativeLayout watermark, ImageView fakeLogo, ArrayList<OverlayItem> layers) {
        new AlertDialog.Builder(activity).setMessage("Save this project before leaving?").setCancelable(cancelable)
                .setPositiveButton("Yes", (dialog, which) -> {
                    // Watermark, tutorial and the sticker border and controls are hidden so the
                    // capture leaves them out; the fake logo shows only when saveOption is 1.
                    watermark.setVisibility(View.GONE);
                    fakeLogo.setVisibility(saveOption == 1 ? View.VISIBLE : View.GONE);
                    tutorial.setVisibility(View.GONE);
                    stickerView.setControlsVisible(false);
                    canvas.post(() -> { // after the layout pass that places the watermark
                        // The bitmap takes the canvas layout's current size, and draw renders the
                        // layout with all its children into it.
                        Bitmap logo = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
                        canvas.draw(new Canvas(logo));
                        ByteArrayOutputStream png = new ByteArrayOutputStream();
                        logo.compress(Bitmap.CompressFormat.PNG, 100, png);
                        // Base64.DEFAULT wraps the text in lines; this string is the form
                        // FavoritesStore keeps.
                        String creation = Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);
                        int number = ((LogoMakerActivity) activity).templateIndex; // as loaded: a gallery pick renames saveIdKey
                        // Card numbers are 1-based, so card 3 is list index 2.
                        if (activity.getIntent().getIntExtra(idKey, 0) == 2) { // a reopened creation: its card is replaced
                            List<String> creations = FavoritesStore.getInstance().loadList(activity);
                            creations.set(number - 1, creation);
                            FavoritesStore.getInstance().saveList(activity, creations);
                        } else { // a new card, numbered by its position in the row (after the row's header)
                            FavoritesStore.getInstance().addFavorite(activity, creation);
                            // After the add, the list size is the new card's 1-based number: a
                            // list of 4 grows to 5, and the card is number 5.
                            number = FavoritesStore.getInstance().loadList(activity).size();
                        }
                        // The stickers are stored under the same number as the picture, so the
                        // card and its stickers stay paired; this happens before leave finishes
                        // the activity.
                        database.saveSticker(stickers, stickerView, number, canvas);
                        // The static flag and RESULT_OK are set only on the Yes path; No finishes
                        // with neither.
                        ChangedHomeActivity.resultAction = 1;
                        activity.setResult(Activity.RESULT_OK);
                        leave(activity, timer);
                    });
                })
                .setNegativeButton("No", (dialog, which) -> leave(activity, timer)).show();
    }

    private static void leave(Activity activity, Timer timer) {
        // Cancelling the timer before finishing keeps its scheduled tasks from running against a
        // finished activity; a null timer is skipped.
        if (timer != null) {
            timer.cancel();
        }
        activity.finish();
    }
}
