/*
 * Declares an empty interface with no methods.
 */
package platform;

public interface PlatformHandler {
}
