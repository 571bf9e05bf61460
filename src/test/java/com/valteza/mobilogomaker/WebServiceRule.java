package com.valteza.mobilogomaker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.lang.reflect.Method;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import webstub.WebServiceStub;

/**
 * For the tests of the screens that use the web services: starts the stand-in server before each
 * test and stops it after, and runs the screens' AsyncTasks' background work at once; with
 * helpers to fill the device gallery, choose a popup option and let the main thread run.
 */
public class WebServiceRule extends ExternalResource {

    private WebServiceStub server;

    /**
     * Also starts a new Glide: Glide keeps its loads across tests, and a load whose result was
     * posted to the main thread when an earlier test ended would never finish.
     */
    @Override
    protected void before() throws Throwable {
        server = WebServiceStub.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    /** Lets the main thread finish its work first (ButterKnife's click debouncing is reset there). */
    @Override
    protected void after() {
        idle();
        server.stop();
    }

    public String baseUrl() {
        return server.getBaseUrl();
    }

    public void stop() {
        server.stop();
    }

    /** Puts pictures with these paths in the device gallery (MediaStore) and lets the app read it. */
    public static void fillGallery(final String... paths) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                for (String path : paths) {
                    cursor.addRow(new Object[]{path});
                }
                return cursor;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return "image/png";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Taps the option at position in the popup that shows. */
    public static void chooseOption(int position) {
        ViewGroup options = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        options.getChildAt(position).performClick();
        idle();
    }

    /** Starts the screen as the user would, and lets it show. */
    public static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
