/*
 * A single callback for when a page becomes visible.
 */
package unnamed;

public interface PageListener {
    void onPageVisible();
}
