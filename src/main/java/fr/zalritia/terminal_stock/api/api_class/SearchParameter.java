/*
 * Assembles the JSON body of a paged search request: pagination, requested fields, filters taken
 * from Filtres, sort order and an optional output format. Constructors and setters only store
 * values, and toJson reads every field at call time. That lets one instance be reused, for example
 * by calling setIndex_page before each call to fetch successive pages. toJsonOnlyPagination emits
 * only the pagination block.
 */
package fr.zalritia.terminal_stock.api.api_class;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchParameter {
    /**
     * By default paging starts at page 1, with 100 rows per page.
     */
    private static final int DEFAULT_INDEX_PAGE = 1;
    private static final int DEFAULT_MAX_PAR_PAGE = 100;
    private static final String KEY_FILTER = "filtres";
    private static final String KEY_CHAMPS = "champs";
    private static final String KEY_PAGINATION = "pagination";
    private static final String KEY_INDEX_PAGE = "page";
    private static final String KEY_MAX_PAR_PAGE = "max_par_page";
    private static final String KEY_TRI = "tri";
    private static final String KEY_FORMAT = "format";

    private int index_page;
    private int max_par_page;
    private JSONArray champs;
    private Filtres filtres;
    private List<TRI> triList;
    private Format format;

    /**
     * champs, triList and format stay null, so toJson writes neither a tri nor a format key, and
     * org.json drops the null champs entry.
     */
    public SearchParameter(Filtres filters) {
        this(DEFAULT_INDEX_PAGE, DEFAULT_MAX_PAR_PAGE, null, filters, null);
    }

    /**
     * format is left null here, so no format key is written unless it is set later.
     */
    public SearchParameter(int index_page, int max_par_page, JSONArray champs, Filtres filters, List<TRI> triList) {
        this.index_page = index_page;
        this.max_par_page = max_par_page;
        this.champs = champs;
        this.filtres = filters;
        this.triList = triList;
    }

    public SearchParameter(int index_page, int max_par_page, JSONArray champs, Filtres filters, List<TRI> triList, Format format) {
        this(index_page, max_par_page, champs, filters, triList);
        this.format = format;
    }

    /**
     * Ignores champs, filtres, tri and format. On a JSONException it returns whatever was built so
     * far instead of null.
     */
    public JSONObject toJsonOnlyPagination() {
        JSONObject searchParameter = new JSONObject();
        JSONObject pagination = new JSONObject();
        try {
            pagination.put(KEY_INDEX_PAGE, index_page);
            pagination.put(KEY_MAX_PAR_PAGE, max_par_page);

            searchParameter.put(KEY_PAGINATION, pagination);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return searchParameter;
    }

    /**
     * filtres must be non-null, since its toJson is called without a check. If a JSONException
     * occurs, the exception is printed and null is returned, so callers must handle a null result.
     */
    public JSONObject toJson() {
        JSONObject searchParameter = new JSONObject();
        JSONObject pagination = new JSONObject();

        try {
            pagination.put(KEY_INDEX_PAGE, index_page);
            pagination.put(KEY_MAX_PAR_PAGE, max_par_page);

            searchParameter.put(KEY_PAGINATION, pagination);
            searchParameter.put(KEY_CHAMPS, champs);
            searchParameter.put(KEY_FILTER, filtres.toJson());
            // Maps each field name to "asc" or "desc". For example, a default TRI gives
            // {"ordre_general":"asc"}. A repeated field name keeps its last direction, and null
            // entries in the list are skipped.
            JSONObject j = new JSONObject();
            // A null list writes no tri key at all, while an empty list writes an empty tri
            // object.
            if (triList != null) {
                for (TRI t : triList) {
                    if (t != null)
                        j.put(t.getName_champs(), t.getType().toString());
                }
                searchParameter.put(KEY_TRI, j);
            }
            if (format != null) {
                searchParameter.put(KEY_FORMAT, format);
            }
            return searchParameter;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getIndex_page() {
        return index_page;
    }

    public void setIndex_page(int index_page) {
        this.index_page = index_page;
    }

    public int getMax_par_page() {
        return max_par_page;
    }

    public void setMax_par_page(int max_par_page) {
        this.max_par_page = max_par_page;
    }

    public Filtres getFiltres() {
        return filtres;
    }

    public void setFiltres(Filtres filtres) {
        this.filtres = filtres;
    }

    public List<TRI> getTriList() {
        return triList;
    }

    public void setTriList(List<TRI> triList) {
        this.triList = triList;
    }

    public Format getFormat() {
        return format;
    }

    public void setFormat(Format format) {
        this.format = format;
    }

    /**
     * One sort criterion: a field name and a direction.
     */
    public static class TRI {
        private String name_champs;
        private TYPE_TRI type;

        /**
         * Without arguments it sorts ascending on "ordre_general".
         */
        public TRI() {
            this.name_champs = "ordre_general";
            this.type = TYPE_TRI.asc;
        }

        public TRI(String name_champs, TYPE_TRI type) {
            this.name_champs = name_champs;
            this.type = type;
        }

        public String getName_champs() {
            return name_champs;
        }

        public void setName_champs(String name_champs) {
            this.name_champs = name_champs;
        }

        public TYPE_TRI getType() {
            return type;
        }

        public void setType(TYPE_TRI type) {
            this.type = type;
        }
    }

    public enum Format {
        csv,
        json
    }

    public enum TYPE_TRI {
        asc,
        desc
    }
}
