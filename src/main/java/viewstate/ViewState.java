/*
 * Base view state carrying one final integer level that subclasses set.
 */
package viewstate;

public abstract class ViewState {
    public final int level;

    protected ViewState(int level) {
        this.level = level;
    }
}
