package android.databinding;

import android.view.View;

import com.vallator.rabbit.R;
import com.vallator.rabbit.databinding.ViewTitleBarBinding;

/**
 * Written by hand in place of the data-binding build's generated mapper: the app's only bound
 * layout is view_title_bar.
 */
class DataBinderMapper {
    /**
     * Kept with the mapper as this app's lowest supported API level; nothing in this class reads
     * it.
     */
    final static int TARGET_MIN_SDK = 19;

    /**
     * Any other layout id gives null, so a layout newly bound here needs a branch in this method
     * and in getLayoutId.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.view_title_bar) {
            return new ViewTitleBarBinding(bindingComponent, view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Always null, as no layout here binds several root views.
        return null;
    }

    int getLayoutId(String tag) {
        // Maps the tag the layout's root carries; any other tag gives 0.
        return "layout/view_title_bar_0".equals(tag) ? R.layout.view_title_bar : 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
