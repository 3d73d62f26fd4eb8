// Stands in for a member of Lottie's LottieAnimationView under its name in a shrunk build of the
// library (iFr), handed on to the served Lottie 6.1.0's own member.
package com.airbnb.lottie

/** Stops the animation (callers call it just before they hide the view). */
fun LottieAnimationView.iFr() = cancelAnimation()
