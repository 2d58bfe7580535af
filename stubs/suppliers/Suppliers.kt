// Hands on to the served Glide: suppliers.ValueSupplier is GlideSuppliers.GlideSupplier (a lazily built value);
// SupplierHost is a plain stand-in for the merged owner that a supplier callback is built for.
package suppliers

typealias ValueSupplier = com.bumptech.glide.util.GlideSuppliers.GlideSupplier<Any?>

class SupplierHost
