// hands on to the served library: B6.d_2 is Glide's AppGlideModule
package B6;

public abstract class d_2 extends com.bumptech.glide.module.AppGlideModule {
}
