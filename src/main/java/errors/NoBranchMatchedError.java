/*
 * Declares an unchecked exception with no extra state or message.
 */
package errors;

public final class NoBranchMatchedError extends RuntimeException {
}
