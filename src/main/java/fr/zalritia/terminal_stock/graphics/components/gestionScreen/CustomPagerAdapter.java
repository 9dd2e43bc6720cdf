package fr.zalritia.terminal_stock.graphics.components.gestionScreen;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Pager over a list of ready-made views. While locked it shows a single page.
 */
public class CustomPagerAdapter extends PagerAdapter {

    private ArrayList<View> views = new ArrayList<>();
    private boolean isLock = false;
    private Integer idLocked;

    /**
     * Locking sets getCount to 1 and reports every page at idLocked. The notify makes the pager
     * query positions again.
     */
    public void setLockItem(boolean lock, Integer idLocked){
        this.isLock = lock;
        this.idLocked = idLocked;
        this.notifyDataSetChanged();
    }

    //this is called when notifyDataSetChanged() is called
    @Override
    public int getItemPosition(Object object) {
        if(isLock){
            return idLocked;
        }else {
            // Views no longer in the list get POSITION_NONE so the pager drops them.
            int index = views.indexOf(object);
            return index == -1 ? POSITION_NONE : index;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {

        // The page object is the stored view itself, which is why isViewFromObject compares by
        // identity.
        View v = views.get(isLock ? idLocked : position);
        collection.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return isLock ? 1 : views.size();
    }

    /**
     * Ajoute une View à la ViewPager et notifie les Observer de la dataSet modifiée
     * @param view
     * @return l'index de la View dans la ViewPager
     */
    public int addView(View view) {
        return addView(view, views.size());
    }

    /**
     * Ajoute une View à la ViewPager et notifie les Observer de la dataSet modifiée
     * @param view
     * @param position
     * @return l'index de la View dans la ViewPager
     */
    public int addView(View view, int position){
        views.add(position, view);
        notifyDataSetChanged();
        return position;
    }

    /**
     * Supprime une View à la ViewPager et notifie les Observer de la dataSet modifiée
     * @param viewPager, la View qui contient notre ViewPager (pour le refresh nécessaire)
     * @param view
     * @return l'index de la View dans la ViewPager
     */
    public int removeView(ViewPager viewPager, View view){
        return removeView(viewPager, views.indexOf(view));
    }

    // The adapter is detached and reattached so the ViewPager refreshes its pages
    private int removeView(ViewPager viewPager, int position){
        viewPager.setAdapter(null);
        views.remove(position);
        viewPager.setAdapter(this);
        return position;
    }

    /**
     * Retourne la View correspondante à l'index dans la ViewPager
     * @param position
     * @return
     */
    public View getView(int position) {
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
