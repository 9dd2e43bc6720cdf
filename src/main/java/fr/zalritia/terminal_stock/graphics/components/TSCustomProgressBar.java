/*
 * Progress bar that takes progress as a fraction and scales it to a range of 0 to MAX before
 * passing it on.
 */
package fr.zalritia.terminal_stock.graphics.components;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import fr.zalritia.terminal_stock.app_utils.GetterUtil;

public class TSCustomProgressBar extends ProgressBar {

    /**
     * A fraction of 0.25 maps to 2500 out of 10000, giving finer steps than a range of 100.
     */
    private static final int MAX = 10000;

    public TSCustomProgressBar(Context context) {
        super(context);
        init();
    }

    public TSCustomProgressBar(Context context, int defStyleAttr) {
        super(context, null, defStyleAttr);
        init();
    }

    public void init(){
        setLayoutParams( new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) );
        setMax(MAX);
        setProgress(0);
    }

    public void setProgress(Float progress){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // From API 24 the change is animated; older versions set it directly.
            setProgress(GetterUtil.getInt(Float.valueOf(progress*MAX)), true);
        }
        else {
            setProgress(GetterUtil.getInt(Float.valueOf(progress*MAX)));
        }
    }
}
