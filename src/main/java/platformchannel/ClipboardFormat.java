/*
 * Lists clipboard formats; plain text is the only one.
 */
package platformchannel;

public enum ClipboardFormat {
    PLAIN_TEXT
}
