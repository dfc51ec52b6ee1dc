/*
 * Declares a public class with no members, state or behavior.
 */
package elritix.infrastructure.audio.packaging.writer;

public class BdspLookupWriter {
}
