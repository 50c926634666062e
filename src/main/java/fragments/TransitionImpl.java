package fragments;

public abstract class TransitionImpl {
}
