/*
 * Runs the promotional price label screen. A scan looks the article up through
 * ProcessApiGetArticle and stores it in article. The scan zone is then swapped for the article
 * label and an editable price field. The Imprimer footer button reads that price and builds a
 * label code with CodeBarreGenerator. It then prints a copy of the article carrying that code and
 * price through ZebraProcess. The article field is the state shared by scanning, clearing and
 * printing: it is null until a scan matches, and the cross on the label sets it back to null.
 */
package fr.zalritia.terminal_stock.activities.impression_etiquettes

import android.view.View
import android.widget.EditText
import android.widget.Toast
import fr.zalritia.terminal_stock.R
import fr.zalritia.terminal_stock.activities.TSActivity
import fr.zalritia.terminal_stock.activities.popup.LoadingPopup
import fr.zalritia.terminal_stock.app_utils.log.TSUser
import fr.zalritia.terminal_stock.graphics.animations.LottiAnims
import fr.zalritia.terminal_stock.graphics.components.FieldTextViewCross
import fr.zalritia.terminal_stock.graphics.components.TSScanBar
import fr.zalritia.terminal_stock.objet.ArticleDatas
import fr.zalritia.terminal_stock.printer.ZebraProcess
import fr.zalritia.terminal_stock.synchronisation.process.ProcessApiGetArticle
import fr.zalritia.terminal_stock.utils.GetResult
import fr.zalritia.terminal_stock.utils.GetSingle
import java.math.BigDecimal

class ImpressionEtiquettesActivity : TSActivity() {

    internal lateinit var scanBar: TSScanBar
    private lateinit var articleLib: FieldTextViewCross
    private lateinit var articlePrice: EditText
    private lateinit var scanZone: View
    private lateinit var articleLibZone: View

    /**
     * Null means printing is ignored; it is set only by a successful lookup and cleared only by
     * clearCurrentArticle.
     */
    internal var article: ArticleDatas? = null

    override fun initActivity() {
        scanBar = layout.findViewById(R.id.impression_etiquette_scanbar)
        articleLib = layout.findViewById(R.id.impression_etiquette_article)
        articlePrice = layout.findViewById(R.id.impression_etiquette_prix)
        scanZone = layout.findViewById(R.id.impression_etiquette_scan_zone)
        articleLibZone = layout.findViewById(R.id.impression_etiquette_lib_article_zone)

        scanBar.requestFocus()

        initScan()

        // The label given here matches getPageFooterTitle, and a click is the only path to
        // printing.
        setFooterBtnAction(object : TSUser.TSOnClickListener("Imprimer") {
            override fun OnClick(v: View) {
                generateBarCode()
            }
        })
    }

    private fun initScan() {
        scanBar.init(object : TSScanBar.ScanListener() {
            override fun response(single: String) {
                // Both branches of the lookup response end this wait, whether or not an article
                // matched.
                setWaiting(true)
                ProcessApiGetArticle(single, object : GetSingle<ArticleDatas?> {
                    override fun response(single: ArticleDatas?) {
                        setWaiting(false)
                        if (single != null) {
                            article = single
                            refreshArticleDatas()
                        } else {
                            // On no match, article and the views are left unchanged, so an earlier
                            // article stays selected.
                            scanBar.onError()
                            Toast.makeText(activity, "Aucun article correspondant", Toast.LENGTH_LONG).show()
                        }
                    }
                }).execute()
            }
        }, false)
    }

    /**
     * Requires article to be non-null. clearCurrentArticle undoes each view change made here.
     */
    internal fun refreshArticleDatas() {
        scanZone.visibility = View.GONE
        articleLibZone.visibility = View.VISIBLE
        articleLib.setText(article!!.lib)
        articleLib.setOnCrossClick { clearCurrentArticle() }
        articlePrice.alpha = 1.0f
        articlePrice.isEnabled = true
        articlePrice.requestFocus()
    }

    /**
     * Resets the views and forgets the article, so Imprimer prints nothing until the next scan.
     */
    private fun clearCurrentArticle() {
        // The price field keeps whatever text was typed, so the next article starts with that
        // value.
        article = null
        scanZone.visibility = View.VISIBLE
        articleLibZone.visibility = View.GONE
        articlePrice.alpha = 0.5f
        articlePrice.isEnabled = false
    }

    private fun generateBarCode() {
        article?.let {

            // Nothing happens, with no message, when there is no article or the price field is
            // empty or not a number. A decimal comma is read as a point.
            if (articlePrice.text.isEmpty()) return
            val newPrice: BigDecimal = articlePrice.text.toString().replace(",", ".").toBigDecimalOrNull() ?: return

            // Every path below, printer success, printer failure and generator failure, ends with
            // setWaiting(false).
            animWait(LottiAnims.PAPER_PLANE)

            // it is the article as read at click time. The generator takes only its barcode.
            val gen = CodeBarreGenerator(it, newPrice)

            gen.generate(object : GetResult<String, String> {
                override fun success(result: String) {
                    // A new ArticleDatas is built with the generated code in place of the
                    // article's barcode, and the stored article is not modified.
                    val newArticle = ArticleDatas(article!!.lib, result, newPrice)
                    ZebraProcess(activity).printCode(newArticle, object : GetResult<Boolean, String> {
                        override fun success(result: Boolean) {
                            // The printer result is posted with runOnUiThread before popups are
                            // shown. result false and failed() both end in a failure popup, the
                            // second carrying the printer's message.
                            runOnUiThread {
                                setWaiting(false)
                                if (result) {
                                    val popup = LoadingPopup()
                                    popup.showCloseWithAnim(activity, LottiAnims.ANIM_SUCESS, "", null)

                                } else {
                                    val popup = LoadingPopup("Echec de l'impression", LottiAnims.ANIM_FAIL, true)
                                    popup.show(activity)
                                }
                            }
                        }

                        override fun failed(failure: String) {
                            runOnUiThread {
                                setWaiting(false)
                                val popup = LoadingPopup(failure, LottiAnims.ANIM_FAIL, true)
                                popup.show(activity)
                            }
                        }
                    })
                }

                // generate calls this synchronously inside the click handler, so the toast needs
                // no thread switch. An example is "Article sans code barre" for an article with an
                // empty barcode.
                override fun failed(failure: String) {
                    setWaiting(false)
                    Toast.makeText(activity, failure, Toast.LENGTH_LONG).show()
                }
            })
        }
    }

    /**
     * These overrides set up the base TSActivity: a header with a fixed title, a footer, the
     * screen identifier and the layout whose ids initActivity looks up.
     */
    override fun hasHeader(): Boolean {
        return true
    }

    override fun getPageHeaderTitle(): String {
        return "Etiquetage de Prix promo"
    }

    override fun hasFooter(): Boolean {
        return true
    }

    override fun getPageFooterTitle(): String {
        return "Imprimer"
    }

    override fun getEcran(): TSUser.Ecran {
        return TSUser.Ecran.IMPRESSION_ETIQUETTE
    }

    override fun getResLayoutId(): Int {
        return R.layout.activity_impression_etiquettes
    }
}
