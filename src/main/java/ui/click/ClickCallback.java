package ui.click;

/**
 * Receives clicks identified only by their bound position.
 */
public interface ClickCallback {
    /**
     * Called with the position bound to the clicked view.
     * @param position position index
     */
    void onIndexClick(int position);
}
