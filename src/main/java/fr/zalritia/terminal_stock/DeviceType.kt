/*
 * Detects the device maker by comparing the platform's reported brand, upper-cased with a
 * locale-neutral rule, against enum constant names.
 */
package fr.zalritia.terminal_stock

import android.os.Build
import java.util.Locale

class DeviceType {
    companion object{
        fun isZebra(): Boolean{
            return checkBrand(Brands.ZEBRA)
        }
        fun checkBrand(brands: Brands) : Boolean {
            return brands.name == Build.BRAND.toString().uppercase(Locale.ROOT)
        }
    }
    enum class Brands {
        ZEBRA
    }
}
