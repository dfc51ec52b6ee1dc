/*
 * Two-valued setting, ALWAYS or ONCE; the constants carry no data.
 */
package elritix.infrastructure.math;

public enum RandomizationStyle {
    ALWAYS, ONCE
}
