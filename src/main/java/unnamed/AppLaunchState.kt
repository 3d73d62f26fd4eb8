package unnamed

/** Whether the splash ad has been shown: the splash ad state under the name the wallpaper service reads. */
typealias AppLaunchState = AdStateStore
