// stand-in for RecyclerView's GapWorker prefetch task, as ViewOrderComparator's default kind sorts it
package gallery;

public class GalleryViewModel {
    public boolean immediate;
    public int velocity;
    public int distance;
    public Object recyclerView;
}
