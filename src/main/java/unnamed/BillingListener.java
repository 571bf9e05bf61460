package unnamed;

/**
 * What a screen hears from InAppController.
 */
public interface BillingListener {

    void onProductPurchased(int productId);

    void onRestoreFinished(boolean isSuccess);
}
