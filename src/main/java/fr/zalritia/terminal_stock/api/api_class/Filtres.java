/*
 * Builds the "filtres" part of a search request as a JSON object, from filter entries that each
 * pair a TypeFiltre with a value. TypeFiltre supplies the JSON key, a default value and an
 * optional special search mode. toJson walks the entries in insertion order. A plain filter puts
 * its value directly under the key. A range filter nests it as {"params":{"min":value}}, and a
 * list filter wraps it as {"value":value}. Several TypeFiltre constants share one key, so a later
 * entry with the same key replaces the earlier one in the output.
 */
package fr.zalritia.terminal_stock.api.api_class;

import fr.zalritia.terminal_stock.app_utils.LMBDateFormatters;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire.Inventaire;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_zone.InventaireZone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Filtres {

    private static final String KEY_DATE_LAST_UPDATE = "date_modification";
    /**
     * Computed once, when the class is initialised. The default date is therefore the moment the
     * class was loaded, not the moment a Filtre is created.
     */
    private static final String DEFAULT_DATE_LAST_UPDATE = LMBDateFormatters.getFrenchDateAndTimeFormatter(true).format(new Date());
    private static final String KEY_PARAMS = "params";
    private static final String KEY_DATE_OLD_INVENTAIRE = "date_creation";
    private static final String KEY_VALUE = "value";

    private static final String KEY_ID_CATALOGUE = "id_catalogue";
    private static final long DEFAULT_ID_CATALOGUE = 0;

    private static final String KEY_UUID_ARTICLE = "article_uuid_lm";
    private static final String DEFAULT_UUID_ARTICLE = "";
    private static final String KEY_UUID = "uuid_lm";
    private static final String DEFAULT_UUID_LM = "";
    private static final String KEY_UUID_USER = "user_uuid_lm";
    private static final String DEFAULT_UUID_USER = "";
    private static final String KEY_UUID_INVENTAIRE = "inventaire_uuid_lm";
    private static final String DEFAULT_UUID_INVENTAIRE = "";
    private static final String KEY_UUID_INVENTAIRE_ZONE = "inventaire_zone_uuid_lm";
    private static final String KEY_ID_STOCK = "id_stock";

    private static final String KEY_UUID_STOCK = "stock_uuid_lm";
    private static final String DEFAULT_UUID_STOCK = "";
    private static final String KEY_STATUT = "statut";
    /**
     * The status and type defaults are the enum constant names, taken through toString.
     */
    private static final String DEFAULT_STATUT_INVENTAIRE = Inventaire.Statut.inprogress.toString();
    private static final String DEFAULT_STATUT_INVENTAIRE_ZONE = InventaireZone.Statut.inprogress.toString();
    private static final String KEY_TYPE_INVENTAIRE = "type_inventaire";
    private static final String DEFAULT_TYPE_INVENTAIRE = Inventaire.Type.libre.toString();

    /**
     * Keeps insertion order and accepts duplicates; toJson resolves clashing keys by letting the
     * last entry win.
     */
    private List<Filtre> filtreList = new ArrayList<>();

    /**
     * With no arguments the list stays empty, and toJson then returns an empty JSON object.
     */
    public Filtres(Filtre... filtres) {

        filtreList.addAll(Arrays.asList(filtres));
    }

    /**
     * Appends after any existing entries and returns this, so calls can be chained onto the
     * constructor.
     */
    public Filtres addFiltres(Filtre... filtres) {
        filtreList.addAll(Arrays.asList(filtres));
        return this;
    }

    /**
     * Called from SearchParameter.toJson in the same package. A JSONException on one entry is
     * printed and only that entry is dropped; the remaining entries are still written.
     */
    protected JSONObject toJson() {

        JSONObject filtres = new JSONObject();

        for (Filtre filtre : filtreList) {

            try {
                // A null mode means the value is written bare under the key.
                if (filtre.getTypeFiltre().getRechercheSpe() != null) {

                    switch (filtre.getTypeFiltre().getRechercheSpe()) {
                        // Only the min bound is ever written here. For example, date_last_update
                        // with its default yields {"date_modification":{"params":{"min":<formatted
                        // load date>}}}. date_old_inventaire with its null default yields
                        // {"date_creation":{"params":{}}}, because org.json drops a null put.
                        case range:

                            JSONObject j = new JSONObject();
                            JSONObject j2 = new JSONObject();

                            j2.put(Filtres.Range.min.toString(), filtre.getValue());
                            j.put(Filtres.KEY_PARAMS, j2);
                            filtres.put(filtre.getTypeFiltre().getKey(), j);

                            break;
                        case list:
                            JSONObject j3 = new JSONObject();
                            // The value is stored as-is under "value", so a null value leaves
                            // {"key":{}}.
                            j3.put(Filtres.KEY_VALUE, filtre.getValue());
                            filtres.put(filtre.getTypeFiltre().getKey(), j3);
                            break;
                    }
                } else {
                    // A null value removes the key instead of writing null, so a plain filter with
                    // a null value is absent from the output.
                    filtres.put(filtre.getTypeFiltre().getKey(), filtre.getValue());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return filtres;
    }

    public static class Filtre {
        private TypeFiltre typeFiltre;
        private Object value;

        public Filtre(TypeFiltre typeFiltre, Object value) {
            this.typeFiltre = typeFiltre;
            this.value = value;
        }

        /**
         * Uses the type's default value, which is null for date_old_inventaire and list_id_stock.
         */
        public Filtre(TypeFiltre typeFiltre) {

            this(typeFiltre, typeFiltre.getDefaultValue());
        }

        public TypeFiltre getTypeFiltre() {
            return typeFiltre;
        }

        public Object getValue() {
            return value;
        }

    }

    /**
     * Selects how toJson nests a filter's value: under params.min for range, or under value for
     * list.
     */
    public enum RechercheSpe {
        range,
        list
    }

    /**
     * The constant names become keys inside "params"; toJson only ever uses min.
     */
    public enum Range {
        min,
        max;
    }

    /**
     * Each constant fixes the key, the default and the mode. uuid_article and list_uuid_article
     * share "article_uuid_lm" and differ only in mode. statut_inventaire and
     * statut_inventaire_zone share "statut" with different defaults, so combining either pair in
     * one Filtres keeps only the last one.
     */
    public enum TypeFiltre {
        /**
         * The default is a long 0.
         */
        id_catalogue(KEY_ID_CATALOGUE, DEFAULT_ID_CATALOGUE, null),
        date_last_update(KEY_DATE_LAST_UPDATE, DEFAULT_DATE_LAST_UPDATE, RechercheSpe.range),
        date_old_inventaire(KEY_DATE_OLD_INVENTAIRE,null, RechercheSpe.range),
        uuid_article(KEY_UUID_ARTICLE, DEFAULT_UUID_ARTICLE, null),
        list_uuid_article(KEY_UUID_ARTICLE, DEFAULT_UUID_ARTICLE, RechercheSpe.list),
        uuid_inventaire(KEY_UUID_INVENTAIRE, DEFAULT_UUID_INVENTAIRE, null),
        list_uuid_inventaire(KEY_UUID_INVENTAIRE, DEFAULT_UUID_INVENTAIRE, RechercheSpe.list),
        list_uuid_lm(KEY_UUID, DEFAULT_UUID_LM, RechercheSpe.list),
        uuid_user(KEY_UUID_USER, DEFAULT_UUID_USER, null),
        uuid_stock(KEY_UUID_STOCK, DEFAULT_UUID_STOCK, null),
        type_inventaire(KEY_TYPE_INVENTAIRE, DEFAULT_TYPE_INVENTAIRE, RechercheSpe.list),
        statut_inventaire(KEY_STATUT, DEFAULT_STATUT_INVENTAIRE, null),
        statut_inventaire_zone(KEY_STATUT, DEFAULT_STATUT_INVENTAIRE_ZONE, null),
        list_id_stock(KEY_ID_STOCK, null, RechercheSpe.list);

        private final RechercheSpe rechercheSpe;
        private final Object defaultValue;
        private final String key;

        TypeFiltre(String key, Object defaultValue, RechercheSpe rechercheSpe) {
            this.key = key;
            this.defaultValue = defaultValue;
            this.rechercheSpe = rechercheSpe;
        }

        public Object getDefaultValue() {
            return defaultValue;
        }

        public String getKey() {
            return key;
        }

        public RechercheSpe getRechercheSpe() {
            return rechercheSpe;
        }
    }
}
