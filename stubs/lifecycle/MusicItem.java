// stand-in for an item sorted by its saved end time (ViewOrderComparator kind 2; nothing builds one)
package lifecycle;

public class MusicItem {
    public Long savedEndTime;
}
