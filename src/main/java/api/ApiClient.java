/*
 * Declares one accessor that hands back a service as an untyped Object.
 */
package api;

public interface ApiClient {
    Object getService();
}
