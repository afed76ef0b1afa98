/*
 * Checks the ViewUtils helpers under Robolectric with native graphics. It covers remembering an
 * r1_2 holder in a y_2 composer and releasing it on dispose, gradient end points, triangle area,
 * the two factories taking 8 and a name, and the colour filter picked by API level. It also covers
 * removal from an ordered set held in x1_2.s. That set is a b_2 whose map gives each key an a_2
 * holding its previous and next key, with END at either end. The API-level test changes the static
 * Build.VERSION.SDK_INT and puts 35 back in a finally block so later tests see the usual level.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.BlendMode;
import android.os.Build;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

import com.bumptech.glide.e_2;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.GraphicsMode;

import androidx.compose.ui.platform.l0_2;
import h0.x1_2;
import h0.y_2;
import m0.a_2;
import m0.b_2;
import w.r1_2;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewUtilsTest {
    /**
     * Puts the ARGB colour 0xFF336699 in the upper 32 bits of a long; the filter assertions expect
     * exactly 0xFF336699 back from this value.
     */
    static final long BLUE = 0xFF336699L << 32;
    static final Object END = mf.b_2.j;

    @Test
    public void eachFunctionWorksOnTheComposeInternals() {
        View view = new View(RuntimeEnvironment.getApplication());
        y_2 composer = new y_2(Map.of(l0_2.f, view));
        r1_2 holder = ViewUtils.rememberViewHolder(composer);
        // A second call with the same composer must return the identical holder, and after both
        // calls the accessor count is 1, not 2.
        assertSame(holder, ViewUtils.rememberViewHolder(composer));
        assertEquals(1, holder.getAccessors());
        // Disposing the composer must bring the accessor count back to 0.
        composer.dispose();
        assertEquals(0, holder.getAccessors());

        // With the same two-colour list, a horizontal gradient ends at infinite x and 0 y, and a
        // vertical one at 0 x and infinite y.
        assertEquals(e_2.c(Float.POSITIVE_INFINITY, 0f), ViewUtils.horizontalGradient(List.of(BLUE, 0L)).getEnd());
        assertEquals(e_2.c(0f, Float.POSITIVE_INFINITY), ViewUtils.verticalGradient(List.of(BLUE, 0L)).getEnd());
        // The start argument 0L comes back as the gradient's start even when the list holds a
        // single colour.
        assertEquals(0L, ViewUtils.createGradient(List.of(BLUE), 0L, 5L, 2).getStart());
        // Points (0,0), (4,0), (0,3) form a right triangle with legs 4 and 3, area 4*3/2 = 6; the
        // next line gives the same points in the other winding and must also give 6, not -6.
        assertEquals(6f, ViewUtils.triangleArea(new float[] {0, 0, 4, 0, 0, 3}), 0f);
        assertEquals(6f, ViewUtils.triangleArea(new float[] {0, 0, 0, 3, 4, 0}), 0f);
        // create keeps both 8 and the name in a w.c_2, while createDefault drops the 8 and wraps
        // an all-zero w.r0_2 with the name.
        assertEquals(new w.c_2(8, "ime"), ViewUtils.create(8, "ime"));
        assertEquals(new w.p1_2(new w.r0_2(0, 0, 0, 0), "ime"), ViewUtils.createDefault(8, "ime"));

        // At the default SDK level the native filter is a BlendModeColorFilter using SRC_IN and
        // the colour taken from BLUE.
        BlendModeColorFilter filter = (BlendModeColorFilter) ViewUtils.createColorFilter(5, BLUE).getNativeColorFilter();
        assertEquals(BlendMode.SRC_IN, filter.getMode());
        assertEquals(0xFF336699, filter.getColor());
    }

    @Test
    public void belowApi29TheColourFilterIsPorterDuff() {
        // SDK_INT is read at run time, so 28 sends createColorFilter down its pre-29 path; the
        // finally block restores 35 even if the cast throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        PorterDuffColorFilter filter;
        try {
            filter = (PorterDuffColorFilter) ViewUtils.createColorFilter(5, BLUE).getNativeColorFilter();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        assertEquals(PorterDuff.Mode.SRC_IN, filter.getMode());
        assertEquals(0xFF336699, filter.getColor());
    }

    /**
     * Looks up a key's a_2 in the map of the set currently in x1_2.s; field a is the previous key
     * and b the next.
     */
    static a_2 links(Object key) {
        return (a_2) ((b_2) x1_2.s.getValue()).e.get(key);
    }

    @Test
    public void removeRelinksTheOrderedSet() {
        c8.c_2 a = new c8.c_2(), b = new c8.c_2(), c = new c8.c_2();
        // Builds the chain END <- a <-> b <-> c -> END: a's previous is END, b sits between a and
        // c, and c's next is END.
        l0.c_2 map = l0.c_2.e.a(a, new a_2(END, b)).a(b, new a_2(a, c)).a(c, new a_2(b, END));
        x1_2.s.setValue(new b_2(a, c, map));

        ViewUtils.remove(b);
        b_2 set = (b_2) x1_2.s.getValue();
        // After b goes, the set still runs from a to c with size 2, and a and c now link to each
        // other directly.
        assertEquals(List.of(a, c, 2, END, c, a, END), List.of(set.c, set.d, set.e.d, links(a).a, links(a).b, links(c).a, links(c).b));
        ViewUtils.remove(b);
        // Removing a key that is no longer present leaves the very same set object in x1_2.s.
        assertSame(set, x1_2.s.getValue());
        ViewUtils.remove(c);
        set = (b_2) x1_2.s.getValue();
        // With only a left, it is both first and last, and both its links are END.
        assertEquals(List.of(a, a, 1, END, END), List.of(set.c, set.d, set.e.d, links(a).a, links(a).b));
        ViewUtils.remove(a);
        set = (b_2) x1_2.s.getValue();
        // Removing the last key leaves END as both first and last, with size 0.
        assertEquals(List.of(END, END, 0), List.of(set.c, set.d, set.e.d));
    }
}
