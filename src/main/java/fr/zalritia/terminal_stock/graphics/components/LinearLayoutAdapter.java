/*
 * Fills a LinearLayout with one child view per item, recycling the children it already holds.
 * updateViews rebinds existing children through populateView and hides those past the end of the
 * list; createViews builds and binds views only for items beyond the current child count, and
 * addViews appends them. Subclasses supply createView and populateView, and notifyDataSetChanged
 * or its async form must be called after the items change.
 */
package fr.zalritia.terminal_stock.graphics.components;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import fr.zalritia.terminal_stock.app_utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class LinearLayoutAdapter {

    protected LinearLayout linearLayout;
    protected List<Object> items;

    public LinearLayoutAdapter(LinearLayout linearLayout) {
        this(linearLayout, new ArrayList<>());
    }

    public LinearLayoutAdapter(LinearLayout linearLayout, List items) {
        this.linearLayout = linearLayout;
        this.items = items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public List getItems() {
        return items;
    }

    /**
     * Example: with 5 children and 2 items, children 0 and 1 are shown and rebound while 2 to 4
     * become GONE; with 3 children and 5 items all three are rebound and the rest is left to
     * createViews.
     */
    protected void updateViews(){
        int count = linearLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = linearLayout.getChildAt(i);
            if(i < items.size()){
                Object objet = items.get(i);
                view.setVisibility(View.VISIBLE);
                populateView(objet, view, i);
            }else{
                view.setVisibility(View.GONE);
            }
        }
    }

    public void notifyDataSetChanged() {
        updateViews();
        addViews(createViews());
    }

    /**
     * Rebinds a single child; position must already have both a child view and an item.
     */
    public void notifyDataChanged(int position){
        View view = linearLayout.getChildAt(position);
        view.setVisibility(View.VISIBLE);
        populateView(items.get(position), view, position);
    }

    /**
     * Rebinding runs on the calling thread, view creation on a worker, and the adding plus
     * onFinished on the main looper; onFinished may be null.
     */
    public void notifyDataSetChangedAsync(Runnable onFinished) {
        updateViews();
        ThreadUtils.createAndStart(getClass(), "notifyDataSetChangedAsync", new Runnable() {
            @Override
            public void run() {
                //La création des vues doit être fait dans un thread non UI Thread
                List<View> views = createViews();
                //Mais elle doit être ajoutée dans l'UI Thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        addViews(views);
                        if(onFinished != null){onFinished.run();}
                    }
                });
            }
        });
    }

    /**
     * On appelle cette méthode quand on instancie un nouvel élément
     * On stocke ça dans une liste
     * Et seulement ensuite on les ajoute dans la vue
     */
    private List<View> createViews(){
        // Child count is read at creation time, so items already represented by a child, even a
        // hidden one, are never built twice.
        int actualcount = linearLayout.getChildCount();

        if(actualcount < items.size()){

            List<View> views = new ArrayList<>();
            for (int i = actualcount; i < items.size(); i++) {
                Object objet = items.get(i);
                View view = createView(objet, i);
                populateView(objet, view, i);
                views.add(view);
            }
            return views;
        }
        return new ArrayList<>();
    }

    private void addViews(List<View> views){
        for (View view : views) {
            linearLayout.addView(view);
        }
    }

    public abstract View createView(Object objet, int position);

    public abstract void populateView(Object objet, View view, int position);

    public ViewGroup getViewGroup(){
        return linearLayout;
    }

    protected LayoutInflater getLayoutInflater(){
        return LayoutInflater.from(linearLayout.getContext());
    }
}
