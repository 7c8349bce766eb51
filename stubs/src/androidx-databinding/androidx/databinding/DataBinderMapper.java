// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not served): maps a layout id
// to its binding class. Each module's committed DataBinderMapperImpl extends it; a module mapper that maps no
// layouts of its own (most committed ones, which only list their dependencies) finds no binding here.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }

    public int getLayoutId(String tag) {
        return 0;
    }

    public String convertBrIdToString(int id) {
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
