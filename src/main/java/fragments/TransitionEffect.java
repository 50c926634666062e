/*
 * Stores a shared-elements object given at construction.
 */
package fragments;

public final class TransitionEffect {
    public final Object sharedElements;

    public TransitionEffect(Object sharedElements) {
        this.sharedElements = sharedElements;
    }
}
