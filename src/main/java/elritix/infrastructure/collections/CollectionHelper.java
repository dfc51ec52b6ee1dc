package elritix.infrastructure.collections;

import java.util.Collection;
import java.util.HashMap;

/**
 * Multiset comparison of raw collections: each element must appear the same number of times in
 * both, in any order.
 */
public class CollectionHelper
{
    /**
     * Helper function that checks if two collections (sequences) are of same length
     * and all items from one collection are present in the other. Unlike the C#'s LINQ's
     * SequenceEquals method, this one doesn't check the position of elements
     * within the collections
     *
     * @param collection1 The first collection.
     * @param collection2 The second collection.
     *
     * @return True if both collections contain all of the items from the other.
     */
    public static boolean unorderedEqual(Collection collection1, Collection collection2)
    {
        // Equal sizes plus no count going below zero means every count ends at zero. For example
        // [a, a, b] against [a, b, b] fails on the second b.
        if (collection1.size() != collection2.size())
            return false;

        // build a hashtable
        HashMap<Object, Integer> hash = new HashMap<Object, Integer>();
        for (Object o1 : collection1)
            if (hash.containsKey(o1))
                hash.put(o1, hash.get(o1) + 1);
            else
                hash.put(o1, 1);

        // go through seq2 and subtract from hashtable
        for (Object o2 : collection2)
            if (hash.containsKey(o2))
                if (hash.get(o2) == 0)
                    return false;
                else
                    hash.put(o2, hash.get(o2) - 1);
            else
                return false;

        // if the hashtable didn't become 0 after going through seq2,
        // then the two input sequences aren't actually equal
        for (int count : hash.values())
            if (count != 0)
                return false;

        return true;
    }
}
