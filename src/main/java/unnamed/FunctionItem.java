/*
 * Holds one key function row: its display text, whether it is the selected one, and a function id.
 */
package unnamed;

/** A key function row of the details list. */
public class FunctionItem {
    private String function;
    /**
     * Read by FunctionAdapter to choose the check icon and to find the selected position.
     */
    private boolean selected;
    private int funcId;

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setFuncId(int funcId) {
        this.funcId = funcId;
    }
}
