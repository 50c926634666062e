/*
 * Declares an empty marker interface with no methods.
 */
package embedding;

public interface PluginDelegate {
}
