// Stand-in for the in-app billing helper's inventory: the purchases owned, by sku.
package com.soltevel.billing.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    /**
     * Stays empty; the real one holds owned purchases.
     */
    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }
}
