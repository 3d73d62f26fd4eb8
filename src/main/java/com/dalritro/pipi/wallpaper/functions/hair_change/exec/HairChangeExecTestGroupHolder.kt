/*
 * Holds per-type state for a hair-change screen: the material list for each hair type, the
 * material picked for each type and the generated results cached by material id. Types 1, 2 and 3
 * get their state objects up front, and fetchHaircutList fills their material lists with one
 * request per type. Both selectMaterial and putResult move the type's selectedId.
 * getCurrentResult, getSelectedResult and hasResult look results up by that id, so what they
 * return depends on which of those calls ran last.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.exec

import com.drake.net.Post
import com.brimelor.base.my_enum.GenderEnum
import com.dalritro.pipi.wallpaper.functions.hair_change.bean.HairChangeBean
import com.dalritro.pipi.wallpaper.functions.hair_change.bean.HairResultBean
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.HairTypeState
import com.brimelor.wallpaper.networkv2.SerializationConverter
import unnamed.RequestParams
import unnamed.StringDecoder

class HairChangeExecTestGroupHolder {
    /**
     * Only types 1 to 3 have state, so for any other type the lookups below return null or false
     * and putResult does nothing.
     */
    private val stateByType = hashMapOf(
        1 to HairTypeState(1),
        2 to HairTypeState(2),
        3 to HairTypeState(3)
    )

    private val materialsByType = hashMapOf<Int, List<MaterialBean>>()
    private val selectedMaterials = hashMapOf<Int, MaterialBean>()
    var selectedType = 1

    var selectionListener: ((MaterialBean, Boolean) -> Unit)? = null


    /**
     * The result flag is computed for the currently selected type at the moment of the call.
     */
    fun getHairChangeBean(): HairChangeBean = HairChangeBean(selectedType, hasResult(selectedType))
    val selectedState get() = stateByType.get(selectedType)
    fun getSelectedMaterial() = selectedMaterials[selectedType]
    fun getMaterialsByType(type: Int): List<MaterialBean> {
        return materialsByType.get(type) ?: emptyList()
    }

    fun findResult(type: Int, materialId: String): HairResultBean? {
        return stateByType.get(type)?.results?.get(materialId)
    }

    fun getCurrentResult(type: Int): HairResultBean? {
        val state = stateByType.get(type) ?: return null
        return findResult(type, state.selectedId)
    }

    /**
     * The selection moves to this material even when an earlier result is kept instead of the new
     * one.
     */
    fun putResult(type: Int, materialId: String, hairResultBean: HairResultBean) {
        stateByType.get(type)?.let {
            it.selectedId = materialId
            // An already stored result for this material is kept
            if (it.results[materialId] == null) {
                it.results[materialId] = hairResultBean
            }
        }
    }

    fun getResultUrl(type: Int, materialId: String): String? {
        return stateByType[type]?.results?.get(materialId)?.resultUrl
    }

    fun selectMaterial(material: MaterialBean, updateUI: Boolean) {
        selectedMaterials[selectedType] = material
        // orEmpty means selectedId is never set to null here, even when the material has no id.
        selectedState?.selectedId = material.materialId.orEmpty()
        // The listener runs after both maps are updated, so it can read the new selection.
        selectionListener?.invoke(material, updateUI)
    }

    fun getSelectedResult(): HairResultBean? {
        val state = stateByType[selectedType] ?: return null
        return state.results[state.selectedId]
    }

    fun hasResult(type: Int): Boolean {
        // True only if a result is stored under the type's current selectedId; for example, a new
        // selection without putResult gives false.
        return stateByType[type]?.results?.containsKey(stateByType[type]?.selectedId) == true
    }


    /**
     * The three requests run one after another, and each call replaces the earlier lists.
     */
    suspend fun fetchHaircutList(gender: GenderEnum) {
        materialsByType.set(1, fetchByTypeSuspend(gender, 1))
        materialsByType.set(2, fetchByTypeSuspend(gender, 2))
        materialsByType.set(3, fetchByTypeSuspend(gender, 3))
    }

    companion object {
        private suspend fun fetchByTypeSuspend(gender: GenderEnum, type: Int): List<MaterialBean> {
            return withContext(Dispatchers.IO) {
                try {
                    Post<List<MaterialBean>>(StringDecoder.decode("XVtWWkRZRVcZV1RVUEBZHEFRRkNRVlcXUEJdG1xWUVdAHkNBUUdBfVNRQ39VQFBKXFNUfVtHQA==")) {
                        converter = SerializationConverter()
                        json(
                            RequestParams(
                                StringDecoder.decode("U1BWUVdK") to gender.code,
                                StringDecoder.decode("XFRRR2ZBQVc=") to type
                            )
                        )
                    }.await()
                } catch (e: Exception) {
                    // A failed request yields an empty list for that type only, so the other types
                    // still get their lists.
                    e.printStackTrace()
                    emptyList()
                }
            }
        }
    }

}
