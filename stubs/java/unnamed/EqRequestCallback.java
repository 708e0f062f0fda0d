// Stand-in for the Lx earbuds SDK's request callback: the earbuds' answer, or a timeout when they do not answer.
package unnamed;

public interface EqRequestCallback {
    void onComplete(boolean success);

    void onTimeout();
}
