/*
 * Creates the billing library's processor for a FragmentActivity that is also a BillingListener,
 * and turns each purchased product id into a PurchaseStore flag. initBilling must run before any
 * callback arrives, because the activity and listener it stores are used there; a later call
 * replaces both. Errors and initialisation are ignored, and a finished restore is always reported
 * as a success.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.util.Arrays;
import java.util.List;

/**
 * Holds the billing library's processor and hands its callbacks to the screen that started it.
 * The app carries no licence key, so the library verifies no purchase.
 */
public class InAppController implements BillingProcessor.IBillingHandler {

    /** The product of each PurchaseStore flag, by index. */
    private static final List<String> PRODUCTS = Arrays.asList(null, null,
            "com.logomaker.mobile.remove.watermarksid.product.id", "com.logomaker.mobile.remove.fontsid.product.id",
            "com.logomaker.mobile.remove.logosid.product.id", "com.logomaker.mobile.removeadsid.product.id",
            "com.logomaker.mobile.unlockeverthing.product.id");

    /**
     * Created on the first getInstance call and kept for the process.
     */
    private static InAppController instance;
    private BillingProcessor billingProcessor;
    private BillingListener listener;
    private FragmentActivity activity;

    public static InAppController getInstance() {
        if (instance == null) {
            instance = new InAppController();
        }
        return instance;
    }

    /**
     * The type bound makes the same object serve as both the activity and the listener.
     */
    public <T extends FragmentActivity & BillingListener> void initBilling(T activity) {
        this.activity = activity;
        listener = activity;
        billingProcessor = new BillingProcessor(activity, null, this);
    }

    public BillingProcessor getBillingProcessor() {
        return billingProcessor;
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // The flag is the id's index in PRODUCTS: the sixth entry gives 5, stored as purchased_5;
        // an unknown id gives -1.
        int flag = PRODUCTS.indexOf(productId);
        // Skips -1 and the two null slots, so only indexes 2 to 6 are stored.
        if (flag > 1) {
            PurchaseStore.getInstance(activity).setPurchased(flag, true);
        }
        // The listener is told even when nothing was stored, so it may receive -1.
        listener.onProductPurchased(flag);
    }

    @Override
    public void onPurchaseHistoryRestored() {
        listener.onRestoreFinished(true);
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    public void onBillingInitialized() {
    }
}
