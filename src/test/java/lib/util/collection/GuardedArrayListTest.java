/*
 * Checks that GuardedArrayList calls its ensureMutable hook before each mutation and never before
 * a read. The Frozen subclass counts the hook's calls and throws once frozen is set. The tests
 * fill the list while it is unfrozen, freeze it, and then compare both its contents and the call
 * count.
 */
package lib.util.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;

public class GuardedArrayListTest {

    /**
     * Counts each ensureMutable call and refuses every call made after frozen is set.
     */
    static class Frozen extends GuardedArrayList<String> {
        boolean frozen;
        int checks;

        Frozen() {
            super(4);
        }

        @Override
        public void ensureMutable() {
            checks++;
            if (frozen) {
                throw new UnsupportedOperationException("frozen");
            }
        }
    }

    /**
     * Eleven mutations, covering single, indexed, bulk, sublist and clear forms; with contents "a"
     * and "b" each one would change the list if it went through.
     */
    private static final List<Consumer<Frozen>> MUTATIONS = Arrays.asList(
            l -> l.add("c"),
            l -> l.add(0, "c"),
            l -> l.addAll(Collections.singleton("c")),
            l -> l.addAll(0, Collections.singleton("c")),
            l -> l.set(0, "c"),
            l -> l.remove(0),
            l -> l.remove("a"),
            l -> l.removeAll(Collections.singleton("a")),
            l -> l.retainAll(Collections.singleton("a")),
            l -> l.subList(0, 1).clear(),
            l -> l.clear());

    @Test
    public void everyMutationIsCheckedFirstAndARefusalChangesNothing() {
        Frozen list = new Frozen();
        list.add("a");
        list.add("b");
        list.frozen = true;
        for (Consumer<Frozen> mutation : MUTATIONS) {
            assertThrows(UnsupportedOperationException.class, () -> mutation.accept(list));
            // Contents must stay the same after each refusal, which holds only if the check runs
            // before any change.
            assertEquals(Arrays.asList("a", "b"), list);
        }
        // Two checks from the adds made before freezing plus one for each mutation: 2 + 11 = 13. A
        // form that checked twice, or not at all, would change the count.
        assertEquals(2 + MUTATIONS.size(), list.checks);
    }

    @Test
    public void readsAreNeverChecked() {
        Frozen list = new Frozen();
        list.add("a");
        list.frozen = true;
        assertEquals("a", list.get(0));
        assertEquals(1, list.size());
        assertEquals(0, list.indexOf("a"));
        assertEquals("a", list.iterator().next());
        // Only the single add made before freezing was checked; get, size, indexOf and iteration
        // add no calls.
        assertEquals(1, list.checks);
    }
}
