/*
 * Owns one result task, created with the source and never replaced.
 */
package results;

public final class ResultSource {
    public final ResultTask task = new ResultTask();
}
