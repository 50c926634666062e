/*
 * Lists five haptic feedback kinds: standard, three impact strengths and a selection click.
 */
package platformchannel;

public enum HapticFeedbackType {
    STANDARD, LIGHT_IMPACT, MEDIUM_IMPACT, HEAVY_IMPACT, SELECTION_CLICK
}
