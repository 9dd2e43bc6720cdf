/*
 * Room entity recording an extra barcode for an article, with the pair of article id and barcode
 * as primary key, so one barcode can belong to several articles but only once to each. It is
 * Parcelable so instances can travel in a Parcel, and its key and table names feed the SQL that
 * MasterDao builds.
 */
package fr.zalritia.terminal_stock.database.model.article;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;

import fr.zalritia.terminal_stock.database.model.MasterEntity;

@Entity(
        tableName = "articles_codebarres_supp",
        primaryKeys = {"id_article", "code_barre"}
)
public class ArticleCodeBarreSupp extends MasterEntity implements Parcelable {

    // Returned by getId and named by getKeyName, though outside the primary key and not written to
    // the parcel.
    private Long id_article_codebarre_supp;
    private Long id_article;
    private String code_barre;
    @Override
    public Long getId() {
        return id_article_codebarre_supp;
    }

    public ArticleCodeBarreSupp(Long id_article, String code_barre) {
        this.id_article = id_article;
        this.code_barre = code_barre;
    }

    // Ignored by Room, which therefore builds rows through the two-argument constructor and fills
    // this id through its setter.
    @Ignore
    public ArticleCodeBarreSupp() {
    }

    public Long getId_article() {
        return id_article;
    }

    public void setId_article(Long id_article) {
        this.id_article = id_article;
    }

    public Long getId_article_codebarre_supp() {
        return id_article_codebarre_supp;
    }

    public void setId_article_codebarre_supp(Long id_article_codebarre_supp) {
        this.id_article_codebarre_supp = id_article_codebarre_supp;
    }

    public String getCode_barre() {
        return code_barre;
    }

    public void setCode_barre(String code_barre) {
        this.code_barre = code_barre;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    // A presence byte precedes the nullable article id, and the Parcel constructor must read the
    // fields in this same order.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id_article == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id_article);
        }
        dest.writeString(this.code_barre);
    }

    // After unparceling, id_article_codebarre_supp is null.
    protected ArticleCodeBarreSupp(Parcel in) {
        if (in.readByte() == 0) {
            id_article = null;
        } else {
            id_article = in.readLong();
        }
        this.code_barre = in.readString();
    }

    public static final Creator<ArticleCodeBarreSupp> CREATOR = new Creator<ArticleCodeBarreSupp>() {
        @Override
        public ArticleCodeBarreSupp createFromParcel(Parcel source) {
            return new ArticleCodeBarreSupp(source);
        }

        @Override
        public ArticleCodeBarreSupp[] newArray(int size) {
            return new ArticleCodeBarreSupp[size];
        }
    };

    @Override
    public String getKeyName() {
        return "id_article_codebarre_supp";
    }

    @Override
    public String getSqlTable() {
        return "articles_codebarres_supp";
    }
}
