package fragments;

public final class TransitionSupport {
    public static final TransitionImpl IMPL = new TransitionHelper();
}
