/*
 * Maps each entry identifier to an int array of data-section start and length.
 */
package elritix.infrastructure.audio.packaging.format;

import java.util.HashMap;
import java.util.Map;

public class BdspLookup {
	private Map lookupEntries; // <String, int[]>

	public BdspLookup() {
		lookupEntries = new HashMap();
	}

	public Map getLookupEntries() {
		return this.lookupEntries;
	}

}
