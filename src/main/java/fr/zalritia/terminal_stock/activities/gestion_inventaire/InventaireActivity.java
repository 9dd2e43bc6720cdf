/*
 * Shows the list of inventories for the user id held by ProfileHolder. initActivity gets
 * InventaireViewModel and wires the RecyclerView to a TachesAdapter. The list is then reloaded on
 * every onResume and whenever the adapter calls its refresh callback. InventaireAffichage is the
 * row data for that list. It carries the inventory and zone identifiers, the stock and zone
 * labels, the status and the article totals.
 */
package fr.zalritia.terminal_stock.activities.gestion_inventaire;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.zalritia.terminal_stock.ProfileHolder;
import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.activities.TSActivity;
import fr.zalritia.terminal_stock.activities.accueil.TachesAdapter;
import fr.zalritia.terminal_stock.app_utils.log.TSUser;
import fr.zalritia.terminal_stock.database.basic_view_model.InventaireViewModel;
import fr.zalritia.terminal_stock.database.model.article.TotalArticle;
import fr.zalritia.terminal_stock.database.model.inventaire.inventaire_zone.InventaireZone;

import java.util.Date;
import java.util.Objects;

public class InventaireActivity extends TSActivity {
    private TachesAdapter inventaireAdapter;
    private InventaireViewModel inventaireViewModel;

    @Override
    protected void initActivity() {
        inventaireViewModel = ViewModelProviders.of(this).get(InventaireViewModel.class);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not only at creation, fetches the list again each time the screen
        // returns to the foreground.
        initInventaires();
    }

    private void initView() {
        // The lambda lets the adapter ask for a reload, which runs the same query as onResume.
        inventaireAdapter = new TachesAdapter(this, ()->initInventaires());
        RecyclerView listeInventaire = findViewById(R.id.list_inventaires);
        listeInventaire.setAdapter(inventaireAdapter);
        listeInventaire.setLayoutManager(new LinearLayoutManager(this));
    }


    private void initInventaires() {
        // Each result replaces the adapter's whole list rather than merging into it.
        inventaireViewModel.getInventaires(ProfileHolder.getUserID(), inventaireAffichages -> inventaireAdapter.setListe(inventaireAffichages));
    }

    @Override
    protected String getPageHeaderTitle(){
        return getString(R.string.inventaires);
    }

    @Override
    protected TSUser.Ecran getEcran() {
        return TSUser.Ecran.INVENTAIRES;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_list_inventaire;
    }

    @Override
    protected boolean hasHeader() {
        return true;
    }

    /**
     * The ten-argument constructor takes idUser before zone, unlike the field order, so positional
     * calls must follow the constructor.
     */
    public static class InventaireAffichage {
        private String uuid;
        private Date date;
        private InventaireZone.Statut statut;
        private Long idInventaire;
        private String stock;
        private String uuidZone;
        private Long idZone;
        private String zone;
        private TotalArticle totalArticle;
        private Long idUser;

        public InventaireAffichage() {
        }

        public InventaireAffichage(String uuid, Date date, InventaireZone.Statut statut, Long idInventaire, String stock, String uuidZone, Long idZone, Long idUser, String zone, TotalArticle totalArticle) {
            this.uuid = uuid;
            this.date = date;
            this.statut = statut;
            this.idInventaire = idInventaire;
            this.stock = stock;
            this.uuidZone = uuidZone;
            this.idZone = idZone;
            this.zone = zone;
            this.totalArticle = totalArticle;
            this.idUser = idUser;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public InventaireZone.Statut getStatut() {
            return statut;
        }

        public void setStatut(InventaireZone.Statut statut) {
            this.statut = statut;
        }

        public Long getIdInventaire() {
            return idInventaire;
        }

        public void setIdInventaire(Long idInventaire) {
            this.idInventaire = idInventaire;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getUuidZone() {
            return uuidZone;
        }

        public void setUuidZone(String uuidZone) {
            this.uuidZone = uuidZone;
        }

        public String getZone() {
            return zone;
        }

        public void setIdZone(Long idZone) {
            this.idZone = idZone;
        }

        public Long getIdZone() {
            return idZone;
        }

        public void setIdUser(Long idUser) {
            this.idUser = idUser;
        }

        public Long getIdUser() {
            return idUser;
        }

        public void setZone(String zone) {
            this.zone = zone;
        }

        public void setTotalArticle(TotalArticle totalArticle) {
            this.totalArticle = totalArticle;
        }

        public TotalArticle getTotalArticle() {
            return totalArticle;
        }

        @Override
        public boolean equals(Object o) {
            // Two rows are equal when idInventaire, stock and zone match. Date, status, user,
            // UUIDs and totals are ignored, so rows differing only in totals count as equal.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            InventaireAffichage that = (InventaireAffichage) o;
            return idInventaire.equals(that.idInventaire) && Objects.equals(stock, that.stock) && Objects.equals(zone, that.zone);
        }

        @Override
        public int hashCode() {
            // Hashes the same three fields that equals compares, keeping the two consistent.
            return Objects.hash(idInventaire, stock, zone);
        }
    }
}
