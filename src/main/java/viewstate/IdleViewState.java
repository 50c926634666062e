/*
 * A single shared view state at level 0, reachable only through INSTANCE.
 */
package viewstate;

public final class IdleViewState extends ViewState {
    public static final IdleViewState INSTANCE = new IdleViewState();

    private IdleViewState() {
        super(0);
    }
}
