/*
 * Room DAO for articles: lookups by id, by list of ids or by search text, plus reads from the
 * extra-barcode and valorisation tables.
 */
package fr.zalritia.terminal_stock.database.model.article;

import androidx.room.Dao;
import androidx.room.Query;

import fr.zalritia.terminal_stock.database.model.MasterDao;

import java.util.List;

@Dao
public abstract class ArticleDao extends MasterDao<Article> {

    @Query("SELECT * FROM articles")
    public abstract List<Article> findAll();

    @Query("SELECT * FROM articles WHERE id_article = :id_article")
    public abstract Article getArticle(long id_article);

    @Query("DELETE FROM articles")
    public abstract void deleteAll();

    /**
     * The pattern is used as given, so callers add any wildcards; lib is lowercased first, so a
     * lowercase pattern such as %vis% matches a label written in capitals. Results are sorted by
     * label.
     */
    @Query("SELECT * FROM articles WHERE code_barre_1 LIKE :code_barre OR code_barre_2 LIKE :code_barre OR code_barre_3 LIKE :code_barre OR ref_article LIKE :code_barre OR ref_interne LIKE :code_barre OR lower(lib) LIKE :code_barre ORDER BY lib ASC")
    public abstract List<Article> getArticleByCodeBarre(String code_barre);

    /**
     * Returns article ids only; getById can turn them into articles.
     */
    @Query("SELECT id_article FROM articles_codebarres_supp WHERE code_barre = :codebarre")
    public abstract List<Long> getArticleByCodeBarreSupp(String codebarre);

    @Query("DELETE FROM articles WHERE id_article in (:ids)")
    public abstract void deleteById(List<Long> ids);

    @Query("SELECT * FROM articles_valorisation WHERE id_valorisation = :id_valorisation")
    public abstract ArticleValorisation getArticleValorisation(long id_valorisation);

    @Query("SELECT * FROM articles WHERE id_article in (:ids)")
    public abstract List<Article> getById(List<Long> ids);

}
