/*
 * Generates identifiers with a fixed-width prefix, then a random UUID with its dashes stripped.
 * The prefix encodes a version, the active profile's terminal id and an object type code.
 * generateUUID first reuses an identifier already held by the object or stored in the database,
 * and only generates and saves a new one if neither exists. The static lmbUuid instance fixes
 * which application code getApplicationId reports.
 */
package fr.zalritia.terminal_stock.app_utils;

import fr.zalritia.terminal_stock.ProfileHolder;

import java.util.Locale;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

/**
 * Classe servant à générer des UUID "universels".
 * La composition du UUID est la suivante :
 * "4" + version de la génération + identifiant du terminal sur 7 chiffres
 * + type de l'objet (voir {@link ID_TYPE}) + UUID aléatoire sans tirets.
 */
public abstract class LMBUUID {

    public static final String UUID_LM = "uuid_lm";
    private static final String VERSION_UUID = "1";
    /**
     * Set to RCSTOCKUUID, so getApplicationId returns "4".
     */
    private static LMBUUID lmbUuid = new RCSTOCKUUID();

    /**
     * Every code is three characters long and distinct from the others, which keeps the type at a
     * fixed position in generated identifiers.
     */
    public enum ID_TYPE {
        ID_TYPE_VENTE("001"),
        ID_TYPE_AVOIR("002"),
        ID_TYPE_ARTICLE("003"),
        ID_TYPE_COMMANDE("004"),
        ID_TYPE_BLC("005"),
        ID_TYPE_RGM("006"),
        ID_TYPE_TARIF_GRILLE("007"),
        ID_TYPE_CATEG_ARTICLE("030"),
        ID_TYPE_CATEG_CLIENT("031"),
        ID_TYPE_CLIENT("032"),
        ID_TYPE_CARACTERISTIQUE("033"),
        ID_TYPE_DEVIS("034"),
        ID_TYPE_INVENTAIRE("037"),
        
        ID_TYPE_INV_LINE("105"),
        ID_TYPE_INVENTAIRE_ZONE("106"),
        
        ID_TYPE_TRANSFERT_LINE("050"),
        ID_TYPE_RECEPTION_LINE("051"),
        
        ID_TYPE_VENTE_LINE("101"),
        ID_TYPE_COMMANDE_LINE("102"),
        ID_TYPE_DEVIS_LINE("103"),
        ID_TYPE_BLC_LINE("104"),

        ID_TYPE_USER("035");

        private String id;

        ID_TYPE(String id){
            this.id = id;
        }

        public String getID(){
            return id;
        }

    }

    public static String getApplicationId(){
        return lmbUuid.getAppId();
    }

    /**
     * Example: terminal id 12 with ID_TYPE_VENTE gives "41" + "0000012" + "001" + 32 hex digits,
     * 44 characters in all. %07d pads but does not truncate, so an id above 9999999 lengthens the
     * prefix. An active profile must be set in ProfileHolder before calling this.
     */
    public static String generate(ID_TYPE type){
        int idStockTerminal = ProfileHolder.getInstance().getActiveProfile().getIdStockTerminal();
        String prefix = "4"+VERSION_UUID;
        prefix+= String.format(Locale.FRANCE, "%07d", idStockTerminal);
        prefix += type.getID();
        return prefix+StringUtils.replace(UUID.randomUUID().toString(), "-", "");
    }

    /**
     * Lookup order is the object's data, then the database. Only when both are blank is a new
     * value generated from getTypeObjectIdForLmUuid and handed to saveLmUuidToDB before it is
     * returned.
     */
    public static String generateUUID(WithLmUuid lmUuid){
        String val = lmUuid.getLmUuidFromData();
        if(StringUtils.isBlank(val)){
            val = lmUuid.getLmUuidFromDB();
            if(StringUtils.isBlank(val)) {
                val = LMBUUID.generate(lmUuid.getTypeObjectIdForLmUuid());
                lmUuid.saveLmUuidToDB(val);
            }
        }
        return val;
    }

    protected abstract String getAppId();

    public static class AKUUID extends LMBUUID {
        @Override
        protected String getAppId() {
            return "3";
        }
    }

    public static class RCBORNEUUID extends LMBUUID {
        @Override
        protected String getAppId() {
            return "?";
        }
    }

    public static class RCUUID extends LMBUUID {
        @Override
        protected String getAppId() {
            return "2";
        }
    }

    public static class RCSTOCKUUID extends LMBUUID {
        @Override
        protected String getAppId() {
            return "4";
        }
    }
}
