package app.main.listener;

import android.view.View;

/**
 * 视图点击事件转发类
 * 将View的点击事件转发给注册的监听器，并传递点击ID
 */
public final class ViewClickRelay implements View.OnClickListener {
    /**
     * One ClickCallback can serve many views, because each relay carries a fixed sourceId telling
     * the callback which view was clicked.
     */
    public final ClickCallback listener;
    public final int sourceId;

    /**
     * 构造函数
     * @param listener 点击回调接口
     * @param sourceId 视图ID标识
     */
    public ViewClickRelay(ClickCallback listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    /**
     * 点击事件回调
     * @param view 被点击的视图
     */
    @Override
    public void onClick(View view) {
        // listener must be non-null, or every click throws.
        listener.onItemClick(sourceId, view);
    }

    /**
     * 点击回调接口
     */
    public interface ClickCallback {
        /**
         * 当视图被点击时调用
         * @param sourceId 视图ID标识
         * @param view 被点击的视图
         */
        void onItemClick(int sourceId, View view);
    }
}
