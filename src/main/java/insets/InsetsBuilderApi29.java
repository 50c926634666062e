/*
 * Extends the base insets builder without adding any members.
 */
package insets;

public class InsetsBuilderApi29 extends InsetsBuilderBase {
}
