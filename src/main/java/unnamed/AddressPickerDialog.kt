package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Picks a place in three steps (province, city, district) from the address list in assets
 * ([ADDRESS_FILE]); a city without districts ends the pick with none.
 */
class AddressPickerDialog(
    private val context: Context,
    private val onPicked: (ProvinceModel, CityModel, DistrictModel?) -> Unit
) {

    class DistrictModel(val name: String?)

    class CityModel(val name: String?, val area: List<DistrictModel>?)

    class ProvinceModel(val name: String?, val city: List<CityModel>?)

    fun show() {
        val provinces: List<ProvinceModel> = try {
            context.assets.open(ADDRESS_FILE).bufferedReader().use {
                Gson().fromJson(it, object : TypeToken<List<ProvinceModel>>() {}.type)
            }
        } catch (e: Exception) {
            emptyList()
        }
        pick(provinces.map { it.name }) { province ->
            val cities = provinces[province].city.orEmpty()
            pick(cities.map { it.name }) { city ->
                val districts = cities[city].area.orEmpty()
                if (districts.isEmpty()) {
                    onPicked(provinces[province], cities[city], null)
                } else {
                    pick(districts.map { it.name }) { onPicked(provinces[province], cities[city], districts[it]) }
                }
            }
        }
    }

    private fun pick(names: List<String?>, onPick: (Int) -> Unit) {
        AlertDialog.Builder(context)
            .setItems(names.map { it.orEmpty() }.toTypedArray()) { _, which -> onPick(which) }
            .show()
    }

    companion object {
        const val ADDRESS_FILE = "address.json"
    }
}
