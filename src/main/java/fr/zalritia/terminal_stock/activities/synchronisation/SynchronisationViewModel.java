/*
 * Gives SynchronisationActivity access to stored stocks through a StockRepository built from the
 * application, with a single lookup of a stock by id.
 */
package fr.zalritia.terminal_stock.activities.synchronisation;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import fr.zalritia.terminal_stock.database.model.stock.Stock;
import fr.zalritia.terminal_stock.database.repository.StockRepository;

public class SynchronisationViewModel extends AndroidViewModel {

    private StockRepository stockRepository;

    public SynchronisationViewModel(Application application) {
        super(application);
        this.stockRepository = new StockRepository(application);
    }

    /**
     * Called on a worker thread from endProcess with the active profile's default stock id.
     */
    public Stock getDefaultStock(Long idStock){
        return stockRepository.getStockById(idStock);
    }


}
