/*
 * Holds a nullable list of Product entries, so callers must handle null.
 */
package net.wt.gate.blelock.data.bean

data class ProductsTagsBean(
    val products: List<Product>?
)
