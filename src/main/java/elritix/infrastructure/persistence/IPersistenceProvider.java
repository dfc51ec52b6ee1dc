/*
 * Contract for storing, looking up, testing for and deleting objects by string key, plus removing
 * them all.
 */
package elritix.infrastructure.persistence;

/***************************************************************************
 * Interface for a simple key-value persistence provider *
 ***************************************************************************/
public interface IPersistenceProvider {
	void save(String key, Object value);

	Object load(String key);

	boolean contains(String key);

	void remove(String key);

	void clear();
}
