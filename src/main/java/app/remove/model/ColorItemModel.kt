/*
 * Epoxy model for one color swatch: it stores a color string, a selected flag, an icon size in dp
 * and a click listener, and hands them to a SnapColorItemView. Each chained setter records its
 * attribute in assignedAttributes and calls onMutation before writing, and addTo refuses a model
 * whose color was never set. bind copies the fields onto the view, and handlePostBind then renders
 * from the view's own fields, so it relies on bind having run first. equals, hashCode and the
 * diffing bind treat the click listener only as present or absent.
 */
package app.remove.model

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import units.Dimens
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet
import ixvelio.app.remove.R

/**
 * Epoxy model for a [ColorItemModel] color swatch view.
 */
class IxveLioColorItemViewModel :
    EpoxyModel<SnapColorItemView>(), GeneratedModel<SnapColorItemView> {
    /**
     * Bit 0 marks color, 1 itemSelected, 2 iconSizeDp and 3 clickListener; only bit 0 is checked,
     * in addTo.
     */
    @JvmField
    val assignedAttributes = BitSet(4)

    @JvmField
    var color: String? = null

    @JvmField
    var itemSelected: Boolean = false

    @JvmField
    var iconSizeDp: Float = 0f

    @JvmField
    var clickListener: View.OnClickListener? = null

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setColor")
        }
    }

    fun color(color: String): IxveLioColorItemViewModel {
        assignedAttributes.set(0)
        onMutation()
        this.color = color
        return this
    }

    fun itemSelected(itemSelected: Boolean): IxveLioColorItemViewModel {
        assignedAttributes.set(1)
        onMutation()
        this.itemSelected = itemSelected
        return this
    }

    fun iconSizeDp(iconSizeDp: Float): IxveLioColorItemViewModel {
        assignedAttributes.set(2)
        onMutation()
        this.iconSizeDp = iconSizeDp
        return this
    }

    fun clickListener(clickListener: View.OnClickListener?): IxveLioColorItemViewModel {
        assignedAttributes.set(3)
        onMutation()
        this.clickListener = clickListener
        return this
    }

    override fun bind(view: SnapColorItemView) {
        view.color = color
        view.clickListener = clickListener
        view.itemSelected = itemSelected
        view.iconSizeDp = iconSizeDp
    }

    override fun buildView(parent: ViewGroup): View {
        val view = SnapColorItemView(parent.context, null)
        // The view is built in code, so no layout resource is used; handlePostBind later replaces
        // both wrap_content sizes with the dp size.
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is IxveLioColorItemViewModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (color != other.color) {
            return false
        }
        if (itemSelected != other.itemSelected) {
            return false
        }
        // compareTo treats NaN as equal to NaN and 0f as different from -0f, unlike ==.
        if (other.iconSizeDp.compareTo(iconSizeDp) != 0) {
            return false
        }
        // Two models with different non-null listeners still compare equal.
        return (clickListener == null) == (other.clickListener == null)
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Always takes the full span count, giving one swatch per row in a grid.
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun handlePostBind(view: SnapColorItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Width and height both come from iconSizeDp, so the swatch is square; for example, 24 is
        // converted by Dimens.dpToPx once for each side.
        view.updateLayoutParams {
            width = Dimens.dpToPx(view.iconSizeDp)
            height = Dimens.dpToPx(view.iconSizeDp)
        }
        val binding = view.binding
        val colorImage = binding.imageView
        var parsedColor = 0
        try {
            parsedColor = Color.parseColor(view.color)
        } catch (e: Exception) {
            // Unparseable colors are shown as transparent.
        }
        // parsedColor stays 0 when parsing throws on a null or malformed string. It is also 0 for
        // a parsed fully transparent black such as #00000000. All of these show the
        // transparent-circle drawable.
        if (parsedColor == 0) {
            colorImage.setBackgroundResource(R.drawable.ic_transparent_circle)
        } else {
            colorImage.setBackgroundColor(parsedColor)
        }
        // Both selection backgrounds are shown together, and when unselected they are removed from
        // layout.
        binding.selectedBg1.visibility = if (view.itemSelected) View.VISIBLE else View.GONE
        binding.selectedBg2.visibility = if (view.itemSelected) View.VISIBLE else View.GONE
        view.setOnClickListener(view.clickListener)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: SnapColorItemView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun hashCode(): Int {
        // The four unused listener slots each contribute 0.
        var result = super.hashCode()
        repeat(4) { result = 31 * result }
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + if (itemSelected) 1 else 0
        // 0f and -0f both add 0 here, and other sizes add their raw bits, so models that are equal
        // under compareTo still hash alike.
        result = 31 * result + if (iconSizeDp != 0f) iconSizeDp.toBits() else 0
        result = 31 * result + if (clickListener != null) 1 else 0
        return result
    }

    override fun id(id: Long): EpoxyModel<SnapColorItemView> {
        super.id(id)
        return this
    }

    override fun toString(): String {
        return "IxveLioColorItemViewModel_{color_String=" + color + ", itemSelected_Boolean=" + itemSelected +
                ", iconSizeDp_Float=" + iconSizeDp + ", clickListener_OnClickListener=" + clickListener + "}" +
                super.toString()
    }

    override fun unbind(view: SnapColorItemView) {
        // Only the listener is cleared; the view keeps its color, size and selection values until
        // the next bind.
        view.clickListener = null
    }

    override fun bind(view: SnapColorItemView, previouslyBoundModel: EpoxyModel<*>) {
        // A previous model of another type gets a full bind, the same as the single-argument bind.
        if (previouslyBoundModel !is IxveLioColorItemViewModel) {
            view.color = color
            view.clickListener = clickListener
            view.itemSelected = itemSelected
            view.iconSizeDp = iconSizeDp
        } else {
            if (color != previouslyBoundModel.color) {
                view.color = color
            }
            // The listener is reassigned only when its null-ness differs, consistent with equals.
            if ((clickListener == null) != (previouslyBoundModel.clickListener == null)) {
                view.clickListener = clickListener
            }
            if (itemSelected != previouslyBoundModel.itemSelected) {
                view.itemSelected = itemSelected
            }
            if (previouslyBoundModel.iconSizeDp.compareTo(iconSizeDp) != 0) {
                view.iconSizeDp = iconSizeDp
            }
        }
    }
}
