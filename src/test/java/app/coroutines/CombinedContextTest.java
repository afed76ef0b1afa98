/*
 * Exercises CombinedContext as a coroutine context built from enum-keyed Tag elements. It covers
 * lookup, fold order, size, toString, minusKey, plus, Java serialization, equality and hashCode.
 * Tag gets its Element behaviour by delegating to Element.DefaultImpls, and abc is built again for
 * each test.
 */
package app.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.jvm.functions.Function2;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CombinedContextTest {
    /**
     * Each constant is its own key; D never has an element, so it stands for a missing key.
     */
    enum K implements CoroutineContext.Key<Tag> { A, B, C, D }

    /**
     * Serializable so a context holding tags can make the round trip through object streams.
     * toString returns only the name, which the fold and toString checks depend on.
     */
    record Tag(K k, String n) implements Element, Serializable {
        public CoroutineContext.Key<?> getKey() {
            return k;
        }

        public <E extends Element> E get(CoroutineContext.Key<E> key) {
            return Element.DefaultImpls.get(this, key);
        }

        public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
            return Element.DefaultImpls.fold(this, initial, operation);
        }

        public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
            return Element.DefaultImpls.minusKey(this, key);
        }

        public CoroutineContext plus(CoroutineContext context) {
            return Element.DefaultImpls.plus(this, context);
        }

        public String toString() {
            return n;
        }
    }

    /**
     * These elements are shared and static, so assertSame can check that the very stored instance
     * comes back.
     */
    static final Tag A = new Tag(K.A, "a"), B = new Tag(K.B, "b"), C = new Tag(K.C, "c");
    /**
     * C wraps the nested context of B and A. Fold and toString still list a, b, c, so traversal
     * starts at the innermost left element.
     */
    final CombinedContext abc = new CombinedContext(C, new CombinedContext(B, A));

    @Test
    public void combinedContextWorksAsACoroutineContext() throws Exception {
        assertSame(B, abc.get(K.B));
        assertNull(abc.get(K.D));
        // Fold goes "" + a, then + b, then + c, giving "abc".
        assertEquals("abc", abc.fold("", (text, element) -> text + element));
        assertEquals(3, abc.size());
        assertEquals("[a, b, c]", abc.toString());
        assertEquals(new CombinedContext(C, A), abc.minusKey(K.B));
        // A tag under an existing key replaces that element: A's key now gives a2, and C is still
        // the same object.
        CoroutineContext plus = abc.plus(new Tag(K.A, "a2"));
        assertEquals("a2", plus.get(K.A).n());
        assertSame(C, plus.get(K.C));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(abc);
        Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(abc, read);
        assertEquals("[a, b, c]", read.toString());
    }

    @Test
    public void equalityIgnoresOrderAndMinusKeyKeepsWhatIsLeft() {
        CombinedContext cba = new CombinedContext(A, new CombinedContext(B, C));
        assertEquals(abc, cba);
        assertEquals(abc.hashCode(), cba.hashCode());
        // A context without A differs, and so does one whose A-keyed element differs, so equality
        // compares elements and not only keys.
        assertNotEquals(new CombinedContext(C, B), abc);
        assertNotEquals(abc, new CombinedContext(C, new CombinedContext(B, new Tag(K.A, "x"))));

        // Removing an absent key returns the same instance.
        assertSame(abc, abc.minusKey(K.D));
        // Removing the outer element returns the left part itself.
        assertSame(abc.getLeft(), abc.minusKey(K.C));
        assertEquals(new CombinedContext(C, B), abc.minusKey(K.A));
        // When only one element is left, the element itself is returned and not a wrapper.
        assertSame(B, new CombinedContext(B, A).minusKey(K.A));
    }
}
