/*
 * Builds a two-state switch from an inflated layout that holds an "off" background, an "on"
 * background and a circle. A click on the inner layout, or a call to toggle or setToggled, flips
 * isToggled and moves the circle between its two x positions with ObjectAnimators while the two
 * backgrounds cross-fade. Each state change also rewrites the content description suffix and may
 * notify the registered OnButtonToggledListener. Clicks are ignored while any slide or fade is
 * running.
 */
package fr.zalritia.terminal_stock.graphics.animations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.app_utils.ApplicationUtils;

public class ToggleButtonAnimation extends LinearLayout implements View.OnClickListener
{

	/**
	 * Toggle width in pixels from R.dimen.toggle_width; the "on" end of the slide is 0.55 of it,
	 * so a 100 px width moves the circle between x = 5 and x = 55.
	 */
	private int dimen;

	private boolean isToggled;

	private View backgroundOff, backgroundOn;

	private View toggleCircle;

	private ObjectAnimator objectLeft, objectRight;

	private RelativeLayout layout;

	/**
	 * Set by crossfadeViews and cleared only when the old view's fade ends; onClick reads it so a
	 * click cannot start a second fade over a running one.
	 */
	private Boolean crossfadeRunning = false;


	@FunctionalInterface
	public interface OnButtonToggledListener {
		/**
		 * Callback immediately after the check for toggled state changes
		 */
		void OnButtonToggled(ToggleButtonAnimation toggleButtonAnimation, boolean isOn);
	}

	/**
	 * Starts as a no-op so setState and onClick can call it before any listener is set.
	 */
	private OnButtonToggledListener OnButtonToggled = new OnButtonToggledListener() {
		@Override
		public void OnButtonToggled(ToggleButtonAnimation toggleButtonAnimation, boolean isOn) {
		}
	};

	public void setOnToggledListener(OnButtonToggledListener listener) {
		OnButtonToggled = listener;
	}

	/**
	 * Restores this view as the click handler, undoing either disableToggle overload or
	 * setOnClick.
	 */
	public void enableToggle() {
		this.layout.setOnClickListener(this);
	}

	public void disableToggle() {
		this.layout.setOnClickListener(null);
	}

	public void setOnClick(OnClickListener onClickListener) {
		this.layout.setOnClickListener(onClickListener);
	}

	/**
	 * Replaces the toggle handler with one that only shows msg as a short toast, so taps give
	 * feedback but never change state.
	 */
	public void disableToggle(final Activity activity, final String msg) {
		this.layout.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}




	/**
	 * Initialize the data for the animation
	 */
	public ToggleButtonAnimation(Context context) {
		this(context, null);
	}

