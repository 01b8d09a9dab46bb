/*
 * Response holder for a list of product_id and product_secret pairs.
 */
package net.wt.gate.common.data.response;

import java.util.List;

public class AppGetProductSecretResp {
    public static class Item {
        public String product_secret;
        public String product_id;
    }

    public List<Item> products;
}
