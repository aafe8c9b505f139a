/*
 * An image view whose height becomes its measured width times ratio whenever ratio is non-zero.
 */
package hd.videoplayer.android.apps.video.player.Extera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DynamicHeightImageView extends ImageView {
    public float ratio = 0;

    public DynamicHeightImageView(Context context) {
        super(context);
    }

    public DynamicHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With ratio 0 the normal measurement stands; otherwise height is width × ratio,
        // truncated, for example 400 × 1.5 = 600. setRatio doesn't request a layout, so a change
        // takes effect at the next measure pass.
        if (ratio != 0) {
            int width = getMeasuredWidth();
            int height = (int) (width * ratio);

            setMeasuredDimension(width, height);
        }
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
