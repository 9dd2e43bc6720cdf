/*
 * Base for one display mode of a gestion activity. It holds the activity, the view model and the
 * mode's root layout, which subclasses build in getView and drive through onDisplay and onPause.
 */
package fr.zalritia.terminal_stock.graphics.components.gestionScreen;

import android.view.View;

import fr.zalritia.terminal_stock.activities.AbstractGestionActivity;

public abstract class AbstractMasterMode {

    protected View layout;

    protected final AbstractGestionActivity activity;

    protected final AbstractGestionScreenViewModel viewModel;

    public AbstractMasterMode(AbstractGestionActivity aga, AbstractGestionScreenViewModel viewModel) {
        this.activity = aga;
        this.viewModel = viewModel;
    }

    /**
     * Looks up inside layout, so getView must have set layout first.
     */
    public final <T extends View> T findViewById(int res) {
        return layout.findViewById(res);
    }

    public abstract void onDisplay();

    public abstract void onPause();

    public abstract View getView();

    /**
     * Returns false by default, meaning the mode does not handle the back press.
     */
    public boolean onBackPressed() {
       return false;
    }
}
