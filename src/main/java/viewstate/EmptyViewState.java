/*
 * A view state fixed at level 0; each construction yields a new instance.
 */
package viewstate;

public final class EmptyViewState extends ViewState {
    public EmptyViewState() {
        super(0);
    }
}
