// Stand-in for the MTSortButton library (fj.mtsortbutton.lib), written from the app's callers.
package fj.mtsortbutton.lib.Interface;

import android.view.View;

import java.util.List;

/**
 * 分页网格按钮的回调：每一页的视图 view、其布局 layout 和该页的数据 data 交给实现者去填充网格。
 */
public interface IDynamicSore {
    void setGridView(View view, int layout, List data);
}
