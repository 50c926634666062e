/*
 * A view state whose level is given by the caller.
 */
package viewstate;

public final class ProgressViewState extends ViewState {
    public ProgressViewState(int level) {
        super(level);
    }
}
