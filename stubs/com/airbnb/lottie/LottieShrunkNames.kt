// Stands in for a member of Lottie's LottieAnimationView under its name in a shrunk build of the
// library (iFr, 渆垜渆垜曓嚫, 嚫渆垜曓嚫), handed on to the served Lottie 6.1.0's own members.
package com.airbnb.lottie

/** Stops the animation (callers call it just before they hide the view). */
fun LottieAnimationView.iFr() = cancelAnimation()

/** Plays the animation (callers call it once a URL's animation is set and the view shown). */
fun LottieAnimationView.渆垜渆垜曓嚫() = playAnimation()

/** Stops the animation (callers call it just before they hide the view). */
fun LottieAnimationView.嚫渆垜曓嚫() = cancelAnimation()
