/*
 * Room DAO whose deleteAll empties the extra-barcode table; the inherited insert, delete and
 * update take Article entities.
 */
package fr.zalritia.terminal_stock.database.model.article;

import androidx.room.Dao;
import androidx.room.Query;

import fr.zalritia.terminal_stock.database.model.MasterDao;

@Dao
public abstract class ArticleCodeBarreSuppDao extends MasterDao<Article>{

    @Query("DELETE FROM articles_codebarres_supp")
    public abstract void deleteAll();

}
