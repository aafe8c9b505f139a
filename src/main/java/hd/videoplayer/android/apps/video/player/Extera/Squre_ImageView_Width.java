/*
 * An image view that is always square: after the normal measurement it resets the height to the
 * measured width and ignores the height spec.
 */
package hd.videoplayer.android.apps.video.player.Extera;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class Squre_ImageView_Width extends ImageView {
    public Squre_ImageView_Width(Context context) {
        super(context);
    }

    public Squre_ImageView_Width(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Squre_ImageView_Width(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, a width of 320 px yields 320×320 whatever height the layout asked for.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth()); //Snap to width
    }
}
