// Hands on to the served Glide: adapters.ImageBindingAdapter is Glide's AppGlideModule.
package adapters

typealias ImageBindingAdapter = com.bumptech.glide.module.AppGlideModule
