package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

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
    public static int currentItemIndex;
    public static int pageIndex;
    public static int loadState;
    public static int loadMode;
    public static String currentLogoId = "";
    public static boolean isDialogShowing;
    public static boolean isLogoSaved;
    public static boolean isEditing;

    private static boolean keyboardVisible;

    public static Display getScreenDisplay(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isActivityAlive(Context context) {
        return !(context instanceof Activity) || !(((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    public static boolean isValidString(String value) {
        return value != null && value.trim().length() > 0 && !value.equalsIgnoreCase("null");
    }

    public static Toast showToast(Context context, String message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static AlertDialog createAlertDialog(Context context, String message, String button) {
        return new AlertDialog.Builder(context).setMessage(message).setPositiveButton(button, null).create();
    }

    public static Typeface loadFortuneFont(Context context) {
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
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + "_" + index + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("No gallery to save " + name);
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Could not write " + name);
            }
        }
    }

    public static Bitmap decodeSampledResource(Resources resources, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= reqWidth && options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    /**
     * A drawable decoded at 1/sampleSize of its size.
     */
    public static Drawable loadLargeDrawable(Context context, int resId, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return new BitmapDrawable(context.getResources(), BitmapFactory.decodeResource(context.getResources(), resId, options));
    }

    public static Drawable loadThumbnailDrawable(Context context, int resId, int sampleSize) {
        return loadLargeDrawable(context, resId, sampleSize);
    }

    public static void showKeyboard(Context context, View view) {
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
}
