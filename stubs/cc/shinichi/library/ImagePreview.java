/* Stand-in for the unserved library BigImageViewPager / ImagePreview (cc.shinichi.library): written from the app's calls. */
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * start() opens ImagePreviewActivity (declared in the app's manifest): the images full screen, one a
 * page, at the given index. Click-close and the "n/total" indicator are honoured; the drag-close
 * gestures, load strategy, zoom transition, download button and indicator shape have no counterpart in
 * this plain viewer.
 */
public class ImagePreview {

    public enum LoadStrategy {
        NetworkAuto
    }

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private int index;
    private List<String> imageList = new ArrayList<>();
    private boolean enableClickClose;
    private boolean showIndicator;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    public ImagePreview setEnableClickClose(boolean enable) {
        enableClickClose = enable;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enable) {
        return this;
    }

    public ImagePreview setEnableUpDragClose(boolean enable) {
        return this;
    }

    public ImagePreview setLoadStrategy(LoadStrategy loadStrategy) {
        return this;
    }

    public ImagePreview setZoomTransitionDuration(int duration) {
        return this;
    }

    public ImagePreview setShowIndicator(boolean show) {
        showIndicator = show;
        return this;
    }

    public ImagePreview setShowDownButton(boolean show) {
        return this;
    }

    public ImagePreview setIndicatorShapeResId(int resId) {
        return this;
    }

    public void start() {
        Intent intent = new Intent(context, ImagePreviewActivity.class)
                .putStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES, new ArrayList<>(imageList))
                .putExtra(ImagePreviewActivity.EXTRA_INDEX, index)
                .putExtra(ImagePreviewActivity.EXTRA_CLICK_CLOSE, enableClickClose)
                .putExtra(ImagePreviewActivity.EXTRA_SHOW_INDICATOR, showIndicator);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
