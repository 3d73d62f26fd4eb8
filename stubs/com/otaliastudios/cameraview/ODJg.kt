// Stands in for com.otaliastudios.cameraview.ODJg, the shrunk-build name of CameraView's
// PictureResult (what CameraListener.onPictureTaken receives): the served class under that name.
package com.otaliastudios.cameraview

typealias ODJg = PictureResult
