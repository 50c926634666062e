package viewstate;

public final class DoneViewState extends ViewState {
    /** The highest level, so it takes over any progress. */
    public DoneViewState() {
        super(Integer.MAX_VALUE);
    }
}
