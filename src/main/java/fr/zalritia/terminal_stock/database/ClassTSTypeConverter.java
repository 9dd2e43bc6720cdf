/*
 * Room type converters that map model values to and from the strings, integers and doubles kept in
 * columns. Dates use a French date-and-time format, with a second parser as fallback when reading.
 * Most enums are written with toString and read with valueOf, while a few use custom lookups or a
 * fixed default. Null handling varies per converter: some return null, some write an empty string
 * or a default, and some call valueOf or unbox without a check, which throws on null.
 */
package fr.zalritia.terminal_stock.database;

import androidx.room.TypeConverter;

import fr.zalritia.scanner.scanner.ConfigScanner;
import fr.zalritia.terminal_stock.app_utils.EncodeUtils;
import fr.zalritia.terminal_stock.app_utils.GetterUtil;
import fr.zalritia.terminal_stock.app_utils.LMBDateFormatters;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire.Inventaire;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines.InventaireLines;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_lines_sn.InventaireLinesSn;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_zone.InventaireZone;
import fr.zalritia.terminal_stock.database.model.reception.Reception;
import fr.zalritia.terminal_stock.database.model.transfert.Transfert;
import fr.zalritia.terminal_stock.vendeur.VendeurPermission;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class ClassTSTypeConverter {
    @TypeConverter
    public static Date toDate(String value){
        if(StringUtils.isBlank(value)){return null;}

        try {
            return LMBDateFormatters.getFrenchDateAndTimeFormatter(true).parse(value);
        } catch (Exception e) {}
        try {
            return LMBDateFormatters.stringToDate(value);
        } catch (Exception e) {}
        return null;
    }

    @TypeConverter
    public static String toString(Date date){
        return date == null ? null : LMBDateFormatters.getFrenchDateAndTimeFormatter(true).format(date);
    }

    @TypeConverter
    public static JSONObject toJSON(String json){
        // Null stays null; any other text is parsed by GetterUtil.getJson.
        return json == null ? null : GetterUtil.getJson(json);
    }

    @TypeConverter
    public static String toString(JSONObject json){
        return json == null ? null : json.toString();
    }

    @TypeConverter
    public static Inventaire.Type toTypeEnum(String type){
        // There is no null check: valueOf throws NullPointerException on null and
        // IllegalArgumentException on an unknown name, and the exception reaches the caller.
        return Inventaire.Type.valueOf(type);
    }

    @TypeConverter
    public static Reception.Type toTypeReceptionEnum(String type){
        return Reception.Type.valueOf(type);
    }

    @TypeConverter
    public static String toString(Inventaire.Type type){
        // Calls toString on the argument directly, so a null type throws here.
        return type.toString();
    }

    @TypeConverter
    public static String toString(Reception.Type type){
        return type.toString();
    }

    @TypeConverter
    public static Inventaire.Statut toStatutEnum(String type){
        return type == null ? null : Inventaire.Statut.valueOf(type);
    }

    @TypeConverter
    public static Reception.Statut toStatutReceptionEnum(String type){
        // isEmpty maps both null and "" to null. This matches toString(Reception.Statut), which
        // writes "" for a null statut, so null survives a round trip.
        return StringUtils.isEmpty(type) ? null : Reception.Statut.valueOf(type);
    }

    @TypeConverter
    public static Transfert.Statut statutTransfertToEnum(String statutStr){
        // The lookup is left to Transfert.Statut.get; the matching writer stores "" for a null
        // statut.
        return Transfert.Statut.get(statutStr);
    }

    @TypeConverter
    public static String toString(Transfert.Statut statut){
        return statut == null ? "" : statut.toString();
    }

    @TypeConverter
    public static String toString(Reception.Statut statut){
        return statut == null ? "" : statut.toString();
    }

    @TypeConverter
    public static String toString(EncodeUtils.EncryptionMethode methode){
        return methode.toString();
    }

    @TypeConverter
    public static EncodeUtils.EncryptionMethode toEncryptMethodEnum(String methodeStr){
        return methodeStr == null ? null : EncodeUtils.EncryptionMethode.valueOf(methodeStr);
    }

    @TypeConverter
    public static String toString(VendeurPermission.UserPermissionRef permissionRef){
        return permissionRef.toString();
    }

    @TypeConverter
    public static VendeurPermission.UserPermissionRef toUserPermissionRef(String refPermission){
        // Scans every constant and compares getRefPermission to the stored text, not the constant
        // name; null is returned when none match.
        for(VendeurPermission.UserPermissionRef permission : VendeurPermission.UserPermissionRef.values()){
            if(permission.getRefPermission().equals(refPermission)){
                return permission;
            }
        }
        return null;
    }


    @TypeConverter
    public static String toString(Inventaire.Statut statut){
        return statut == null ? null : statut.toString();
    }

    @TypeConverter
    public static InventaireZone.DebutZoneSource toDebutZoneSourceEnum(String typeStr){
        return typeStr == null ? null : InventaireZone.DebutZoneSource.valueOf(typeStr);
    }

    @TypeConverter
    public static String toString(InventaireZone.DebutZoneSource source){
        return source == null ? null : source.toString();
    }

    @TypeConverter
    public static InventaireLinesSn.CodecTracabilite toCodecTracabiliteEnum(String codecStr){
        // Reads either a constant name or a numeric id, and null gives SN. For example, "abc"
        // fails valueOf, then parseInt throws NumberFormatException, so SN is returned.
        if(codecStr == null){
            return InventaireLinesSn.CodecTracabilite.SN;
        }
        try {
            return InventaireLinesSn.CodecTracabilite.valueOf(codecStr);
        } catch (Exception e){
            try {
                return InventaireLinesSn.CodecTracabilite.getById(Integer.parseInt(codecStr));
            }catch (Exception e1){
                return InventaireLinesSn.CodecTracabilite.SN;
            }
        }
    }

    @TypeConverter
    public static String toString(InventaireLinesSn.CodecTracabilite codec){
        // Stores the numeric integer field rather than the name, with null written as SN's
        // integer; the reader accepts that number through getById.
        return String.valueOf((codec == null ? InventaireLinesSn.CodecTracabilite.SN : codec).integer);
    }

    @TypeConverter
    public static Inventaire.InventaireSource toInventaireModeEnum(String statutStr){
        // Null or an unknown name throws from valueOf, as it does in the TypeScanner and
        // InventaireZone.Statut readers below.
        return Inventaire.InventaireSource.valueOf(statutStr);
    }

    @TypeConverter
    public static String toString(Inventaire.InventaireSource mode){
        return mode.toString();
    }

    @TypeConverter
    public static InventaireLines.StatutTracabilite toStatutTracabiliteEnum(String statutStr){
        return statutStr == null ? null : InventaireLines.StatutTracabilite.valueOf(statutStr);
    }

    @TypeConverter
    public static String toString(InventaireLines.StatutTracabilite statut) {
        return statut == null ? null : statut.toString();
    }

    @TypeConverter
    public static ConfigScanner.TypeScanner toTypeScanner(String typeString){
        return ConfigScanner.TypeScanner.valueOf(typeString);
    }

    @TypeConverter
    public static String toString(ConfigScanner.TypeScanner typeScanner){
        return typeScanner.toString();
    }

    @TypeConverter
    public static InventaireZone.Statut toStatutInventaire(String statutStr){
        return InventaireZone.Statut.valueOf(statutStr);
    }

    @TypeConverter
    public static String toString(InventaireZone.Statut statut){
        return statut.toString();
    }

    @TypeConverter
    public static boolean toBoolean(Integer value) {
        // Unboxes value, so a null Integer throws NullPointerException; any non-zero value, not
        // only 1, reads as true.
        return value != 0;
    }

    @TypeConverter
    public static Integer toString(boolean value) {
        // Despite its name it returns an Integer: 1 for true, 0 for false.
        return value ? 1 : 0;
    }

    @TypeConverter
    public static Double toDouble(BigDecimal value) {
        // doubleValue rounds any digits beyond double precision.
        return value != null ? value.doubleValue() : null;
    }

    @TypeConverter
    public static BigDecimal toBigDecimal(Double value) {
        // new BigDecimal(double) keeps the exact binary value of the double, e.g. 0.1 becomes
        // 0.1000000000000000055511151231257827021181583404541015625 rather than 0.1.
        return value == null ? null : new BigDecimal(value);
    }
}
