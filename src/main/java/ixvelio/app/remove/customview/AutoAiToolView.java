/*
 * Builds its whole view tree in code: a tab row above a content area, where a select-all label and
 * a horizontally scrolling object list share a row, with a spinner layered over it that is hidden
 * at first. objectRows maps each object's mask id to its checkbox in list order and is the only
 * record of what is ticked; tabViews maps each tab to its label. Callback fields may be null and
 * are checked before every call.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.remove.model.AutoAiTab;

import ixvelio.app.remove.R;
import ixvelio.app.remove.network.model.DetectObjectModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The auto-AI tools: tabs for objects, text and wires, and on the objects tab the list of detected
 * objects with "select all". A tap on a tab (also the current one) tells onTabChanged, which
 * starts that tab's scan; setCurrentTab tells it only when the tab changes. Ticking an object
 * tells onObjectSelect (id, selected); "select all" tells onSelectAll (the ids that change,
 * selected). updateSelection mirrors a selection made elsewhere and tells nobody.
 */
public final class AutoAiToolView extends LinearLayout {
    public Function1 onTabChanged;
    public Function2 onObjectSelect;
    public Function2 onSelectAll;
    /**
     * Starts on OBJECTS, matching the visibility that updateTabs applies at the end of the
     * constructor.
     */
    public AutoAiTab currentTab = AutoAiTab.OBJECTS;
    /**
     * The last list given to setObjects, kept only so that an equal list skips the rebuild.
     */
    public List objects = Collections.emptyList();
    /**
     * Rebuilt by setObjects; LinkedHashMap keeps row order, so selectAll reports ids in on-screen
     * order.
     */
    public final Map<String, CheckBox> objectRows = new LinkedHashMap<>();
    public final Map<AutoAiTab, TextView> tabViews = new LinkedHashMap<>();
    public final LinearLayout objectList;
    public final TextView selectAllView;
    public final ProgressBar loadingView;

    public AutoAiToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout tabs = new LinearLayout(context);
        addTab(tabs, AutoAiTab.OBJECTS, R.string.auto_ai_tab_objects);
        addTab(tabs, AutoAiTab.TEXT, R.string.auto_ai_tab_text);
        addTab(tabs, AutoAiTab.WIRE, R.string.auto_ai_tab_wire);
        // Weight 1 with zero height, so the tabs and the content split the height equally.
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        FrameLayout content = new FrameLayout(context);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView selectAll = new TextView(context);
        selectAll.setText(R.string.auto_ai_select_all);
        selectAll.setTextColor(ContextCompat.getColor(context, R.color.primary));
        selectAll.setOnClickListener(v -> selectAll());
        this.selectAllView = selectAll;
        row.addView(selectAll);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        this.objectList = new LinearLayout(context);
        scroll.addView(this.objectList);
        row.addView(scroll);
        content.addView(row);
        ProgressBar loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        this.loadingView = loading;
        // The spinner sits centred over the row in the shared FrameLayout and stays GONE until
        // setLoadingVisibility(true).
        content.addView(loading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        // Marks the initial tab and leaves the list visible, since currentTab starts as OBJECTS;
        // onTabChanged is not called during construction.
        updateTabs();
    }

    private void addTab(LinearLayout row, AutoAiTab tab, int text) {
        // The returned label is stored as the tab's TextView for updateTabs. The click has no
        // equality check, unlike setCurrentTab, so a tap always reaches tabChanged.
        this.tabViews.put(tab, ManualToolsView.addTab(row, text, v -> {
            this.currentTab = tab;
            updateTabs();
            tabChanged();
        }));
    }

    private void updateTabs() {
        for (Map.Entry<AutoAiTab, TextView> entry : this.tabViews.entrySet()) {
            entry.getValue().setSelected(entry.getKey() == this.currentTab);
        }
        // The list belongs to the objects tab.
        int objectsVisibility = this.currentTab == AutoAiTab.OBJECTS ? VISIBLE : INVISIBLE;
        this.objectList.setVisibility(objectsVisibility);
        this.selectAllView.setVisibility(objectsVisibility);
    }

