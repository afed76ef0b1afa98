/*
 * Binds IxveLioColorItemViewModel swatches through an Epoxy controller into a RecyclerView, then
 * checks the SnapColorItemView items, their click listeners and ScrollCenterLayoutManager centring
 * the target item. The second test covers the model's equals and hashCode, binding against a
 * previous model, and Epoxy's check for a required colour.
 */
package app.remove.model;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ixvelio.app.remove.EditorHarness;
import ixvelio.app.remove.customview.ScrollCenterLayoutManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ColorItemModelTest {

    /**
     * One selected 40 dp swatch with id 1, so two calls differ only in colour and listener.
     */
    static IxveLioColorItemViewModel swatch(String color, View.OnClickListener click) {
        return (IxveLioColorItemViewModel) new IxveLioColorItemViewModel().color(color).itemSelected(true).iconSizeDp(40f).clickListener(click).id(1);
    }

    /**
     * The item's horizontal centre in list pixels, compared with the list's middle.
     */
    static int centre(RecyclerView list, int position) {
        View item = list.getLayoutManager().findViewByPosition(position);
        return (item.getLeft() + item.getRight()) / 2;
    }

    @Test
    public void swatchesBindInAnEpoxyListThatCentresTheChosenOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new ScrollCenterLayoutManager(activity));
        int[] clicked = {-1};
        EpoxyController controller = new EpoxyController() {
            @Override
            protected void buildModels() {
                for (int i = 0; i < 30; i++) {
                    // Copies the loop index into an effectively final local that the click lambda
                    // can capture.
                    int n = i;
                    // Item 0 gets its own colour, which is not drawn as a ColorDrawable; every
                    // other item shares one opaque colour, and only item 3 is selected.
                    new IxveLioColorItemViewModel().color(i == 0 ? "#00000000" : "#FF102030").itemSelected(i == 3)
                            .iconSizeDp(40f).clickListener(v -> clicked[0] = n).id(i).addTo(this);
                }
            }
        };
        list.setAdapter(controller.getAdapter());
        // 360 px wide, so the list's middle is at 180.
        activity.setContentView(list, new ViewGroup.LayoutParams(360, 60));
        controller.requestModelBuild();
        EditorHarness.settle();
        SnapColorItemView third = (SnapColorItemView) list.getLayoutManager().findViewByPosition(3);
        // At density 1, 40 dp is 40 px.
        assertEquals(40, third.getWidth());
        assertEquals(View.VISIBLE, third.binding.selectedBg1.getVisibility());
        assertEquals(View.VISIBLE, third.binding.selectedBg2.getVisibility());
        SnapColorItemView second = (SnapColorItemView) list.getLayoutManager().findViewByPosition(2);
        assertEquals(View.GONE, second.binding.selectedBg1.getVisibility());
        // The shared colour string read back as ARGB.
        assertEquals(0xFF102030, ((ColorDrawable) second.binding.imageView.getBackground()).getColor());
        SnapColorItemView first = (SnapColorItemView) list.getLayoutManager().findViewByPosition(0);
        assertFalse(first.binding.imageView.getBackground() instanceof ColorDrawable);
        // A click on the item view reaches that item's own listener, which records index 2.
        second.performClick();
        assertEquals(2, clicked[0]);

        // A plain jump to item 6 already centres it.
        list.scrollToPosition(6);
        EditorHarness.settle();
        assertEquals(180, centre(list, 6));
        // A smooth scroll also ends centred, within one pixel.
        list.smoothScrollToPosition(20);
        EditorHarness.settle();
        assertEquals(180, centre(list, 20), 1);
    }

    @Test
    public void equalityIgnoresTheListenerInstanceAndBindingSetsOnlyWhatChanged() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View.OnClickListener one = v -> { };
        View.OnClickListener two = v -> { };
        IxveLioColorItemViewModel model = swatch("#112233", one);
        // Different listener objects still give equal models and hashes, but a null listener does
        // not, so only whether a listener is set counts.
        assertEquals(model, swatch("#112233", two));
        assertEquals(model.hashCode(), swatch("#112233", two).hashCode());
        assertNotEquals(model, swatch("#112233", null));
        assertNotEquals(model, swatch("#112234", one));

        SnapColorItemView view = new SnapColorItemView(activity, null);
        // A full bind of a selected model.
        model.bind(view);
        assertTrue(view.getItemSelected());
        // Binding against the previous model updates colour and selection but keeps listener one
        // on the view, because the listeners compare as unchanged.
        swatch("#445566", two).itemSelected(false).bind(view, model);
        assertEquals("#445566", view.getColor());
        assertFalse(view.getItemSelected());
        assertSame(one, view.clickListener);

        String[] error = {null};
        EpoxyController controller = new EpoxyController() {
            @Override
            protected void buildModels() {
                try {
                    // No colour is set, so Epoxy's required-attribute check throws when the model
                    // is added.
                    new IxveLioColorItemViewModel().iconSizeDp(40f).id(1).addTo(this);
                } catch (IllegalStateException e) {
                    error[0] = e.getMessage();
                }
            }
        };
        controller.requestModelBuild();
        EditorHarness.settle();
        assertEquals("A value is required for setColor", error[0]);
    }
}
