/*
 * Holds one row of the table catalogue_categories as a MasterEntity, keyed by the column
 * id_catalogue_categorie. The constructor takes every column but the id, which stays 0 until
 * setId_catalogue_categorie assigns it, as CategorieDao.insertWithUuidLmParent does when a row
 * with the same uuid_lm is found. The parent id links a category to another one, and the two arbre
 * bounds are the values CategorieDao.getAllIdSousCategories takes to list sub-category ids.
 */
package fr.zalritia.terminal_stock.database.model.categorie;

import fr.zalritia.terminal_stock.database.model.MasterEntity;

public class Categorie extends MasterEntity {
    @Override
    public Long getId() {
        // Boxes the primitive id, so this never returns null; an instance not yet given an id
        // reports 0.
        return id_catalogue_categorie;
    }

    private long id_catalogue_categorie;
    private String lib;
    /**
     * Nullable; it keeps the constructor value unless insertWithUuidLmParent finds the parent's
     * uuid_lm and overwrites it.
     */
    private Long parent_id_catalogue_categorie;
    private int arbre_gauche;
    private int arbre_droit;
    private int profondeur;
    private int ordre_general;
    /**
     * Kept apart from isActif below: setting one of the two leaves the other unchanged.
     */
    private String actif;
    /**
     * CategorieDao.getIdByUuidLm matches on this value to decide between updating an existing row
     * and inserting a new one.
     */
    private String uuid_lm;
    private String ref_interne;
    private Boolean isActif;


    public Categorie(String lib, Long parent_id_catalogue_categorie, int arbre_gauche, int arbre_droit, int profondeur, int ordre_general, String actif, String uuid_lm, String ref_interne, Boolean isActif) {
        this.lib = lib;
        this.parent_id_catalogue_categorie = parent_id_catalogue_categorie;
        this.arbre_gauche = arbre_gauche;
        this.arbre_droit = arbre_droit;
        this.profondeur = profondeur;
        this.ordre_general = ordre_general;
        this.actif = actif;
        this.uuid_lm = uuid_lm;
        this.ref_interne = ref_interne;
        this.isActif = isActif;
    }

    public long getId_catalogue_categorie() {
        return id_catalogue_categorie;
    }

    public void setId_catalogue_categorie(long id_catalogue_categorie) {
        this.id_catalogue_categorie = id_catalogue_categorie;
    }

    public String getLib() {
        return lib;
    }

    public void setLib(String lib) {
        this.lib = lib;
    }

    public Long getParent_id_catalogue_categorie() {
        return parent_id_catalogue_categorie;
    }

    public void setParent_id_catalogue_categorie(Long parent_id_catalogue_categorie) {
        this.parent_id_catalogue_categorie = parent_id_catalogue_categorie;
    }

    public int getArbre_gauche() {
        return arbre_gauche;
    }

    public void setArbre_gauche(int arbre_gauche) {
        this.arbre_gauche = arbre_gauche;
    }

    public int getArbre_droit() {
        return arbre_droit;
    }

    public void setArbre_droit(int arbre_droit) {
        this.arbre_droit = arbre_droit;
    }

    public int getProfondeur() {
        return profondeur;
    }

    public void setProfondeur(int profondeur) {
        this.profondeur = profondeur;
    }

    public int getOrdre_general() {
        return ordre_general;
    }

    public void setOrdre_general(int ordre_general) {
        this.ordre_general = ordre_general;
    }

    public String getActif() {
        return actif;
    }

    public void setActif(String actif) {
        this.actif = actif;
    }

    public String getUuid_lm() {
        return uuid_lm;
    }

    public void setUuid_lm(String uuid_lm) {
        this.uuid_lm = uuid_lm;
    }

    public String getRef_interne() {
        return ref_interne;
    }

    public void setRef_interne(String ref_interne) {
        this.ref_interne = ref_interne;
    }

    public Boolean getIsActif() {
        return isActif;
    }

    public void setIsActif(Boolean isActif) {
        this.isActif = isActif;
    }

    @Override
    public String toString() {
        // Returns only the label, so anything printing the object shows lib, or null when no label
        // was given.
        return lib;
    }

    @Override
    public String getKeyName() {
        return "id_catalogue_categorie";
    }

    @Override
    public String getSqlTable() {
        return "catalogue_categories";
    }
}
