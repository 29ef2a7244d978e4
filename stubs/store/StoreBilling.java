package store;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the app store's billing service, which is not rebuilt here. It sells nothing and
 * answers unpaid: a product counts as bought only after a test's own call to setPurchasedForTest.
 */
public final class StoreBilling {

    public static final StoreBilling instance = new StoreBilling();

    private final Set<String> purchased = new HashSet<>();

    private StoreBilling() {
    }

    /** Whether the product is bought. */
    public boolean isPurchased(String product) {
        return purchased.contains(product);
    }

    /** Asks the store to sell the product and answers whether it is bought; this stand-in sells nothing. */
    public boolean purchase(String product) {
        return isPurchased(product);
    }

    /** For tests only: the store's answer for the product. */
    public void setPurchasedForTest(String product, boolean value) {
        if (value) {
            purchased.add(product);
        } else {
            purchased.remove(product);
        }
    }
}
