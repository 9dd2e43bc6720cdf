/*
 * Builds the ZPL command string for an article label: a white-on-black "PROMO" block, the price in
 * an outlined box, the article text, and a Code 128 barcode. Each private helper returns one ZPL
 * fragment (^FO position, ^ADN font, ^GB box, ^BY/^BC barcode, ^FD…^FS field). The helpers are
 * concatenated in order, and getEtiquette wraps the result between ^XA and ^XZ. TextToPrint's
 * width estimate sizes the boxes and sets the x offset of the price box.
 */
package fr.zalritia.terminal_stock.printer

import fr.zalritia.terminal_stock.objet.ArticleDatas

import java.math.RoundingMode
import java.text.Normalizer

class ZPLCommandes {

	/**
	 * Holds the text to print, a size, and a flag that makes printInSquare prefix the field with
	 * ^FH so underscore sequences are read as hex bytes. The three-argument constructor sets size
	 * independently of the text, and getWriteLenght never reads size.
	 */
	internal class TextToPrint {
		var text: String
		var size: Int
		var withExa: Boolean

		constructor(text: String) {
			this.text = text
			this.size = text.length
			withExa = false
		}

		constructor(text: String, size: Int, withExa: Boolean) {
			this.text = text
			this.size = size
			this.withExa = withExa
		}

		/**
		 * Estimates the printed width in dots by counting each character as the letter width plus
		 * 10. For example, "PROMO" with TITLE width 25 gives 5 * 35 = 175.
		 */
		fun getWriteLenght(letterSize: Int): Int {
			return text.length * (letterSize + 10)
		}
	}

	/**
	 * H is the character height and L is the character width passed to ^ADN.
	 */
	internal data class HL(var H: Int, var L: Int)
	/**
	 * left is the x origin and H is the y origin passed to ^FO.
	 */
	internal data class POS(var left: Int, var H: Int)

	internal enum class TexteSizes(val textHL: HL) {
		LITTLE(HL(30, 15)),
		TITLE(HL(60, 25));
	}

