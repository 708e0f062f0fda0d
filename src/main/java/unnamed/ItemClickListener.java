/*
 * Receives a tap on a FunctionAdapter row, with its view and adapter position.
 */
package unnamed;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(FunctionAdapter adapter, View view, int position);
}
