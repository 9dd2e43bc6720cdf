/*
 * Callback that the logout popup calls after dismissing: onValidate on confirm, onCancel on
 * cancel.
 */
package fr.zalritia.terminal_stock.activities.popup;

public interface PopupListener {
    void onValidate();
    void onCancel();
}