	/**
	 * Initialize the view and animation
	 */
	public ToggleButtonAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.p_toggle_button_layout, this, true);

		// Index 0 holds the drawable name for the "off" background and index 1 the name for the
		// "on" background; either may be absent, leaving the layout's own background.
		TypedArray a = ApplicationUtils.getCONTEXT().obtainStyledAttributes(attrs, R.styleable.ToggleButtonAnimation);
		String src = a.getString(0);
		String src2 = a.getString(1);
		a.recycle();

		backgroundOff = findViewById(R.id.p_background_off);
		backgroundOn = findViewById(R.id.p_background_on);
		toggleCircle = findViewById(R.id.p_toggle_circle);
		layout = findViewById(R.id.layout);

		if (src != null) {
			// find the drawable for the background src value in :
			// drawable-hdpi or drawable-mdpi or other
			int drawableBackgroundID = getResources().getIdentifier(src, "drawable",
					context.getPackageName());
			if(Build.VERSION.SDK_INT >= 16) {
				backgroundOff.setBackground( ContextCompat.getDrawable(getContext(), drawableBackgroundID));
			}
		}
		if (src2 != null) {
			int drawableBackgroundID = getResources().getIdentifier(src2, "drawable",
					context.getPackageName());
			if(Build.VERSION.SDK_INT >= 16) {
				backgroundOn.setBackground( ContextCompat.getDrawable(getContext(), drawableBackgroundID));
			}

		}

		layout.setOnClickListener(this);


		Resources res = getResources();
		dimen =  res.getDimensionPixelSize(R.dimen.toggle_width);
		// Both animators drive the circle's x property over 250 ms and are built once, so onClick
		// can test isRunning on them before starting another slide.
		objectLeft = ObjectAnimator.ofFloat( toggleCircle, "x", dimen*0.55f, 5f ).setDuration(250);
		objectRight = ObjectAnimator.ofFloat( toggleCircle, "x", 5f, dimen*0.55f ).setDuration(250);
	}

	/**
	 * Shows newView at alpha 0, then fades it in while oldView fades out over durationMs; with 0
	 * ms the switch is immediate but crossfadeRunning still stays set until oldView's fade-end
	 * callback fires.
	 */
	private void crossfadeViews(final View oldView, final View newView, int durationMs) {
		crossfadeRunning = true;
		newView.setAlpha( 0f );
		newView.setVisibility( VISIBLE );

		newView.animate().alpha( 1f ).setDuration(durationMs).setListener( null);

		oldView.animate().alpha( 0f ).setDuration(durationMs).setListener( new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				crossfadeRunning = false;
			}

		});
	}

	public void setState() {
		setState( true );
	}

	/**
	 * Moves the visuals to match isToggled without animating the backgrounds; the circle still
	 * slides over 250 ms. Nothing happens in the layout editor preview.
	 */
	public void setState(boolean shouldInformListener) {

		if ( this.isInEditMode() )
			return;

		if (isToggled) {
			objectRight.start();
			crossfadeViews( backgroundOff, backgroundOn , 0 );
			setSufixContentDescriptor(true);
		} else {
			crossfadeViews(backgroundOn, backgroundOff , 0 );
			objectLeft.start();
			setSufixContentDescriptor(false);
		}

		if( shouldInformListener ){
			OnButtonToggled.OnButtonToggled(this, isToggled);
		}

	}

	@Override
	public void onClick(View v) {

		// A click only acts when neither slide, nor the fade, is running and the view is enabled;
		// otherwise it is dropped, not queued.
		if ( !objectLeft.isRunning() && !objectRight.isRunning() && !crossfadeRunning && isEnabled())
		{
				if (isToggled)
				{
					objectLeft.start();
					crossfadeViews( backgroundOn, backgroundOff, 400 );
					isToggled = false;
					setSufixContentDescriptor(false);
				}
				else
				{
					objectRight.start();
					crossfadeViews( backgroundOff, backgroundOn , 400 );
					isToggled = true;
					setSufixContentDescriptor(true);
				}
			OnButtonToggled.OnButtonToggled(this, isToggled);
		}

	}

	/**
	 * Strips the last three characters when the description ends with the "on" string, or the last
	 * four when it ends with the "off" string, then appends "_" and the new state's string; a null
	 * description is left untouched.
	 */
	private void setSufixContentDescriptor(boolean isOn){
		if(this.getContentDescription() != null) {
			String contentdesc = this.getContentDescription().toString();
			if (contentdesc.endsWith(ApplicationUtils.getCONTEXT().getResources().getString(R.string.on))) {
				contentdesc = contentdesc.substring(0, contentdesc.length() - 3);
			} else if (contentdesc.endsWith(ApplicationUtils.getCONTEXT().getResources().getString(R.string.off))) {
				contentdesc = contentdesc.substring(0, contentdesc.length() - 4);
			}

			if (isOn) {
				this.setContentDescription(contentdesc + "_" + ApplicationUtils.getCONTEXT().getResources().getString(R.string.on));
			} else {
				this.setContentDescription(contentdesc + "_" + ApplicationUtils.getCONTEXT().getResources().getString(R.string.off));
			}
		}
	}


	public boolean isToggled() {
		return isToggled;
	}

	public void setToggled(boolean toggled) {
		isToggled = toggled;
		setState();
	}

	public void setToggled(boolean toggled, boolean shouldInformListener) {
		isToggled = toggled;
		setState( shouldInformListener );
	}

	/**
	 * Same visual update as setState but never calls the listener and does not check edit mode.
	 */
	public void initToggled(boolean toggled) {
		isToggled = toggled;

		if ( isToggled )
		{
			objectRight.start();
			crossfadeViews( backgroundOff, backgroundOn, 0 );
			setSufixContentDescriptor(true);
		}
		else
		{
			crossfadeViews( backgroundOn, backgroundOff, 0 );
			objectLeft.start();
			setSufixContentDescriptor(false);
		}
	}

	/**
	 * Does nothing on a disabled view; otherwise flips the state and always informs the listener
	 * through setState().
	 */
	public void toggle() {
		if(!isEnabled())
			return;
		isToggled = !isToggled;
		setState();
	}

}
