/*
 * Maps layout resource ids to generated binding classes for the data binding framework. A static
 * table turns each known R.layout id into a small local constant. getDataBinder() switches on that
 * constant, checks that the root view carries the expected "layout/NAME_0" tag and builds the
 * matching binding; the View[] form handles only title_layout. getLayoutId() and
 * convertBrIdToString() work the other way, using reflection on R.layout and BR to turn a tag into
 * a layout id and a BR id into its field name. collectDependencies() gives the framework one
 * further mapper from the base adapters library.
 */
package com.dradevia.audioext;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dradevia.audioext.databinding.ActivityCollectBindingImpl;
import com.dradevia.audioext.databinding.ActivityMainBindingImpl;
import com.dradevia.audioext.databinding.FragmentMainBindingImpl;
import com.dradevia.audioext.databinding.TitleLayoutBindingImpl;
import com.dradevia.audioext.databinding.FragmentCollectBindingImpl;
import com.dradevia.audioext.databinding.FragmentCollectFixBindingImpl;
import com.dradevia.audioext.databinding.ActivitySinglePersonListBindingImpl;
import com.dradevia.audioext.databinding.FragmentSettingBindingImpl;
import com.dradevia.audioext.databinding.FragmentMixBindingImpl;
import com.dradevia.audioext.databinding.NoPermissionLayoutBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get() returns 0 for a missing key, and
     * getDataBinder() treats 0 as a layout this mapper does not know, so no constant may be 0.
     */
    private static final int LAYOUT_ACTIVITYCOLLECT = 1;
    private static final int LAYOUT_ACTIVITYMAIN = 2;
    private static final int LAYOUT_ACTIVITYSINGLEPERSONLIST = 3;
    private static final int LAYOUT_FRAGMENTCOLLECT = 4;
    private static final int LAYOUT_FRAGMENTCOLLECTFIX = 5;
    private static final int LAYOUT_FRAGMENTMAIN = 6;
    private static final int LAYOUT_FRAGMENTMIX = 7;
    private static final int LAYOUT_FRAGMENTSETTING = 8;
    private static final int LAYOUT_NOPERMISSIONLAYOUT = 9;
    private static final int LAYOUT_TITLELAYOUT = 10;

    /**
     * Keys are R.layout ids and values are the LAYOUT_* constants; the static block fills it once
     * and later code only reads it. Adding a layout takes a constant, a put() below and a case in
     * the switches.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(10);

    static {
        layoutIds.put(R.layout.activity_collect, LAYOUT_ACTIVITYCOLLECT);
        layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        layoutIds.put(R.layout.activity_single_person_list, LAYOUT_ACTIVITYSINGLEPERSONLIST);
        layoutIds.put(R.layout.fragment_collect, LAYOUT_FRAGMENTCOLLECT);
        layoutIds.put(R.layout.fragment_collect_fix, LAYOUT_FRAGMENTCOLLECTFIX);
        layoutIds.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
        layoutIds.put(R.layout.fragment_mix, LAYOUT_FRAGMENTMIX);
        layoutIds.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
        layoutIds.put(R.layout.no_permission_layout, LAYOUT_NOPERMISSIONLAYOUT);
        layoutIds.put(R.layout.title_layout, LAYOUT_TITLELAYOUT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, R.layout.fragment_main gives 6 and lands in the LAYOUT_FRAGMENTMAIN case; a
        // layout that was never put into the table gives 0 and goes straight to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag on the inflated root shows which layout the view came from, and a missing
            // tag throws instead of returning null.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the exact "layout/NAME_0" tag for its own layout; a mapped
            // layout whose root has any other tag throws IllegalArgumentException naming the
            // layout and the tag it received.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYCOLLECT: {
                    if ("layout/activity_collect_0".equals(tag)) {
                        return new ActivityCollectBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_collect is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSINGLEPERSONLIST: {
                    if ("layout/activity_single_person_list_0".equals(tag)) {
                        return new ActivitySinglePersonListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_single_person_list is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCOLLECT: {
                    if ("layout/fragment_collect_0".equals(tag)) {
                        return new FragmentCollectBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_collect is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTCOLLECTFIX: {
                    if ("layout/fragment_collect_fix_0".equals(tag)) {
                        return new FragmentCollectFixBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_collect_fix is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMAIN: {
                    if ("layout/fragment_main_0".equals(tag)) {
                        return new FragmentMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMIX: {
                    if ("layout/fragment_mix_0".equals(tag)) {
                        return new FragmentMixBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mix is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSETTING: {
                    if ("layout/fragment_setting_0".equals(tag)) {
                        return new FragmentSettingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
                }
                case LAYOUT_NOPERMISSIONLAYOUT: {
                    if ("layout/no_permission_layout_0".equals(tag)) {
                        return new NoPermissionLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for no_permission_layout is invalid. Received: " + tag);
                }
                case LAYOUT_TITLELAYOUT: {
                    if ("layout/title_layout_0".equals(tag)) {
                        // The title_layout binding takes a view array, so the single root is
                        // wrapped in a one-element array.
                        return new TitleLayoutBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for title_layout is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in layoutIds.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] below is always
        // present.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked; the whole array is passed to the binding
            // unchanged.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // title_layout is the only layout this form builds; any other mapped id leaves the
            // switch and returns null.
            switch (localizedLayoutId) {
                case LAYOUT_TITLELAYOUT: {
                    if ("layout/title_layout_0".equals(tag)) {
                        return new TitleLayoutBindingImpl(bindingComponent, views);
                    }
                    throw new IllegalArgumentException("The tag for title_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A tag "layout/NAME_0" names the layout NAME; only the layouts mapped here are known.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // For "layout/fragment_main_0" this removes the 7-character prefix and the 2-character
        // suffix, leaving "fragment_main". The checks above keep the two bounds from crossing.
        String name = tag.substring("layout/".length(), tag.length() - 2);
        // Every public field of R.layout is matched by name. A name whose layout is not in
        // layoutIds is skipped, so every layout outside the ten listed gives 0.
        for (java.lang.reflect.Field field : R.layout.class.getFields()) {
            try {
                // getInt(null) reads the static field's value; an IllegalAccessException just
                // moves on to the next field.
                if (field.getName().equals(name) && layoutIds.get(field.getInt(null)) > 0) {
                    return field.getInt(null);
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns the name of the first BR field whose value equals localId, in the order
        // getFields() reports them, or null when none matches.
        for (java.lang.reflect.Field field : BR.class.getFields()) {
            try {
                if (field.getInt(null) == localId) {
                    return field.getName();
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The list holds one mapper from the base adapters library, and each call creates a new
        // instance.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
