// Hands on to the served library: viewpager.PageChangeCallback is ViewPager2.OnPageChangeCallback.
package viewpager;

import androidx.viewpager2.widget.ViewPager2;

public abstract class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
}