    private void tabChanged() {
        Function1 callback = this.onTabChanged;
        if (callback != null) {
            callback.invoke(this.currentTab);
        }
    }

    private void selectAll() {
        List<String> unselected = new ArrayList<>();
        List<String> selected = new ArrayList<>();
        for (Map.Entry<String, CheckBox> entry : this.objectRows.entrySet()) {
            (entry.getValue().isChecked() ? selected : unselected).add(entry.getKey());
        }
        // With everything ticked the tap clears the list, otherwise it ticks the rest.
        boolean select = !unselected.isEmpty();
        // Example: with rows a and b ticked and c not, select is true, c is ticked, and
        // onSelectAll gets ([c], true). With all three ticked, select is false, all are cleared,
        // and it gets ([a, b, c], false).
        List<String> changed = select ? unselected : selected;
        for (String id : changed) {
            this.objectRows.get(id).setChecked(select);
        }
        Function2 callback = this.onSelectAll;
        // With no rows, changed is empty, so an empty list is never reported.
        if (callback != null && !changed.isEmpty()) {
            callback.invoke(changed, select);
        }
    }

    public final void setOnTabChanged(Function1 onTabChanged) {
        this.onTabChanged = onTabChanged;
    }

    public final void setOnObjectSelect(Function2 onObjectSelect) {
        this.onObjectSelect = onObjectSelect;
    }

    public final void setOnSelectAll(Function2 onSelectAll) {
        this.onSelectAll = onSelectAll;
    }

    public final AutoAiTab getCurrentTab() {
        return this.currentTab;
    }

    public final void setCurrentTab(AutoAiTab tab) {
        // For the same tab there is no UI refresh and no callback.
        if (tab == this.currentTab) {
            return;
        }
        this.currentTab = tab;
        updateTabs();
        tabChanged();
    }

    public final void setLoadingVisibility(boolean visible) {
        this.loadingView.setVisibility(visible ? VISIBLE : GONE);
    }

    /** One tickable row per detected object; ticks of objects still listed are kept. */
    public final void setObjects(List objects) {
        // List equality compares items with equals, so an equal new list keeps the existing
        // checkboxes and their listeners.
        if (objects.equals(this.objects)) {
            return;
        }
        this.objects = objects;
        // Copied before clearing, so ticks can be carried over by mask id once the old checkboxes
        // leave the screen.
        Map<String, CheckBox> previous = new LinkedHashMap<>(this.objectRows);
        this.objectRows.clear();
        this.objectList.removeAllViews();
        for (Object item : objects) {
            DetectObjectModel model = (DetectObjectModel) item;
            // The mask id is the row key; two objects with the same id leave only the later
            // checkbox in objectRows, though both are added to the list.
            String id = model.getRequiredMaskId();
            CheckBox box = new CheckBox(getContext());
            String type = model.getType();
            // A null type falls back to a label formatted with the id.
            box.setText(type != null ? type : getContext().getString(R.string.auto_ai_object, id));
            CheckBox old = previous.get(id);
            // A new object, or one that was not ticked before, starts unticked.
            box.setChecked(old != null && old.isChecked());
            // The CheckBox toggles itself before this click listener runs, so isChecked reports
            // the new state.
            box.setOnClickListener(v -> {
                Function2 callback = this.onObjectSelect;
                if (callback != null) {
                    callback.invoke(id, box.isChecked());
                }
            });
            this.objectRows.put(id, box);
            this.objectList.addView(box);
        }
    }

    /**
     * Ids with no row are skipped; setChecked fires no click listener, so no callback runs.
     */
    public final void updateSelection(Set<String> ids, boolean selected) {
        for (String id : ids) {
            CheckBox box = this.objectRows.get(id);
            if (box != null) {
                box.setChecked(selected);
            }
        }
    }
}
