/*
 * Lists two sound kinds: a click and an alert.
 */
package platformchannel;

public enum SoundType {
    CLICK, ALERT
}