	companion object {
		const val ETTIQUETTE_START = "^XA"
		const val ETIQUETTE_END = "^XZ"
		const val BORDER_CORNER = 3;
		const val BORDER_LEFT = 0;
		const val CODE_BARRE_HEIGHT = 100;

		const val START_LINE = "^FD"
		const val END_LINE = "^FS"
		const val HEXA = "^FH"
		const val REVERSE_TEXT_COLOR = "^FR"

		private fun position_FO(
			position: POS
		): String {
			return position_FO(position.left, position.H)
		}

		private fun position_FO(
			gauche: Int,
			hauteur: Int
		): String {
			// ^FO sets the field origin at x,y, with x shifted by BORDER_LEFT.
			return "^FO" + (gauche + BORDER_LEFT) + "," + hauteur
		}

		private fun taille_ADN(size: TexteSizes): String {
			return taille_ADN(size.textHL)
		}

		private fun taille_ADN(letterHL: HL): String {
			return taille_ADN(letterHL.H, letterHL.L)
		}

		private fun taille_ADN(hauteur: Int, longueur: Int): String {
			// ^ADN selects font D in normal orientation with the given character height and width.
			return "^ADN,$hauteur,$longueur"
		}

		private fun fullSquare(width: Int, height: Int, round: Int): String {
			// Setting the line thickness equal to the height makes ^GB draw a solid block rather
			// than an outline.
			return printBox(width, height, height, round)
		}

		private fun borderSquare(width: Int, height: Int, round: Int): String {
			return printBox(width, height, 5, round)
		}

		private fun printBox(width: Int, height: Int, thickness: Int, round: Int): String {
			// The empty fourth parameter leaves the line colour at the printer default, and round
			// sets the corner rounding.
			return "^GB$width,$height,$thickness,,$round"
		}

		private fun codeBrreDimDefault(): String {
			return codeBarreDimension(2, "2.0")
		}

		private fun codeBarreDimension(width: Int, widthRatio: String): String {
			// ^BY sets the module width, the wide-to-narrow ratio and a bar height of 5, which the
			// ^BC height of 120 overrides.
			return "^BY$width,$widthRatio,5"
		}

		private fun endDimension(): String {
			return "^BY"
		}

		private fun codeBarre(code: String): String {
			// ^BCN,120,Y,N,N is Code 128 in normal orientation, 120 dots high, with the
			// human-readable line printed below the bars.
			return "" +
					codeBrreDimDefault() +
					"^BCN,120,Y,N,N" +
					endDimension() +
					"${START_LINE}${code}${END_LINE}"; // Le champ à imprimer doit etre encadré ainsi
		}

		private fun addText(text: String, size: HL): String {
			return taille_ADN(size) + START_LINE + stripAccents(text) + END_LINE
		}

		private fun stripAccents(s: String): String {
			var s = s
			// NFD splits an accented letter into its base letter plus a combining mark, for
			// example "é" into "e" and U+0301, so the regex can drop the mark and leave "e".
			s = Normalizer.normalize(s, Normalizer.Form.NFD)
			s = s.replace(Regex("\\p{InCombiningDiacriticalMarks}"), "")
			return s
		}

		private fun printBarCode(barreCode: String, position: POS): String {
			return position_FO(position) +
					codeBarre(barreCode)
		}

		private fun printText(text: String, position: POS, size: TexteSizes): String {
			return position_FO(position) +
					addText(text, size.textHL)
		}

		private fun printReverse(
			text: TextToPrint, position: POS, letterHL: TexteSizes
		): String {
			return printReverse(text, position, letterHL.textHL)
		}

		private fun printReverse(
			text: String, position: POS, letterHL: HL
		): String {
			return printReverse(TextToPrint(text), position, letterHL)
		}

		private fun printReverse(
			text: TextToPrint, position: POS, letterHL: HL
		): String {
			// Draws a filled box 20 dots larger than the text estimate, then prints the text 10
			// dots inside it with ^FR so it shows reversed against the block. Unlike addText, this
			// path does not pass the text through stripAccents.
			return position_FO(position.left, position.H) +
					fullSquare(text.getWriteLenght(letterHL.L) + 20, letterHL.H + 20, BORDER_CORNER) +
					END_LINE +
					position_FO(position.left + 10, position.H + 10) +
					taille_ADN(letterHL) +
					REVERSE_TEXT_COLOR +
					START_LINE + text.text +
					END_LINE
		}

		private fun printInSquare(
			text: TextToPrint, position: POS, letterHL: TexteSizes, margin: Int
		): String {
			return printInSquare(text, position, letterHL.textHL, margin)
		}

		private fun printInSquare(
			text: String, position: POS, letterHL: HL, margin: Int
		): String {
			return printInSquare(TextToPrint(text), position, letterHL, margin)
		}

		private fun printInSquare(
			text: TextToPrint, position: POS, letterHL: HL, margin: Int
		): String {
			// The outline box is the text width plus a margin on each side, but only the letter
			// height plus one margin tall. The text starts one margin in from the box corner.
			return position_FO(position) +
					borderSquare(
						text.getWriteLenght(letterHL.L) + margin * 2,
						letterHL.H + margin,
						0
					) +
					END_LINE +
					position_FO(position.left + margin, position.H + margin) +
					(if (text.withExa) HEXA else "") +
					addText(text.text, letterHL)
		}

		fun getEtiquette(article: ArticleDatas): String {
			val txt = TextToPrint("PROMO")
			var retour = ETTIQUETTE_START +
					printReverse(txt, POS(10, 10), TexteSizes.TITLE)
			// For "PROMO" this gives 175 + 40 + 50 = 265, placing the price box to the right of
			// the 195-dot-wide reverse block.
			val px = txt.getWriteLenght(TexteSizes.TITLE.textHL.L) + 40 + 50

			// The price is rounded half-up to two decimals and given a comma separator, so 12.5
			// becomes "12,50".
			val articlePrice = article.price.setScale(2, RoundingMode.HALF_UP).toPlainString()
			val stringPrice = articlePrice.replace(".", ",")

			// withExa emits ^FH, so the leading _15 is read as a hex-encoded byte. The width uses
			// all 9 characters of "_15 12,50", giving 9 * 35 + 80 = 395 dots wide and 60 + 40 =
			// 100 tall.
			retour += printInSquare(
				TextToPrint("_15 $stringPrice", stringPrice.length + 2, true),
				POS(px, 0),
				TexteSizes.TITLE,
				40
			)

			// py = 60 + 60 = 120, which puts the article text below the title row.
			val py = TexteSizes.TITLE.textHL.H + 60

			retour += printText(
				article.lib,
				POS(20, py),
				TexteSizes.LITTLE
			)

			// The barcode y is 120 + 30 + 10 = 160, just under the LITTLE-size article text.
			retour += printBarCode(
				article.codeBarre,
				POS(40, py + TexteSizes.LITTLE.textHL.H + 10)
			)
			retour += ETIQUETTE_END

			return retour;
		}
	}
}
