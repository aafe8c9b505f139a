/*
 * Paint subclass whose constructors set a color, a Porter-Duff transfer mode, or both. It
 * overrides setTextLocales with an empty body, so any locale list passed to it is dropped.
 */
package graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public class XfermodePaint extends Paint {

    public XfermodePaint(){

    }
    public XfermodePaint(PorterDuff.Mode xfermode){
        setXfermode(new PorterDuffXfermode(xfermode));
    }
    public XfermodePaint(int color) {
        super(color);
    }

    public XfermodePaint(int color,PorterDuff.Mode xfermode){
        super(color);
        setXfermode(new PorterDuffXfermode(xfermode));
    }

    @Override
    public void setTextLocales(LocaleList localeList) {
    }
}
