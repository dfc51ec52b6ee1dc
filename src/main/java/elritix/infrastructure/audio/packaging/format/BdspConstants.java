/*
 * Byte sizes for the .bdsp package layout, shared by the format classes and the readers.
 */
package elritix.infrastructure.audio.packaging.format;

public class BdspConstants {
	public static final int NUMBER_LENGTH = 4;

	public static final int FORMAT_NAME_LENGTH = 64;
	public static final int FORMAT_VERSION_LENGTH = 16;

	public static final int TOC_LENGTH = 16;

	// helper sizes
	public static final int FORMAT_MARK_SIZE = 2;
	public static final int DATA_HASH_SIZE = 20;

	public static final int MIN_STRING_LENGTH = 5;
	/**
	 * 64 + 16 + 5 + 5 + 16 = 106; readToc rejects any lookup section that starts before this.
	 */
	public static final int MIN_HEADER_LENGTH = FORMAT_NAME_LENGTH + FORMAT_VERSION_LENGTH + MIN_STRING_LENGTH
	        + MIN_STRING_LENGTH + TOC_LENGTH;
	/**
	 * 5 + 4 + 4 = 13, which is one lookup entry with a one-byte identifier.
	 */
	public static final int MIN_LOOKUP_LENGTH = MIN_STRING_LENGTH + NUMBER_LENGTH + NUMBER_LENGTH;

	private BdspConstants() {
	}
}
