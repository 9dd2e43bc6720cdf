/*
 * A dropdown selector made of a TextView that shows the current choice and a LinearLayout with one
 * inflated row per item. Clicking the base toggles the dropdown between GONE and VISIBLE. Clicking
 * a row closes the dropdown, stores that item and writes its label into the base. Subclasses give
 * labels through getLibelle and may decorate rows in populateView or react to new lists in update.
 */
package fr.zalritia.terminal_stock.graphics.components;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.app_utils.log.TSUser;

import java.util.List;

public abstract class TSSpinner<T> {

	protected T item;

	protected TextView base;
	protected View dropdown;
	protected SpinnerAdapter adapter;

	public T getItem() {
		return item;
	}


	protected abstract String getLibelle(T item);

	private class SpinnerAdapter extends LinearLayoutAdapter {

		public SpinnerAdapter(LinearLayout dropdown) {
			super(dropdown);
		}

		@Override
		public void setItems(List items) {
			super.setItems(items);
			// The view refreshes right after the list is stored.
			notifyDataSetChanged();
		}

		@Override
		public View createView(Object item, int position) {
			return getLayoutInflater().inflate(R.layout.activity_transfert_spinner_item,null);
		}

		@Override
		public void populateView(Object value, View layout, int position) {
			TextView libelle = layout.findViewById(R.id.txt_stock_item);
			// An unchecked cast, so the list passed to setItems must hold T values.
			String str = TSSpinner.this.getLibelle((T) value);
			libelle.setText(str);
			layout.setOnClickListener(new TSUser.TSOnClickListener(str) {
				@Override
				public void OnClick(View v) {
					TSSpinner.this.onClickItem((T) value);
				}
			});
			// A subclass hook that runs after the label and click handler are set.
			TSSpinner.this.populateView((T) value,layout);
		}

	}

	public TSSpinner(TextView base, LinearLayout dropdown) {
		this.base = base;
		this.dropdown = dropdown;

		adapter = new SpinnerAdapter(dropdown);

		base.setOnClickListener(new TSUser.TSOnClickListener(getClass().getSimpleName()) {
			@Override
			public void OnClick(View v) {
				// Any state other than GONE, INVISIBLE included, counts as open here, while isOpen
				// checks only for VISIBLE.
				if (dropdown.getVisibility() == View.GONE) {
					open();
				} else {
					close();
				}
			}
		});


	}

	public boolean isOpen() {
		return dropdown.getVisibility() == View.VISIBLE;
	}

	public void open() {
		dropdown.setVisibility(View.VISIBLE);
	}

	public void close() {
		dropdown.setVisibility(View.GONE);
	}

	public void update() {
	}

	protected void onClickItem(T item) {
		close();
		// Uses reference equality: picking the same instance only closes the dropdown, while an
		// equal but distinct object is stored and relabelled.
		if (this.item == item) {
			return;
		}
		this.item = item;
		base.setText(getLibelle(item));
	}

	public void populateView(T item, View view) {
	}

	protected void notifyDataSetChanged() {
		adapter.notifyDataSetChanged();
	}

	public void setItems(List list) {
		adapter.setItems(list);
		update();
	}
}
