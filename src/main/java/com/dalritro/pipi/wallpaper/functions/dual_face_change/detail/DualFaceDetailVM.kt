/*
 * An empty view model that only fills the activity's base class type parameter.
 */
package com.dalritro.pipi.wallpaper.functions.dual_face_change.detail

import androidx.lifecycle.ViewModel

class DualFaceDetailVM : ViewModel() {
}
