/*
 * Holds the header's lookup and data section offsets and lengths.
 */
package elritix.infrastructure.audio.packaging.format;

public final class BdspToc {
	public Integer lookupSectionStart;
	public Integer lookupSectionLength;
	public Integer dataSectionStart;
	public Integer dataSectionLength;
}
