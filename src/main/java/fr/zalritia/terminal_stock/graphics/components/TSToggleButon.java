/*
 * A compound view that inflates a layout holding a ToggleButtonAnimation and a label, and toggles
 * when any part of the container is clicked. The initial text and state come from the toggle_text
 * and toggle_state attributes. A do-nothing listener is attached at construction until a caller
 * supplies one through setOnToggleListener, and disable removes the click handling.
 */
package fr.zalritia.terminal_stock.graphics.components;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.graphics.animations.ToggleButtonAnimation;

public class TSToggleButon extends LinearLayout{

    private ToggleButtonAnimation toggle;

    /**
     * Attached in the constructor, so toggling before a real listener is set calls a listener that
     * does nothing.
     */
    private ToggleButtonAnimation.OnButtonToggledListener dummyToggleListener = new ToggleButtonAnimation.OnButtonToggledListener() {
        @Override
        public void OnButtonToggled(ToggleButtonAnimation toggle, boolean isToggled) {
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggle.toggle();

        }
    };

    private TextView textView;
    private String text;

    public TSToggleButon(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children become children of this LinearLayout and
        // the findViewById calls below find them.
        inflater.inflate(R.layout.p_toggle_rc, this, true);
        toggle = findViewById(R.id.toggle_button);
        textView = findViewById(R.id.toggle_text);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TSToggleButon, 0, 0);
        boolean isToggled = false;

        try {
            text = a.getString(R.styleable.TSToggleButon_toggle_text);
            isToggled = a.getBoolean(R.styleable.TSToggleButon_toggle_state, false);
        } finally {
            a.recycle();
        }

        textView.setText(text);
        // The initial state is applied before the placeholder listener is attached.
        toggle.setToggled(isToggled);
        toggle.setOnToggledListener(dummyToggleListener);
        setOnClickListener(clickListener);
    }

    public void disable(Activity activity, String reason) {
        // Clearing the container's click handler stops clicks from toggling. The toggle itself
        // receives the activity and the reason.
        setOnClickListener(null);
        toggle.disableToggle(activity, reason);
    }

    public void setToggle(boolean isChecked){
        // setToggled is called only when the requested state differs from the current one.
        if(isToggle() != isChecked) toggle.setToggled(isChecked);
    }

    public void setText(String text){
        this.text = text;
        textView.setText(text);
    }

    public ToggleButtonAnimation getToggle() {
        return toggle;
    }

    public boolean isToggle() {
        return toggle.isToggled();
    }

    public void setOnToggleListener(ToggleButtonAnimation.OnButtonToggledListener onToggleListener){
        // Replaces the placeholder listener set in the constructor.
        this.toggle.setOnToggledListener(onToggleListener);
    }
}
