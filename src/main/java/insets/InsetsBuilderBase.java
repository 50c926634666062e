/*
 * Declares an empty root class for the insets builder hierarchy.
 */
package insets;

public class InsetsBuilderBase {
}
