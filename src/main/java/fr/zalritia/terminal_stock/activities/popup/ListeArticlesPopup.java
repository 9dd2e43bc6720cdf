/*
 * Lists the given articles as checkboxes in a RecyclerView and returns the ones the user checked.
 * The adapter reads the article list passed to the constructor and keeps the shared
 * articlesSelected list in step with each checkbox. The validate button dismisses the dialog and
 * hands that same list to the listener. show posts to the main looper, so it can be called off the
 * UI thread.
 */
package fr.zalritia.terminal_stock.activities.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.zalritia.terminal_stock.R;
import fr.zalritia.terminal_stock.app_utils.log.TSUser;
import fr.zalritia.terminal_stock.database.model.article.Article;

import java.util.ArrayList;
import java.util.List;

public class ListeArticlesPopup extends Dialog {

    public interface ArticleSelected{
        void onArticles(List<Article> articles);
    }

    private List<Article> articles;
    /**
     * The selection is kept here rather than in the views because rows are recycled while
     * scrolling; its order is the order in which the articles were checked.
     */
    private List<Article> articlesSelected = new ArrayList<>();
    private ArticleSelected listener;


    public ListeArticlesPopup(Context context, List<Article> articles, ArticleSelected listener) {
        super(context);
        this.articles = articles;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_liste_articles);
        RecyclerView recyclerView = findViewById(R.id.liste_articles);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new LigneArticleAdapter());

        findViewById(R.id.btn_valider).setOnClickListener(new TSUser.TSOnClickListener("valider") {
            @Override
            public void OnClick(View v) {
                dismiss();
                // The listener receives the live list, not a copy, and it is empty if nothing was
                // checked.
                listener.onArticles(articlesSelected);
            }
        });
    }

    @Override
    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ListeArticlesPopup.super.show();
        });
    }

    public class LigneArticleHolder extends RecyclerView.ViewHolder{
        private CheckBox libArticle;
        public LigneArticleHolder(View view) {
            super(view);
            libArticle = view.findViewById(R.id.libelle_article);
        }
    }

    public class LigneArticleAdapter extends RecyclerView.Adapter<LigneArticleHolder> {

        @NonNull
        @Override
        public LigneArticleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated without a parent, so the layout parameters of the item's XML
            // root are not applied.
            return new LigneArticleHolder(getLayoutInflater().inflate(R.layout.recyclerview_item_liste_articles, null));
        }

        @Override
        public void onBindViewHolder(@NonNull LigneArticleHolder holder, int position) {
            final Article article = articles.get(position);
            holder.libArticle.setText(article.getLib());
            // The old listener is detached before setChecked, or a recycled row would fire it and
            // change the selection for the article it showed before.
            holder.libArticle.setOnCheckedChangeListener(null);
            // The check state is rebuilt from articlesSelected using Article.equals, so choices
            // survive scrolling.
            holder.libArticle.setChecked(articlesSelected.contains(article));
            holder.libArticle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                TSUser.log("checkbox", article.getLib(), isChecked);
                if (isChecked){
                    // This guard keeps each article in the list at most once.
                    if(!articlesSelected.contains(article)){
                        articlesSelected.add(article);
                    }
                } else {
                    // Each remove call drops one occurrence, so the loop runs until none are left.
                    while(articlesSelected.contains(article)){
                        articlesSelected.remove(article);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the list as given; an empty list shows no rows.
            return articles.size();
        }
    }
}
