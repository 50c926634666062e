/*
 * Extends the API 29 insets builder without adding any members.
 */
package insets;

public class InsetsBuilderApi30 extends InsetsBuilderApi29 {
}
