/*
 * Plain holder for one permission of a user as read for display: a permission reference from
 * VendeurPermission, the stock it applies to and an integer value. The no-argument constructor and
 * the setters allow the fields to be filled one by one. toString prints them as, for example,
 * {REF, id_stock:3, value:1}, where REF is the reference's own toString.
 */
package fr.zalritia.terminal_stock.database.model.permission;

import androidx.annotation.NonNull;

import fr.zalritia.terminal_stock.vendeur.VendeurPermission;

public class UserPermissionAffichage {
    private VendeurPermission.UserPermissionRef userPermissionRef;
    /**
     * Boxed, so it can be null, which toString prints as null.
     */
    private Long id_stock;
    private int value;

    public UserPermissionAffichage() {
    }

    public UserPermissionAffichage(VendeurPermission.UserPermissionRef userPermissionRef, Long id_stock, int value) {
        this.userPermissionRef = userPermissionRef;
        this.id_stock = id_stock;
        this.value = value;
    }

    public VendeurPermission.UserPermissionRef getUserPermissionRef() {
        return userPermissionRef;
    }

    public void setUserPermissionRef(VendeurPermission.UserPermissionRef userPermissionRef) {
        this.userPermissionRef = userPermissionRef;
    }

    public Long getId_stock() {
        return id_stock;
    }

    public void setId_stock(Long id_stock) {
        this.id_stock = id_stock;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @NonNull
    @Override
    public String toString() {
        return "{" +
                userPermissionRef +
                ", id_stock:" + id_stock +
                ", value:" + value +
                '}';
    }
}
